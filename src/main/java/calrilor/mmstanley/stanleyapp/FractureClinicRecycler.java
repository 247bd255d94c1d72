/*
 * A RecyclerView adapter for YouTube videos: each row shows a title from the supplied list, loads
 * a thumbnail for the video ID at the same position, and opens the standalone YouTube player when
 * its play button is tapped. The row count comes from VideoID, not from the title list, so both
 * are indexed by the same adapter position. Thumbnails load asynchronously: onBindViewHolder
 * initializes the thumbnail view, and the success callback hands the loader its video ID and a
 * listener that reveals the thumbnail and its overlay.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.List;

public class FractureClinicRecycler extends RecyclerView.Adapter<FractureClinicRecycler.VideoInfoHolder> {

    /**
     * Used to start the player; onClick casts it to Activity, so it must be an Activity context.
     */
    Context ctx;
    /**
     * One entry per row, indexed by adapter position; its length sets getItemCount.
     */
    String[] VideoID = {"vgBY9VHvkEU", "PLACEHOLDER_fracture_2"};
    /**
     * Passed both to thumbnail initialization and to the player intent.
     */
    String KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Row titles indexed by position; must hold at least VideoID.length entries or get throws
     * IndexOutOfBoundsException on bind.
     */
    private List<String> mData;


    public FractureClinicRecycler(Context context, List<String> data) {
        this.ctx = context;
        this.mData = data;

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item, viewGroup, false);
        return new VideoInfoHolder(view);

    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final String videoTitle = mData.get(position);
        holder.title.setText(videoTitle);

        // Built on each bind so it captures this holder; on load it makes the thumbnail and its
        // overlay visible, while errors are ignored and leave both as the layout set them.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {

            @Override
            public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason reason) {

            }

            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {

                thumbnailView.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
            }
        };

        // The loader is only available in the success callback, so the video ID and listener are
        // set there, using the position captured at bind time.
        holder.youTubeThumbnailView.initialize(KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo(VideoID[position]);
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);

            }

            // Failure is ignored; the row keeps its title with no thumbnail.
            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // For example, two IDs give two rows, whatever the size of mData.
        return VideoID.length;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        YouTubeThumbnailView youTubeThumbnailView;
        protected ImageView playButton;
        protected TextView title;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;

        public VideoInfoHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.videotitle);
            playButton = (ImageView) v.findViewById(R.id.btnYoutube_player);
            // The holder is its own click listener, so onClick can read its current position.
            playButton.setOnClickListener(this);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) v.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) v.findViewById(R.id.youtube_thumbnail);

        }

        @Override
        public void onClick(View v) {

            // Tapping the second row gives layout position 1 and plays VideoID[1]; the cast throws
            // ClassCastException if ctx is not an Activity.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, KEY, VideoID[getLayoutPosition()]);
            ctx.startActivity(intent);
        }
    }


}
