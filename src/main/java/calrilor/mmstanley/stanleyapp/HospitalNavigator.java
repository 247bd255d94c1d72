/*
 * Shows a full-screen list of videos from RecyclerAdapterHospitalNavigatorVideo. Its title and a
 * language toggle image follow the "Name" entry of the "Language" preferences, where "e" means
 * English and "t" or no stored value means Tamil. onCreate clears the app's cache directory, sets
 * up the list, and picks the title string, icon and adapter from the stored value. A tap on the
 * toggle writes the other language code, swaps the title and icon, and asks the adapter to rebind.
 * onResume reads the value again so a change made on another screen shows when this one returns.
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

public class HospitalNavigator extends AppCompatActivity {

    /**
     * Stays null when the stored language is anything other than null, "e" or "t".
     */
    RecyclerAdapterHospitalNavigatorVideo adapter;
    ImageView backpressed;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;


    ImageView language_select;
    SharedPreferences sharedpreferences,languagePreferences;
    String language;

    TextView  titletext;

    /**
     * These codes are written to the "Name" preference, and the same two strings are matched
     * literally when it is read.
     */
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


        // Runs on every creation and deletes the app's cache directory contents; any failure is
        // only printed.
        deleteCache(this);

        recyclerView = (RecyclerView)findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Both preference handles name the same "Language" file, so a value written through one is
        // read back through the other.
        sharedpreferences =  getSharedPreferences("Language", Context.MODE_PRIVATE);

        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // The null default lets a never-set value be told apart from a stored one; the first
        // branch below treats it as Tamil.
        language = languagePreferences.getString("Name", null);

        // Nothing stored reads as null and shows Tamil. The adapter is created only inside these
        // branches. If Name is neither null, "e" nor "t",
        // no adapter is attached and adapter stays null, which the null check in the tap handler
        // allows for.
        if (language == null) {

            Picasso.with(HospitalNavigator.this).load(R.drawable.language).into(languge_select);
            adapter = new RecyclerAdapterHospitalNavigatorVideo(this);
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            titletext.setText(R.string.hn3T);

        } else if (language.equals("e")) {
            Picasso.with(HospitalNavigator.this).load(R.drawable.languageta).into(languge_select);
            adapter = new RecyclerAdapterHospitalNavigatorVideo(this);
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
            titletext.setText(R.string.hn3E);

        } else if (language.equals("t")) {

            Picasso.with(HospitalNavigator.this).load(R.drawable.language).into(languge_select);
            adapter = new RecyclerAdapterHospitalNavigatorVideo(this);
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            titletext.setText(R.string.hn3T);




        }


        languge_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickCount++;
                sharedpreferences           = getSharedPreferences("Language", Context.MODE_PRIVATE);

                languagePreferences                 = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
                // Here the default is "" instead. With nothing stored, "" is not "e", so the tap
                // writes "e" and shows the English title and the languageta icon; a second tap
                // reads "e" and writes "t".
                language                    = languagePreferences.getString("Name", "");
                SharedPreferences.Editor editor = sharedpreferences.edit();

                // The tap switches away from the saved language: a saved "e" stores "t", and
                // anything else stores "e".
                if (!english.equals(language)) {

                    editor.putString("Name", english);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the next tap or onResume already sees the new code.
                    editor.apply();

                    Glide.with(HospitalNavigator.this).load(R.drawable.languageta).into(languge_select);




                    titletext.setText(R.string.hn3E);




                } else {

                    editor.putString("Name", Tamil);
                    editor.apply();

                    Glide.with(HospitalNavigator.this).load(R.drawable.language).into(languge_select);





                    titletext.setText(R.string.hn3T);






                }

                // Makes the list rebind its rows after the switch; skipped when no adapter was
                // attached.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }


            }
        });





    }


    @Override
    public void onResume() {
        super.onResume();

        // Also runs right after onCreate and on every return to this screen. With the "" default,
        // a value other than "e" or "t" leaves the title as it was.
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");

        if (language == null) {

            titletext.setText(R.string.hn3E);
        } else if (language.equals("e")) {


            titletext.setText(R.string.hn3E);



        } else if (language.equals("t")) {


            titletext.setText(R.string.hn3T);

        }


    }


    /**
     * The boolean from deleteDir is dropped and exceptions are printed, so clearing the cache
     * never stops the screen from opening.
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
     * Deletes depth-first, children before their parent, because File.delete removes only empty
     * directories; for cache/a/b.txt it deletes b.txt, then a, then cache. The first child that
     * fails stops the walk with false and leaves the rest, and null or a path that is neither file
     * nor directory gives false.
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
