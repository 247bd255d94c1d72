/*
 * Activity that shows a list of image URLs, received in the "imageURL" intent extra that Gallery
 * fills, in a two-column grid. It reuses Gallery's screen layout and its row layout with the title
 * hidden. Tapping an image builds a GallerySlider with the whole list and the tapped position.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import talneVik.GallerySlider;

public class GalleryList extends Activity implements View.OnClickListener {
    ImageView iv_back, languge_select;
    RecyclerView rv_list_gallery;
    String language;
    SharedPreferences sharedpreferences, languagePreferences;
    String english = "e";
    String Tamil = "t";
    /**
     * Replaced in onCreate by the list from the intent.
     */
    List<String> imageURL = new ArrayList<>();
    TextView tv_no_record_found;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Same layout as Gallery, so the same view IDs are looked up.
        setContentView(R.layout.activity_gallery);
        iv_back = findViewById(R.id.iv_back);
        languge_select = findViewById(R.id.languge_select);
        rv_list_gallery = (RecyclerView) findViewById(R.id.rv_list_gallery);
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        tv_no_record_found.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        // The language button is shown with its background cleared; onClick responds only to
        // iv_back.
        languge_select.setVisibility(View.VISIBLE);
        languge_select.setBackground(null);

        Intent intent = getIntent();
        try {
            if (intent != null) {
                // The key must match the one Gallery writes; an absent extra gives null.
                imageURL = intent.getStringArrayListExtra("imageURL");
                // Two columns, as in Gallery.
                rv_list_gallery.setLayoutManager(new GridLayoutManager(this, 2));
                rv_list_gallery.setAdapter(new GalleryAdapter(imageURL));
            }
        } catch (NullPointerException e) {
            Log.e("GalleryList", "NUm");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
        /**
         * Shares the activity's list; the row count and the slider both read it.
         */
        List<String> imageUrls;

        public GalleryAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View mView = LayoutInflater.from(GalleryList.this).inflate(R.layout.adapter_gallery_list, parent, false);
            return new MyViewHolder(mView);
        }


        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // Rows carry no title here, so the name text is hidden.
            holder.tv_list_name.setVisibility(View.GONE);
            // dontAnimate skips the crossfade, and fitCenter scales the image to fit inside the
            // view while keeping its aspect ratio.
            Glide.with(GalleryList.this)
                    .load(imageUrls.get(position))
                    .placeholder(R.drawable.app_logo_splash).error(R.drawable.app_logo_splash)
                    .dontAnimate()
                    .fitCenter()
                    .into(holder.iv_list);

            holder.ll_video_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the slider opens at the row's
                    // current position in the same list.
                    new GallerySlider(GalleryList.this, imageUrls, holder.getAdapterPosition());
                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per URL.
            return imageUrls.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_video_view;
            ImageView iv_list;
            TextView tv_list_name;

            public MyViewHolder(View view) {
                super(view);
                ll_video_view = view.findViewById(R.id.ll_video_view);
                iv_list = view.findViewById(R.id.iv_list);
                tv_list_name = view.findViewById(R.id.tv_list_name);
            }
        }
    }
}
