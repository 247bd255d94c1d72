/*
 * Lists sixteen walking routes inside a hospital in a RecyclerView, each row showing a route
 * title, a still image and a play button that opens the route's YouTube video. The constructor
 * builds the English and Tamil title lists, and each bind reads the stored language to pick a
 * title and loads the row's drawable with Glide. Adapter position is the only link between the
 * title lists, the image array and the video IDs, and getItemCount takes its count from the video
 * ID array. Each view holder handles its own play button click and launches YouTube's standalone
 * player from the activity the adapter holds.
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
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

/**
 * Shows one hospital route per row. videoTitles, videoTitlesTamil, imgAssets and VideoID are
 * parallel arrays read by the same adapter position, so all four must keep the same order and
 * length.
 */
public class RecyclerAdapterHospitalNavigatorVideo extends RecyclerView.Adapter<RecyclerAdapterHospitalNavigatorVideo.VideoInfoHolder> {

        public static final String TAG = "RecyclerAdapterHospitalNavigatorVideo";
        /**
         * Kept as an Activity because it serves both as the Glide request owner and as the context
         * that starts the player in onClick.
         */
        private Activity ctx;
        ArrayList<String> videoTitles;
        /**
         * One drawable per row, indexed by adapter position, so entry 0 goes with the first title
         * and the first video ID.
         */
        int[] imgAssets=new int[]{R.drawable.nav_1,R.drawable.nav_2, R.drawable.nav_3,R.drawable.nav_4,R.drawable.nav_5,R.drawable.nav_6,R.drawable.nav_7,R.drawable.nav_8,R.drawable.nav_9,R.drawable.nav_10,R.drawable.nav_11,R.drawable.nav_12,R.drawable.nav_13,R.drawable.nav_14,R.drawable.nav_15,R.drawable.nav_16};
        public RecyclerAdapterHospitalNavigatorVideo(Activity activity){
                this.ctx = activity;
                videoTitles = new ArrayList<>();
                // Index 0. The order of these adds sets the order in which routes appear in the
                // list.
                videoTitles.add("Casualty to Zero Delay Surgery");
                videoTitles.add("Zero Delay Surgery to CT Scan Centre");
                videoTitles.add("Zero delay Surgery to Emergency OT");
                videoTitles.add("Zero delay Surgery to MRI centre");
                videoTitles.add("Zero delay Surgery to casualty Xray room and Septic and Minor OT");
                videoTitles.add("Zero delay to lift to Ortho wards");
                videoTitles.add("Lift to 4th floor female Ortho wards");
                videoTitles.add("Lift to second floor Male ortho wards");
                videoTitles.add("OP counter to Ortho OPD");
                videoTitles.add("Ortho OPD to Admission and Cash counter");
                videoTitles.add("Ortho OPD to Central Lab");
                videoTitles.add("Ortho OPD to Casualty");
                videoTitles.add("Ortho OPD to Physiotherapy");
                videoTitles.add("Ortho OPD to MRI centre");
                videoTitles.add("Ortho OPD to pharmacy");
                videoTitles.add("Opd to OPD complex Xray Room");

                // Must stay in the same order as videoTitles, because a Tamil title replaces the
                // English one at the same index.
                videoTitlesTamil = new ArrayList<>();
                videoTitlesTamil.add("சிகிச்சை பிரிவில் இருந்து உடனடி சிகிச்சை பிரிவு வரை");
                videoTitlesTamil.add("உடனடி சிகிச்சை பிரிவில் இருந்து கதிரியக்கத் துழவற் படம் எடுக்கும் இடம் [C.T ஸ்கேன் ] வரை ");
                videoTitlesTamil.add("உடனடி சிகிச்சை பிரிவில் இருந்து அவசர சிகிச்சை அறை[E.OT] வரை ");
                videoTitlesTamil.add("உடனடி சிகிச்சை பிரிவில் இருந்து காந்ததிர்வுப்படம் எடுக்கும் இடம் [MRI ஸ்கேன்] வரை");
                videoTitlesTamil.add("உடனடி சிகிச்சை பிரிவில் இருந்து அவசர சிகிச்சை ஊடுகதிர் இயக்க அறை வரை");
                videoTitlesTamil.add("உடனடி சிகிச்சை பிரிவின் மின் உயர்த்தியில் [ லிப்ட் ] இருந்து எலும்பு முறிவு பிரிவு வரை ");
                videoTitlesTamil.add("மின் உயர்த்தியில் [ லிப்ட் ]  இருந்து நான்காவது மாடி பெண்கள் எலும்பு முறிவு உள்நோயாளிகள் பிரிவு வரை ");
                videoTitlesTamil.add("மின் உயர்த்தியில் [ லிப்ட் ]  இருந்து இரண்டாவது மாடி ஆண்கள் எலும்பு முறிவு உள்நோயாளிகள் பிரிவு வரை ");
                videoTitlesTamil.add("புறநோயாளிகள் பிரிவில் இருந்து எலும்பு முறிவு புறநோயாளிகள் பிரிவு வரை");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து சேர்க்கை மற்றும் பணம் செலுத்தும் இடம் வரை ");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து மத்திய பரிசோதனைக் கூடம் [lab] வரை ");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து அவசர சிகிச்சை பிரிவு வரை ");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து உடற்பயற்சி மற்றும் புனர்வாழ்வு சிகிச்சை பிரிவு வரை ");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து காந்ததிர்வுப்படம் எடுக்கும் இடம் வரை .[MRI ஸ்கேன்]");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து மருந்தகம் வரை");
                videoTitlesTamil.add("எலும்பு முறிவு புறநோயாளிகள் பிரிவில் இருந்து அதிநுட்ப ஊடுகதிர்  பிரிவு வரை");
        }

        @NonNull
        @Override
        public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row view itself. The parent
                // is still passed so the row's layout params are resolved against it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent,false);
                return new VideoInfoHolder(view);
        }

        public void onBindViewHolder(@NonNull VideoInfoHolder holder, int position) {
                // The preference is read again on every bind, so a language saved elsewhere shows
                // on rows bound after the change without rebuilding the adapter. Rows already on
                // screen keep their title until they are rebound.
                sharedpreferences = ctx.getSharedPreferences("Language", Context.MODE_PRIVATE);
                languagePreferences = ctx.getSharedPreferences("Language", Context.MODE_PRIVATE);
                // With no stored value this reads null and shows the Tamil title. Any value other
                // than "e" or "t" skips setText, and the title keeps whatever the layout or the
                // previous binding set.
                language = languagePreferences.getString("Name", null);
                // Checking null first keeps the equals calls below from running on a null string.
                if (language == null) {
                        holder.title.setText(videoTitlesTamil.get(position));
                } else if (language.equals(english)) {
                        holder.title.setText(videoTitles.get(position));
                } else if (language.equals(Tamil)) {
                        holder.title.setText(videoTitlesTamil.get(position));
                }
                try {
                        // Glide loads the resource asynchronously into iv_splash. Binding a
                        // recycled holder to a new position replaces the earlier request for that
                        // view.
                        Glide
                                .with(ctx)
                                .load(imgAssets[position])
                                .into(holder.iv_splash);
                } catch (OutOfMemoryError e) {
                        Glide
                                .with(ctx)
                                .load(imgAssets[position])
                                .into(holder.iv_splash);
                }
        }

        private String KEY = "YOUR_YOUTUBE_API_KEY";
        /**
         * YouTube video IDs, one per row in the same order as the titles. The length of this array
         * sets the row count.
         */
        String[] VideoID = new String[]{"gdgjokmJi9w", "8aCD-UBsISI", "3a4DkNpwV9w", "8ecRRu3BCd0", "2D5-rqVMipI", "vVXnmJBCfEk", "Yybkx4dZbIA", "d8n2zGUtUYU", "aNt9mZnAqS0", "HqPhaQmRi64", "ztpfFo1phEA", "7rJqxStV51E", "YTVwQ18N9Xg", "dGoShaGyoT0", "j4Uh8TUPxBQ", "9tBQ3W5i9DE"};

        SharedPreferences sharedpreferences,languagePreferences;
        /**
         * "e" and "t" are the codes compared against the stored "Name" preference. language is
         * overwritten on every bind.
         */
        String language,english = "e",Tamil = "t";
        ArrayList<String> videoTitlesTamil;

        /**
         * The row count is 16, taken from VideoID. Both title lists and imgAssets are indexed by
         * the same position, so each needs at least this many entries, or binding throws an
         * index-out-of-bounds exception.
         */
        public int getItemCount() {
                //Returns the number of elements in the array
             return VideoID.length;
        }

        /**
         * Looks up the row's views once per inflated layout. Only the play button is registered
         * with this click listener.
         */
        public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                protected TextView title;
                private ImageView playButton, iv_splash;
                YouTubeThumbnailView youTubeThumbnailView;

                private VideoInfoHolder(View view) {
                        super(view);
                        this.title = (TextView) view.findViewById(R.id.videotitle);
                        this.playButton = (ImageView) view.findViewById(R.id.btnYoutube_player);
                        this.iv_splash = (ImageView) view.findViewById(R.id.iv_splash);
                        // Registered once in the constructor, so one listener serves every
                        // position this holder is later bound to, and the position is resolved at
                        // click time.
                        playButton.setOnClickListener(this);
                        youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.youtube_thumbnail);
                }

                public void onClick(View view) {
                        // getLayoutPosition gives the row as currently laid out, so a tap on the
                        // third row plays VideoID[2]. KEY is passed as the developer key, and the
                        // returned intent is started from the adapter's activity.
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent (ctx, KEY, VideoID[getLayoutPosition()]);
                        ctx.startActivity(intent);

                }

        }
}
