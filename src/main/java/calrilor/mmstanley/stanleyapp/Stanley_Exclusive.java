/*
 * Shows a full-screen list built by RecyclerAdapterStanley under a title that follows the "Name"
 * entry in the "Language" preferences: "e" gives the English title, and "t" or no stored value
 * gives the Tamil one. onCreate clears the cache directory and attaches the adapter before reading
 * the language, then sets the title and toggle icon. Tapping the toggle writes the other code,
 * swaps the title and icon and rebinds the list. onResume reads the value again so a change made
 * on another screen shows on return.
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

public class Stanley_Exclusive extends AppCompatActivity {
	/**
	 * Created in onCreate before the language is read and before the toggle listener is set, so it
	 * is present whenever the toggle can be tapped.
	 */
	RecyclerAdapterStanley adapter;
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
		// Uses the activity_video_hospitalnavigator layout, which must provide the ids backarrow,
		// languge_select, data0 and list looked up below.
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


		// Empties the app's cache directory on each creation; errors are printed and ignored.
		deleteCache(this);

		recyclerView = (RecyclerView)findViewById(R.id.list);
		recyclerView.setHasFixedSize(true);
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new RecyclerAdapterStanley(this);
		recyclerView.setAdapter(adapter);


		sharedpreferences =  getSharedPreferences("Language", Context.MODE_PRIVATE);

		languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
		// The null default marks a never-set value, which is shown in Tamil with the language
		// icon.
		language = languagePreferences.getString("Name", null);

		if (language == null) {

			titletext.setText(R.string.stanley_exclusive_ta);


			Picasso.with(Stanley_Exclusive.this).load(R.drawable.language).into(languge_select);

		} else if (language.equals("e")) {

			titletext.setText(R.string.stanley_exclusive_en);


			Picasso.with(Stanley_Exclusive.this).load(R.drawable.languageta).into(languge_select);

		} else if (language.equals("t")) {


			titletext.setText(R.string.stanley_exclusive_ta);


			Picasso.with(Stanley_Exclusive.this).load(R.drawable.language).into(languge_select);


		}


		languge_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				clickCount++;
				sharedpreferences           = getSharedPreferences("Language", Context.MODE_PRIVATE);

				languagePreferences                 = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
				// The default here is "", so an unset value counts as not English. From nothing
				// stored, the first tap writes "e" and shows the English title, and the next
				// writes "t".
				language                    = languagePreferences.getString("Name", "");
				SharedPreferences.Editor editor = sharedpreferences.edit();

				// The tap switches away from the stored value: a stored "e" writes "t", and
				// anything else writes "e".
				if (!english.equals(language)) {

					editor.putString("Name", english);
					// apply changes the in-memory value at once and saves to disk later, so reads
					// on this or any other screen see the new code immediately.
					editor.apply();

					Glide.with(Stanley_Exclusive.this).load(R.drawable.languageta).into(languge_select);




					titletext.setText(R.string.stanley_exclusive_en);




				} else {

					editor.putString("Name", Tamil);
					editor.apply();

					Glide.with(Stanley_Exclusive.this).load(R.drawable.language).into(languge_select);





					titletext.setText(R.string.stanley_exclusive_ta);






				}

				// Rebinds the rows after every switch.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}


			}
		});










	}


	@Override
	public void onResume() {
		super.onResume();

		// Runs after onCreate and on each return to the screen. A value other than "e" or "t",
		// including the "" default, leaves the current title untouched.
		languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
		language = languagePreferences.getString("Name", "");

		if (language == null) {

			titletext.setText(R.string.stanley_exclusive_ta);
		} else if (language.equals("e")) {


			titletext.setText(R.string.stanley_exclusive_en);



		} else if (language.equals("t")) {


			titletext.setText(R.string.stanley_exclusive_ta);

		}


	}


	/**
	 * The result of deleteDir is not checked, and any exception is printed so creation continues.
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
	 * Removes files and subdirectories depth-first before the directory itself, since File.delete
	 * fails on non-empty directories. It returns false at the first child that cannot be deleted,
	 * and also for null or a path that is neither a file nor a directory.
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
