/*
 * Binds a fixed set of YouTube videos to rows that show only a thumbnail and a play button, since
 * each row's title and view are hidden. The row count comes from the video ID array, and each
 * row's thumbnail is the image at the same index. A tap on a row's play button opens the video at
 * that row's position in the YouTube standalone player, started from the adapter's context.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

public  class RecyclerAdapterStanley extends RecyclerView.Adapter<RecyclerAdapterStanley.VideoInfoHolder> {


	/**
	 * Pairs by index with imgAssets, which must have at least as many entries because positions up
	 * to VideoID.length - 1 index it.
	 */
	private String[] VideoID = {"MBZ4eLF0ChM","HZRAT0MG75E","ngAWN5MAUmE","e7UlNByBu24","qxje4eH8qSY"};
	private int[] imgAssets = {
			R.drawable.stan_1,
			R.drawable.stan_2,
			R.drawable.stan_3, R.drawable.stan_4, R.drawable.stan_5};

	private Context ctx;

	SharedPreferences sharedpreferences,languagePreferences;
	String language;


	/**
	 * The context must be an Activity, because the play-button handler casts it to one when
	 * building the player intent.
	 */
	public RecyclerAdapterStanley(Context ctx) {
		this.ctx = ctx;
	}

	private String KEY = "YOUR_YOUTUBE_API_KEY";

	String english = "e";
	String Tamil = "t";

	@NonNull
	@Override
	public RecyclerAdapterStanley.VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		//Inflating recycle view item layout
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
		return new VideoInfoHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull final VideoInfoHolder holder, final int position) {
		try {
			// On an OutOfMemoryError the same Glide load is issued once more, and a second failure
			// propagates.
			Glide.with(ctx).load(imgAssets[position]).into(holder.iv_splash);
		} catch (OutOfMemoryError e) {
			Glide.with(ctx).load(imgAssets[position]).into(holder.iv_splash);
		}

		holder.title.setVisibility(View.GONE);
		holder.view.setVisibility(View.GONE);
	}

	@Override
	public int getItemCount() {
		return VideoID.length;
	}


	public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		protected TextView title;
		View view;
		ImageView playButton,iv_splash;

		public VideoInfoHolder(View itemView) {
			super(itemView);

			//Initializing Views
			title = (TextView)itemView.findViewById(R.id.videotitle);
			view   = itemView.findViewById(R.id.view);

			playButton = (ImageView)itemView.findViewById(R.id.btnYoutube_player);
			iv_splash = (ImageView)itemView.findViewById(R.id.iv_splash);

			playButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Plays the tapped video in the standalone YouTube player
			Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx,
					KEY,
					VideoID[getLayoutPosition()]);

			// The video comes from getLayoutPosition, the row's current position in the layout, so
			// it matches the thumbnail bound at that index.
			ctx.startActivity(intent);
		}


	}





}
