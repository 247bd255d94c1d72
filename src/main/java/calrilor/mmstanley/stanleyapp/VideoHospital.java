/*
 * Shows a full-screen list built by RecyclerAdapterHospital with a title and a language toggle
 * icon. Both are chosen from the "Name" entry of the shared "Language" preferences, where "e"
 * selects English and "t" or a missing value selects Tamil. onCreate clears the cache directory,
 * attaches the adapter, then applies the stored language. Each tap on the toggle writes the
 * opposite code, updates the title and icon and notifies the adapter. onResume re-reads the value
 * to reapply the title after another screen may have changed it.
 */
package calrilor.mmstanley.stanleyapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class VideoHospital extends AppCompatActivity {

    /**
     * Assigned unconditionally in onCreate, so it is non-null by the time the toggle listener
     * runs.
     */
    RecyclerAdapterHospital adapter;
    ImageView backpressed;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;


    ImageView language_select;
    SharedPreferences sharedpreferences,languagePreferences;
    String language;

    TextView  titletext;

    String english = "e";
    String Tamil = "t";

    int clickCount = 0;

    ImageView languge_select;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Fabric.with(this, new Crashlytics());
        // Window features must be requested before setContentView, so this and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate,
                R.anim.activity_close_scale);
        // Shares the activity_video_hospitalnavigator layout, so that layout must contain
        // backarrow, languge_select, data0 and list.
        setContentView(R.layout.activity_video_hospitalnavigator);


        backpressed = (ImageView)findViewById(R.id.backarrow);
        languge_select = (ImageView)findViewById(R.id.languge_select);
        backpressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titletext = (TextView)findViewById(R.id.data0);


        // Clears the app's cache directory each time this screen is created; failures are only
        // printed.
        deleteCache(this);

        recyclerView = (RecyclerView)findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerAdapterHospital(this);
        recyclerView.setAdapter(adapter);


        // sharedpreferences is used for writing and languagePreferences for reading, and both open
        // the same "Language" file.
        sharedpreferences =  getSharedPreferences("Language", Context.MODE_PRIVATE);

        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // The null default marks a value never set, which the first branch shows as Tamil.
        language = languagePreferences.getString("Name", null);

        if (language == null) {

            titletext.setText(R.string.hnnav3T);


            Picasso.with(VideoHospital.this).load(R.drawable.language).into(languge_select);

        } else if (language.equals("e")) {

            titletext.setText(R.string.hnnav3E);


            Picasso.with(VideoHospital.this).load(R.drawable.languageta).into(languge_select);

        } else if (language.equals("t")) {


            titletext.setText(R.string.hnnav3T);


            Picasso.with(VideoHospital.this).load(R.drawable.language).into(languge_select);


        }


        languge_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickCount++;
                sharedpreferences           = getSharedPreferences("Language", Context.MODE_PRIVATE);

                languagePreferences                 = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
                // With the "" default, an unset value is treated like "t". For example, a first
                // tap with nothing stored writes "e" and shows hnnav3E with the languageta icon.
                language                    = languagePreferences.getString("Name", "");
                SharedPreferences.Editor editor = sharedpreferences.edit();

                // The tap switches away from the saved value: a saved "e" writes "t" (Tamil), and
                // anything else writes "e" (English).
                if (!english.equals(language)) {

                    editor.putString("Name", english);
                    // apply commits to memory immediately and to disk in the background, so
                    // onResume here or on other screens reads the new code.
                    editor.apply();

                    Glide.with(VideoHospital.this).load(R.drawable.languageta).into(languge_select);




                    titletext.setText(R.string.hnnav3E);




                } else {

                    editor.putString("Name", Tamil);
                    editor.apply();

                    Glide.with(VideoHospital.this).load(R.drawable.language).into(languge_select);





                    titletext.setText(R.string.hnnav3T);






                }

                // Asks the list to rebind its rows after the language switch.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }


            }
        });





    }


    @Override
    public void onResume() {
        super.onResume();

        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Runs after onCreate and each time the screen comes back. Values other than "e" or "t",
        // including the "" default, keep the current title.
        language = languagePreferences.getString("Name", "");

        if (language == null) {

            titletext.setText(R.string.hnnav3T);
        } else if (language.equals("e")) {


            titletext.setText(R.string.hnnav3E);



        } else if (language.equals("t")) {


            titletext.setText(R.string.hnnav3T);

        }


    }


    /**
     * Exceptions are printed and the deletion result is ignored, so a failed cache clear never
     * blocks creation.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the tree depth-first, deleting children before the parent because File.delete only
     * removes empty directories. It stops with false at the first failure and leaves the remaining
     * entries; null or a path that is neither a file nor a directory returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


}
