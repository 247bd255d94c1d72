/*
 * Builds a full-screen vertical list whose two fixed titles are created in onCreate and handed to
 * the adapter with the activity as context. The activity is registered as the back arrow's
 * listener, and onClick dispatches by view id, so any further clickable view needs both
 * setOnClickListener(this) and a case there.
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

/**
 * Lists the titles below through FractureClinicRecycler. This activity itself handles the back arrow's
 * clicks.
 */
public class Youtubevideorecycler extends Activity implements View.OnClickListener {
	RecyclerView recyclerView;
	LinearLayoutManager linearLayoutManager;
	/**
	 * A field rather than a local, but refilled from scratch on each onCreate.
	 */
	ArrayList<String> videoTitles;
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
		// The titles are passed to FractureClinicRecycler in this order. Their number sets how many
		// entries it receives.
		videoTitles = new ArrayList<>();
		videoTitles.add("Percutaneous Pinning: Finger Tip");
		videoTitles.add("Open Reduction & Internal Fixation of Left Foot Metatarsal Fractures");







		back = (ImageView)findViewById(R.id.backarrow);
		back.setOnClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.list);
		recyclerView.setHasFixedSize(true);
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		FractureClinicRecycler adapter = new FractureClinicRecycler(this,videoTitles);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Ids without a case are ignored.
		switch(v.getId()){
			case R.id.backarrow:
				onBackPressed();
				break;



		}
	}

	@Override
	public void onBackPressed() {
		// Only delegates to the default behaviour, which finishes the activity.
		super.onBackPressed();

	}
}
