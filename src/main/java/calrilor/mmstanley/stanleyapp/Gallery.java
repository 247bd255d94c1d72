/*
 * Activity that fetches gallery albums through Retrofit, shows them in a two-column grid, and
 * switches album titles between English ("e") and Tamil ("t"). The code is kept under key "Name"
 * in the "Language" preferences; onCreate reads it to set the header and toggle icon, then starts
 * the asynchronous request. The response handler hides the loading frame and either installs the
 * adapter or shows the no-record text. The adapter reads the activity's language field on every
 * bind, so the toggle updates that field and calls notifyDataSetChanged to redraw titles. Tapping
 * an album passes its image URLs to GalleryList.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.response.gallery_res.GalleryResponse;
import calrilor.mmstanley.stanleyapp.response.gallery_res.Gallerylist;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;

public class Gallery extends Activity implements View.OnClickListener {
    /**
     * Log tag for this activity.
     */
    public static final String TAG = Gallery.class.getSimpleName();
    /**
     * Created in onCreate before doCallGallery, which needs it.
     */
    APIInterface apiInterface;
    ImageView iv_back, languge_select;
    /**
     * Stays null until a 200 response with a non-empty list; onClick checks for null before
     * notifying it.
     */
    GalleryAdapter galleryAdapter;
    RecyclerView rv_list_gallery;
    String language;
    /**
     * Both fields open the same "Language" file, one through the activity and one through the
     * application context, and both read key "Name".
     */
    SharedPreferences sharedpreferences, languagePreferences;
    FrameLayout frameLayout;
    /**
     * Codes written to "Name" and matched by the switch cases in onCreate and the adapter.
     */
    String english = "e";
    String Tamil = "t";
    /**
     * Reused for every album tap and cleared before each fill.
     */
    List<String> arrayImage = new ArrayList<>();
    TextView tv_no_record_found, tv_header_name;
    /**
     * Counts taps on the language button. The stored language, not the count, picks the next:
     * a tap with "e" stored gives Tamil, and any other gives English.
     */
    int clickCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is shown fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);
        iv_back = findViewById(R.id.iv_back);
        languge_select = findViewById(R.id.languge_select);
        rv_list_gallery = (RecyclerView) findViewById(R.id.rv_list_gallery);
        frameLayout = findViewById(R.id.framelayout);
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        tv_header_name = findViewById(R.id.tv_header_name);
        // The loading frame starts visible and the no-record text hidden; every branch of the
        // request callbacks hides the frame.
        tv_no_record_found.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        languge_select.setOnClickListener(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // getString returns the "" default when nothing is stored, which falls to the default
        // case.
        language = languagePreferences.getString("Name", "");
        // Two columns per row.
        rv_list_gallery.setLayoutManager(new GridLayoutManager(this, 2));

        if (language != null) {
            switch (language) {
                case "e":
                    tv_header_name.setText(R.string.navgalleryenglish);
                    // The icon drawable is paired with the stored code: "e" shows languageta and
                    // "t" shows language, the same pairing onClick uses.
                    Picasso.with(this).load(R.drawable.languageta).into(languge_select);
                    break;
                case "t":
                    tv_header_name.setText(R.string.navgallerytamil);
                    Picasso.with(this).load(R.drawable.language).into(languge_select);
                    break;
                // This branch covers the empty default when nothing has been stored yet. The
                // header shows English, as the adapter's titles and the icon do.
                default:
                    tv_header_name.setText(R.string.navgalleryenglish);
                    Picasso.with(this).load(R.drawable.languageta).into(languge_select);
                    break;
            }
        } else {
            Picasso.with(this).load(R.drawable.languageta).into(languge_select);
        }
        // Runs last because its callbacks touch the views found above.
        doCallGallery();
    }

    private void doCallGallery() {
        // enqueue runs the request off the main thread; Retrofit on Android delivers the callback
        // on the main thread, so views can be changed there.
        apiInterface.doCallGallery().enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                // Only status 200 counts as success; any other code shows the no-record text.
                if (response.code() == 200) {
                    if (response.body().getGallerylist() != null) {
                        // An empty list shows no-record text and sets no adapter.
                        if (response.body().getGallerylist().size() > 0) {
                            tv_no_record_found.setVisibility(View.GONE);
                            galleryAdapter = new GalleryAdapter(response.body().getGallerylist());
                            rv_list_gallery.setAdapter(galleryAdapter);
                        } else {
                            tv_no_record_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_no_record_found.setVisibility(View.VISIBLE);
                    }
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    tv_no_record_found.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {
                frameLayout.setVisibility(View.GONE);
                tv_no_record_found.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.languge_select:
                // The count is not used to choose; the stored value read next decides.
                clickCount++;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Reads the stored value fresh: with "" or "t" stored the test passes and English
                // is written; with "e" stored, Tamil is written.
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    // apply updates the in-memory preferences at once, so the re-read below
                    // already sees the new code.
                    editor.apply();
                    Picasso.with(this).load(R.drawable.languageta).into(languge_select);
                    sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
                    languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
                    // Refreshes the field the adapter reads on bind, before the adapter is
                    // notified.
                    language = languagePreferences.getString("Name", "");
                    Log.e(TAG, "languagelanguagelanguage " + language);
                    // Null until the request has returned a non-empty list.
                    if (galleryAdapter != null) {
                        galleryAdapter.notifyDataSetChanged();
                    }
                    tv_header_name.setText(R.string.navgalleryenglish);
                } else {
                    // Tamil branch, the mirror of the English one.
                    editor.putString("Name", Tamil);
                    editor.apply();
                    Picasso.with(this).load(R.drawable.language).into(languge_select);
                    sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
                    languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
                    language = languagePreferences.getString("Name", "");
                    if (galleryAdapter != null) {
                        galleryAdapter.notifyDataSetChanged();
                    }
                    tv_header_name.setText(R.string.navgallerytamil);
                }
                break;
        }
    }


    /**
     * Binds each album's title in the current language and its cover image, and opens that album's
     * images in GalleryList on tap.
     */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
        List<Gallerylist> galleryList;

        public GalleryAdapter(List<Gallerylist> gallerylist) {
            this.galleryList = gallerylist;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View mView = LayoutInflater.from(Gallery.this).inflate(R.layout.adapter_gallery_list, parent, false);
            return new MyViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Reads the activity's language at bind time, so notifyDataSetChanged after a toggle
            // redraws every title.
            if (language != null) {
                switch (language) {
                    case "e":
                        Log.e(TAG, "ENG");
                        holder.tv_list_name.setText(galleryList.get(position).getTitle());
                        break;
                    case "t":
                        Log.e(TAG, "TAMIL");
                        holder.tv_list_name.setText(galleryList.get(position).getTitletamil());
                        break;
                    default:
                        holder.tv_list_name.setText(galleryList.get(position).getTitle());
                        break;
                }
            } else {
                holder.tv_list_name.setText(galleryList.get(position).getTitle());
            }
            // The same drawable serves as placeholder while loading and as the image on error.
            Glide.with(Gallery.this)
                    .load(galleryList.get(position).getImage())
                    .placeholder(R.drawable.app_logo_splash).error(R.drawable.app_logo_splash)
                    .into(holder.iv_list);
            // The listener is reattached on every bind; it reads the position at tap time through
            // getAdapterPosition, not the position captured at bind time.
            holder.ll_video_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared so URLs from an earlier album do not carry over.
                    arrayImage.clear();
                    if (galleryList.get(holder.getAdapterPosition()).getGimage() != null) {
                        if (galleryList.get(holder.getAdapterPosition()).getGimage().size() > 0) {
                            for (int i = 0; i < galleryList.get(holder.getAdapterPosition()).getGimage().size(); i++) {
                                arrayImage.add(galleryList.get(holder.getAdapterPosition()).getGimage().get(i).getGalimage());
                            }
                            // The cast holds because arrayImage is created as an ArrayList;
                            // GalleryList reads the same "imageURL" key.
                            startActivity(new Intent(Gallery.this, GalleryList.class).putStringArrayListExtra("imageURL", (ArrayList<String>) arrayImage));
                        } else {
                            // A null or empty image list shows the same toast and opens nothing.
                            Toast.makeText(Gallery.this, "No More Gallery Image", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Gallery.this, "No More Gallery Image", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return galleryList.size();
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
