/*
 * Activity listing hip arthroplasty videos: it builds the row titles, sets up a vertical
 * RecyclerView with HipArthroplastyRecyclerAdapter, and goes back when the back arrow is tapped.
 * Crashlytics is initialized first in onCreate.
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
import java.util.List;

public class HipArthroPlastryYoutube extends Activity implements View.OnClickListener {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    HipArthroplastyRecyclerAdapter adapter;
    ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before any layout work.
        Fabric.with(this, new Crashlytics());
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recycler_main);

        // Title order must match the adapter's VideoID order; the adapter counts rows from its own
        // array of two IDs, so this list needs at least two entries.
        final List<String> mData = new ArrayList<>();

        mData.add("After Hip Arthroplasty Treatment");
        mData.add("Hip Arthroplasty Treatment - Study");

        back = (ImageView) findViewById(R.id.backarrow);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Row size does not depend on content, so RecyclerView can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passes the activity itself, which the adapter casts to Activity to launch the player.
        adapter = new HipArthroplastyRecyclerAdapter(this, mData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backarrow:
                onBackPressed();
                break;
        }
    }
}
