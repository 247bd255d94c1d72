/*
 * Full-screen activity that hands five fixed arthroscopy video titles, in order, to
 * ArthroscopyRecyclerAdapter and shows them in a vertical list. The back arrow calls
 * onBackPressed.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class Youtubevideoarthrorecycler extends Activity {

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ArthroscopyRecyclerAdapter adapter;
    ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        // Window features must be requested before setContentView, so this and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recycler_main);
        // Rebuilt on every creation and passed to the adapter with the activity as context; the
        // adapter receives the titles in this order and count.
        ArrayList<String> videoTitles = new ArrayList<>();
        videoTitles.add("Shoulder arthroscopy");
        videoTitles.add("Arthroscopic ACL reconstruction");
        videoTitles.add("A - ACL reconstruction");
        videoTitles.add("Arthroscopic rotator cuff repair");
        videoTitles.add("Arthroscopic Bankart repair");


        back = (ImageView)findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();


            }
        });



        recyclerView = (RecyclerView)findViewById(R.id.list);
        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout on updates.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ArthroscopyRecyclerAdapter(this,videoTitles);
        recyclerView.setAdapter(adapter);
    }


}
