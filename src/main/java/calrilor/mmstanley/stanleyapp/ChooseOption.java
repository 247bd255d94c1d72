/*
 * Runs the main menu screen: a grid of boxes and a side drawer that open other screens, with every
 * caption kept in one of two languages chosen by the "Name" entry of the "Language" preference
 * file ("e" or "t"). onCreate looks up the views, shows an intro popup on first run or when a
 * stored flag asks for it, starts a background check of the store's version text, and registers
 * one local broadcast receiver for two actions. onEnglishShow and onTamilChange set the captions,
 * drawer titles and toggle image, and each language switch writes the preference before calling
 * one of them. Both read fields that onCreate fills, so they can only run after its lookups.
 * onResume re-applies the stored language and re-registers the receiver, and onPause unregisters
 * it.
 */
package calrilor.mmstanley.stanleyapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import org.jsoup.Jsoup;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.CallIntent;
import talneVik.font.ImageIcon;

public class ChooseOption extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private static final String TAG = "ChooseOption";
    /**
     * Drawer menu items, found once in onCreate so the two language methods can retitle them;
     * nav_logout reads as login or logout depending on whether a user id is stored.
     */
    MenuItem nav_home, nav_service, nav_aboutus, nav_hospitalnavigator,nav_testimonial,nav_discharge,
            nav_commonsurgies, nav_faq,nav_askexperts,nav_faculty,nav_contactus,
            nav_feedback,nav_gallery,nav_video,nav_settings,nav_logout,nav_dashboard;
    /**
     * Tappable boxes of the main grid. Most get their own anonymous listener in onCreate, while
     * gallery_box, video_box, ll_discharge and ll_testimonial go through this activity's onClick
     * switch.
     */
    LinearLayout services_box, home_box, common_box, contact_box, faq_box, navigator_box, feedback_box,
            settings_box, about_app, faculty_box, logout_box, gallery_box, video_box,ll_discharge,ll_testimonial;
    LinearLayout ll_co_askExp;
    /**
     * The plain names are the grid captions that the language methods rewrite; the tv_ views are
     * icon labels passed to ImageIcon.imageLogo.apply in onCreate.
     */
    TextView home, services, about, hospital, common, faq, ask, contact, feedback, settings, faculty, logout, gallery, video,
            tv_home, tv_services, tv_about_app, tv_hospital_navigation, tv_surgeries, tv_faq, tv_askexperts, tv_contact_us,
            tv_feedback, tv_settings, tv_gallery, tv_video, tv_faculty, tv_logout, tv_testimonial, tv_discharge;
    TextView data1, data2, data3, data4, name, closenavigation, languagenavigation;
    DrawerLayout mDrawerLayout;
    ImageView language_select, navigation;
    /**
     * language holds the last "Name" value read from the "Language" file, english and Tamil are
     * the two codes written there, and userId caches the stored "userid", refreshed each time a
     * language method runs.
     */
    String language, english = "e", Tamil = "t",userId;
    /**
     * languagePreferences and sharedpreferences (lower case p) both open the same "Language" file;
     * sharedPreferences (capital P) is the default preference file that holds IS_FIRST_RUN.
     */
    SharedPreferences languagePreferences,sharedPreferences;
    SharedPreferences sharedpreferences;
    boolean isFirstRun;
    /**
     * Tap counter for the language toggles; the stored language, not the count, picks the next.
     */
    int clickCount = 0;
    TextView tv_discharge_icon,tv_testimonial_icon;
    /**
     * Built in onCreate, registered there and again in onResume, and unregistered in onPause, so
     * it only hears broadcasts while the screen is in front.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    ImageView logo_img,img_about,img_ask,img_contactus,img_faq,img_faculty,img_feed,img_gallery,img_hospitalnavigator,img_logout,img_setting,img_service,img_video,img_home,img_commonsurgeries;
    /**
     * Decoded at full size in onCreate; the toggle image itself is always set from a separate,
     * downsampled decode.
     */
    Bitmap bitmapta, bitmapeng;

    /**
     * versionName of the installed package; it stays null when the lookup fails, and then no
     * version check is started.
     */
    String currentVersion;


    /**
     * Picks the largest power of two that keeps both halved dimensions above the request after
     * dividing. Example: a 400x300 image with a 50x50 request gives halves 200x150; the factor
     * goes 1 to 2 (200 and 150 both over 50) to 4 (100 and 75 both over 50), then 50 is not over
     * 50, so 4 is returned and the image decodes at 100x75. An image not larger than the request
     * in either direction returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int inSampleSize = 1;
        if (imageWidth > requestedWidth || imageHeight > requestedHeight) {
            int halfWidth = imageWidth / 2;
            int halfHeight = imageHeight / 2;
            // Both halves must exceed the request, so the smaller dimension alone stops the
            // doubling; whenever the result is above 1, each decoded side stays larger than
            // requested.
            while ((halfWidth / inSampleSize) > requestedWidth && (halfHeight / inSampleSize) > requestedHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes a resource in two passes: one to learn its size and one to load it at the reduced
     * scale chosen by calculateInSampleSize.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int requestedWidth, int requestedHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the first call only fills outWidth and outHeight without
        // allocating pixels, so its null return is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
        // Must be reset before the second call, which would otherwise again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // Window features have to be requested before setContentView, or the platform throws;
            // that is why this comes before the layout is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            // Starts Crashlytics crash reporting through Fabric before any views are built.
            Fabric.with(this, new Crashlytics());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            setContentView(R.layout.chooseoption_drawerlayout);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            // The default of true makes a fresh install, with no stored flag, take the first-run
            // path.
            isFirstRun = sharedPreferences.getBoolean("IS_FIRST_RUN", true);
        if (isFirstRun) {
            // Posted to the main thread's looper, so the popup appears six seconds after this
            // point with popup type 1, which AlertDialogPop never closes on a timer.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialogPop(1);
                    // Writing "2" under key "1" keeps the else branch below from showing a second
                    // popup on the next launch.
                    SharedPreference.setDefaults(getApplicationContext(), "1", "2");
                    SharedPreference.setDefaults(ChooseOption.this, "select_mode", "normal_mode");
                }
            }, 6000);
            // The flag is cleared at once rather than when the popup appears, so a launch that
            // ends within the six seconds still counts as the first run; onDestroy writes false
            // again.
            editor.putBoolean("IS_FIRST_RUN", false);
            editor.apply();
            sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
            languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
            language = languagePreferences.getString("Name", "");
            SharedPreferences.Editor languageEditor = sharedpreferences.edit();
            // The first run stores "t", so the delayed popup and the label choice further down
            // both start from that code.
            languageEditor.putString("Name", Tamil);
            languageEditor.apply();
        } else {
            // Later launches show popup type 2 at once, but only while key "1" holds "1"; this
            // class writes only "2" there, so each such popup is shown once until that value is
            // set back to "1".
            String popupState = SharedPreference.getDefaults(getApplicationContext(), "1");
            if (popupState.equals("1")) {
                AlertDialogPop(2);
                SharedPreference.setDefaults(getApplicationContext(), "1", "2");
            }
        }

        bitmapta = BitmapFactory.decodeResource(getResources(), R.drawable.languageta);
        bitmapeng = BitmapFactory.decodeResource(getResources(), R.drawable.language);

        img_home = (ImageView) findViewById(R.id.img_home);
        img_service = (ImageView) findViewById(R.id.img_service);
        img_about = (ImageView) findViewById(R.id.img_about);
        img_hospitalnavigator = (ImageView) findViewById(R.id.img_hospitalnaigator);
        img_commonsurgeries = (ImageView) findViewById(R.id.img_surgeries);
        img_ask = (ImageView) findViewById(R.id.img_ask);
        img_contactus = (ImageView) findViewById(R.id.img_contact);
        img_feed = (ImageView) findViewById(R.id.img_feedback);
        img_faq = (ImageView) findViewById(R.id.img_faq);
        img_setting = (ImageView) findViewById(R.id.img_setting);
        img_faculty = (ImageView) findViewById(R.id.img_faculty);
        img_logout = (ImageView) findViewById(R.id.img_logout);
        img_gallery = (ImageView) findViewById(R.id.img_gallery);
        img_video = (ImageView) findViewById(R.id.img_video);
        logo_img = (ImageView) findViewById(R.id.logo_img);
        navigation = (ImageView) findViewById(R.id.navigationdrawerimage);
        language_select = (ImageView) findViewById(R.id.languge_select);
        ll_testimonial=(LinearLayout)findViewById(R.id.ll_testimonial);
        ll_discharge=(LinearLayout)findViewById(R.id.ll_discharge);
        tv_testimonial = (TextView) findViewById(R.id.tv_testimonial);
        tv_testimonial_icon=(TextView)findViewById(R.id.tv_testimonial_icon);
        tv_discharge_icon=(TextView)findViewById(R.id.tv_discharge_icon);
        tv_discharge = (TextView) findViewById(R.id.tv_discharge);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_services = (TextView) findViewById(R.id.tv_services);
        tv_about_app = (TextView) findViewById(R.id.tv_about_app);
        tv_hospital_navigation = (TextView) findViewById(R.id.tv_hospital_navigation);
        tv_surgeries = (TextView) findViewById(R.id.tv_surgeries);
        tv_faq = (TextView) findViewById(R.id.tv_faq);
        tv_askexperts = (TextView) findViewById(R.id.tv_askexperts);
        tv_contact_us = (TextView) findViewById(R.id.tv_contact_us);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_settings = (TextView) findViewById(R.id.tv_settings);
        tv_gallery = (TextView) findViewById(R.id.tv_gallery);
        tv_video = (TextView) findViewById(R.id.tv_video);
        tv_faculty = (TextView) findViewById(R.id.tv_faculty);
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        // The same ImageIcon treatment goes to every tv_ caption and to the two extra icon views.
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_home);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_services);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_about_app);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_hospital_navigation);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_surgeries);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_faq);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_askexperts);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_contact_us);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_feedback);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_settings);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_gallery);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_video);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_faculty);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_logout);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_discharge_icon);
        ImageIcon.imageLogo.apply(ChooseOption.this, tv_testimonial_icon);
        // The logout box listener reads this field, so it reflects the login state at creation or
        // at the last language refresh.
        userId= SharedPreference.getDefaults(getApplicationContext(),"userid");

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer taps arrive in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();
        // These lookups must finish before onEnglishShow or onTamilChange runs further down, since
        // both set titles on these fields without checks.
        nav_dashboard=menu.findItem(R.id.nav_dashboard);
        nav_home = menu.findItem(R.id.nav_home);
        nav_service = menu.findItem(R.id.nav_service);
        nav_aboutus = menu.findItem(R.id.nav_aboutus);
        nav_hospitalnavigator = menu.findItem(R.id.nav_hospitalnavigator);
        nav_commonsurgies = menu.findItem(R.id.nav_commonsurgies);
        nav_faq = menu.findItem(R.id.nav_faq);
        nav_askexperts = menu.findItem(R.id.nav_askexperts);
        nav_faculty = menu.findItem(R.id.nav_faculty);

        nav_contactus = menu.findItem(R.id.nav_contactus);
        nav_feedback = menu.findItem(R.id.nav_feedback);
        nav_gallery = menu.findItem(R.id.nav_gallery);
        nav_video = menu.findItem(R.id.nav_video);
        nav_settings = menu.findItem(R.id.nav_settings);
        nav_logout = menu.findItem(R.id.nav_logout);
        nav_testimonial=menu.findItem(R.id.nav_testimonial);
        nav_discharge =menu.findItem(R.id.nav_discharge);
        services_box = (LinearLayout) findViewById(R.id.services_box);
        home_box = (LinearLayout) findViewById(R.id.home_box);
        common_box = (LinearLayout) findViewById(R.id.common_box);
        contact_box = (LinearLayout) findViewById(R.id.contact_box);
        faq_box = (LinearLayout) findViewById(R.id.faq_box);
        navigator_box = (LinearLayout) findViewById(R.id.navigator_box);
        feedback_box = (LinearLayout) findViewById(R.id.feedback_box);
        settings_box = (LinearLayout) findViewById(R.id.settings_box);
        about_app = (LinearLayout) findViewById(R.id.about_box);
        faculty_box = (LinearLayout) findViewById(R.id.faculty_box);
        logout_box = (LinearLayout) findViewById(R.id.logout_box);
        gallery_box = (LinearLayout) findViewById(R.id.gallery_box);
        video_box = (LinearLayout) findViewById(R.id.video_box);
        // These four boxes share the onClick switch at the end of the class instead of each
        // getting a listener here.
        gallery_box.setOnClickListener(this);
        video_box.setOnClickListener(this);
        ll_discharge.setOnClickListener(this);
        ll_testimonial.setOnClickListener(this);

        home = (TextView) findViewById(R.id.home);
        services = (TextView) findViewById(R.id.services);
        about = (TextView) findViewById(R.id.about);
        hospital = (TextView) findViewById(R.id.hospitall);
        common = (TextView) findViewById(R.id.common);
        faq = (TextView) findViewById(R.id.faq);
        ask = (TextView) findViewById(R.id.ask);
        contact = (TextView) findViewById(R.id.contact);
        feedback = (TextView) findViewById(R.id.feeback);
        settings = (TextView) findViewById(R.id.settings);
        faculty = (TextView) findViewById(R.id.faculty);
        logout = (TextView) findViewById(R.id.logout);
        gallery = (TextView) findViewById(R.id.gallery);
        video = (TextView) findViewById(R.id.video);

        ll_co_askExp = (LinearLayout) findViewById(R.id.ask_box);
        closenavigation = (TextView) findViewById(R.id.nav_left);
        languagenavigation = (TextView) findViewById(R.id.nav_right);
        // Check for updates
        try {
            // Reads this package's own versionName, the string compared with the store text later.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (currentVersion != null) {
            //Check version
            // The store is asked in the background, so a slow or missing network does not hold
            // up this screen. onPostExecute gets the answer here, on the UI thread.
            VersionChecker versionChecker = new VersionChecker() {
                @Override
                protected void onPostExecute(String latestVersion) {
                    super.onPostExecute(latestVersion);
                    try {
                        // Any failure in the background yields null, so no prompt is shown.
                        if (latestVersion != null) {
                            Log.e(TAG, "latestVersion " + latestVersion);
                            Log.e(TAG, "versionName " + currentVersion);

                            // Comparison is exact string equality, so any difference, older or
                            // newer, opens the prompt; for example "1.2" against "1.2.0" counts as
                            // different.
                            if (currentVersion.equals(latestVersion)) {
                                Log.e(TAG, "Higher Version");
                            } else {
                                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChooseOption.this);
                                // Not cancelable, so back and outside taps do nothing; only Cancel
                                // or UPDATE closes it.
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage("A new update is available. Please download the latest version")
                                        .setCancelable(false)
                                        .setTitle("New Update Available")
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                //UPDATE
                                                final String appPackageName = getPackageName();
                                                try {
                                                    // The market: scheme opens the store app; when no
                                                    // activity handles it, ActivityNotFoundException
                                                    // leads to the web page for the same package
                                                    // instead.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                }
                                            }
                                        });
                                final AlertDialog alert = alertDialog.create();
                                alert.show();
                            }
                        }


                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            };
            // Starts the task with no parameters; doInBackground runs off the main thread and the
            // overridden onPostExecute above gets its result back on it.
            versionChecker.execute();
        }

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // A stored "e" or "t" picks the label set; any other value, including "" when nothing is
        // stored yet, leaves the captions and titles as the layout defines them.
        language = languagePreferences.getString("Name", "");
        if (language == null) {onTamilChange();
        }
        else if (language.equals("e")) {
            onEnglishShow();
        }
        else if (language.equals("t")) {
            onTamilChange();
            language_select.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.language, 50, 50));
        }


        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap switches away from the stored language: a stored "e" selects Tamil and
                // anything else selects English, as the language image in AlertDialogPop does.
                clickCount++;
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // next tap's getString already sees the new code.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    editor.apply();
                    onEnglishShow();
                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();
                    onTamilChange();

                }
            }
        });
        // Grid boxes start their screen without finishing this one, so back returns here; several
        // drawer items, by contrast, finish it.
        home_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseOption.this, Home.class);
                startActivity(intent);
            }
        });
        navigator_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseOption.this, HospitalNavigator.class);
                startActivity(intent);
            }
        });
        services_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseOption.this, Services.class);
                startActivity(intent);
            }
        });
        common_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseOption.this, CommonSurgeries.class);
                startActivity(intent);
            }
        });
        ll_co_askExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read on every tap rather than taken from the field, so a login made after
                // onCreate is seen; a null or empty id sends the user to Login first.
                String userId = SharedPreference.getDefaults(getApplicationContext(), "userid");
                if (userId == null || userId.equals("")) {
                    Intent intent = new Intent(ChooseOption.this, Login.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChooseOption.this, AskExperts.class);
                    startActivity(intent);
                }

            }
        });
        contact_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Contactus_Content.class);
                // The "value" extra set to "one" is also passed to Faq_Content, Faculty and
                // Gallery; what it selects is decided by those screens.
                intent.putExtra("value", "one");
                startActivity(intent);
            }
        });
        feedback_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseOption.this, Feedback.class);
                startActivity(intent);
            }
        });
        faq_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Faq_Content.class);
                intent.putExtra("value", "one");
                startActivity(intent);
            }
        });
        about_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseOption.this, About_app.class);
                startActivity(intent);
            }
        });
        faculty_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Faculty.class);
                intent.putExtra("value", "one");
                startActivity(intent);
            }
        });
        logout_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the userId field; when an id is stored, the five account keys below are
                // removed and SplashScreen is opened.
                if (userId.equals("")|userId.isEmpty()) {
                    Intent intent = new Intent(ChooseOption.this, Login.class);
                    startActivity(intent);
                } else {
                    // The same five keys are removed on drawer logout and when back leaves the
                    // app.
                    SharedPreference.removeDefaults("name",getApplicationContext());
                    SharedPreference.removeDefaults("token", getApplicationContext());
                    SharedPreference.removeDefaults("userid",getApplicationContext());
                    SharedPreference.removeDefaults("email", getApplicationContext());
                    SharedPreference.removeDefaults("mobile", getApplicationContext());
                    Intent intent = new Intent(ChooseOption.this, SplashScreen.class);
                    startActivity(intent);
                }
            }
        });
        settings_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the language dialog: its texts and checked radio come from the stored
                // code, and a radio tap saves the code and relabels the screen behind it, while
                // the dialog's own texts stay as they were set when it opened.
                final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(ChooseOption.this).create();
                LayoutInflater inflate = getLayoutInflater();
                final View dialogLayout = inflate.inflate(R.layout.dialog_language, null);
                ImageView closeButton = (ImageView) dialogLayout.findViewById(R.id.close);
                final RadioButton tamilradios = (RadioButton) dialogLayout.findViewById(R.id.tamilradio);
                final RadioButton englishradios = (RadioButton) dialogLayout.findViewById(R.id.englishradio);
                TextView tv_chooselanguagetitle=(TextView)dialogLayout.findViewById(R.id.data0);
                TextView tv_preferredlanguage=(TextView)dialogLayout.findViewById(R.id.tv_preferredlanguage);
                TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);
                // Read again at tap time so the dialog reflects changes made through the toggle or
                // the popup since onCreate.
                sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
                languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
                language = languagePreferences.getString("Name", "");
                // Only null, "e" and "t" set a checked radio; for "" neither radio starts checked.
                if (language==null)
                {
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setChecked(true);
                    englishradios.setText(R.string.setting_EnglishE);
                    tv_ok.setText(R.string.ok_en);
                }
                else if (language.equals("e")) {
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setChecked(true);
                    englishradios.setText(R.string.setting_EnglishE);
                    tv_ok.setText(R.string.ok_en);
                } else if (language.equals("t")) {
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tamilradios.setText(R.string.setting_tamilT);
                    tamilradios.setChecked(true);
                    englishradios.setText(R.string.setting_EnglishT);
                    tv_ok.setText(R.string.ok_ta);
                }
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // One editor serves both radios; each tap puts then applies, so the last tap
                // decides the stored code.
                final SharedPreferences.Editor editor = sharedpreferences.edit();
                tamilradios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tamilradios.setChecked(true);

                        editor.putString("Name", Tamil);
                        editor.apply();

                        onTamilChange();
                    }
                });
                englishradios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        englishradios.setChecked(true);
                        editor.putString("Name", english);
                        editor.apply();
                        onEnglishShow();
                    }
                });
                // A transparent window background lets the layout draw its own shape; the window
                // is then sized to the width and height that getDefaultDisplay().getSize reports.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                wmlp.copyFrom(window.getAttributes());
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                wmlp.width = size.x;
                wmlp.height = size.y;

                window.setAttributes(wmlp);

                // Not cancelable, so back and outside taps are ignored; only the close icon or OK
                // dismisses it.
                dialog.setCancelable(false);
                // The title feature is requested before show, which is when the dialog builds its
                // content.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setView(dialogLayout);
                dialog.setTitle("");
                WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
                // The animation style is set on the window attributes before show so it applies to
                // the entry animation.
                param.windowAnimations = R.style.BottomDialogsAnimation;
                dialog.show();
            }
        });
        // Assigned after the listeners that use it are created; those run only on later taps, by
        // which time it is set.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        closenavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawers();
            }
        });
        // One receiver serves both actions: "registrationComplete" subscribes to the "global"
        // messaging topic and logs the stored id, and "pushNotification" only logs its "message"
        // extra.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // checking for type intent filter
                    if (intent.getAction().equals("registrationComplete")) {
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                        displayFirebaseRegId();

                    } else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received

                        String message = intent.getStringExtra("message");

                        Log.e(TAG, "message " + message);

                    }
                } else {
                    Log.e(TAG, "message " + "else");
                }
            }
        };
        // The receiver is registered here and again in onResume, which first drops this
        // registration. onPause unregisters it, and LocalBroadcastManager.unregisterReceiver drops
        // every filter registered for that receiver.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("pushNotification"));

        // Logs whatever id is stored now, which may be null if registration has not completed yet.
        displayFirebaseRegId();
    }

    /**
     * Re-reads the user id first because the last drawer item and caption depend on it, then sets
     * English captions and titles and puts the languageta image on the toggle, matching the image
     * AlertDialogPop shows for the same code.
     */
    private void onEnglishShow() {
        userId= SharedPreference.getDefaults(getApplicationContext(),"userid");
        home.setText(R.string.co1E);
        services.setText(R.string.co2E);
        about.setText(R.string.co3E);
        hospital.setText(R.string.co4E);
        common.setText(R.string.co5E);
        faq.setText(R.string.co6E);
        ask.setText(R.string.co7E);
        contact.setText(R.string.co8E);
        feedback.setText(R.string.co9E);
        settings.setText(R.string.co10E);
        nav_dashboard.setTitle(R.string.navdashboardenglish);
        faculty.setText(R.string.fac0E);
        nav_home.setTitle(R.string.navhomeenglish);
        nav_service.setTitle(R.string.navserviceenglish);
        nav_aboutus.setTitle(R.string.navaboutusenglish);
        nav_hospitalnavigator.setTitle(R.string.navhospitalenglish);
        nav_commonsurgies.setTitle(R.string.navcommonsurgeriesenglish);
        nav_faq.setTitle(R.string.navfaqenglish);
        nav_askexperts.setTitle(R.string.navaskenglish);
        nav_faculty.setTitle(R.string.navfacultyenglish);
        nav_contactus.setTitle(R.string.navcontactenglish);
        nav_feedback.setTitle(R.string.navfeedbackenglish);
        nav_settings.setTitle(R.string.navsettingenglish);
        nav_gallery.setTitle(R.string.navgalleryenglish);
        nav_video.setTitle(R.string.navvideoenglish);
        nav_testimonial.setTitle(R.string.nav_testimonial_en);
        nav_discharge.setTitle(R.string.nav_discharge_en);
        gallery.setText(R.string.navgalleryenglish);
         video.setText(R.string.navvideoenglish);
         tv_testimonial.setText(R.string.nav_testimonial_en);
         tv_discharge.setText(R.string.nav_discharge_en);
        // An empty id means no one is signed in, so the last item offers login instead of logout.
        if (userId.equals("")||userId.isEmpty())
        {
            nav_logout.setTitle(R.string.navloginenglish);
            logout.setText(R.string.navloginenglish);
        }
        else {
            nav_logout.setTitle(R.string.navlogoutenglish);
            logout.setText(R.string.navlogoutenglish);
        }


        // Decoded through decodeSampledBitmapFromResource with a 50x50 request, so a large
        // drawable is scaled down by a power of two before it is shown.
        language_select.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.languageta, 50, 50));

    }

    /**
     * Mirrors onEnglishShow with the T string resources and puts the language image on the toggle.
     */
    private void onTamilChange() {
        userId= SharedPreference.getDefaults(getApplicationContext(),"userid");
        home.setText(R.string.co1T);
        services.setText(R.string.co2T);
        about.setText(R.string.co3T);
        hospital.setText(R.string.co4T);
        common.setText(R.string.co5T);
        faq.setText(R.string.co6T);
        ask.setText(R.string.co7T);
        contact.setText(R.string.co8T);
        feedback.setText(R.string.co9T);
        settings.setText(R.string.co10T);
        nav_dashboard.setTitle(R.string.navdashboardtamil);
        faculty.setText(R.string.fac0T);
        nav_home.setTitle(R.string.navhometamil);
        nav_service.setTitle(R.string.navservicetamil);
        nav_aboutus.setTitle(R.string.navaboutustamil);
        nav_hospitalnavigator.setTitle(R.string.navhospitaltamil);
        nav_commonsurgies.setTitle(R.string.navcommonsurgeriestamil);
        nav_faq.setTitle(R.string.navfaqtamil);
        nav_askexperts.setTitle(R.string.navasktamil);
        nav_faculty.setTitle(R.string.navfacultytamil);
        nav_contactus.setTitle(R.string.navcontacttamil);
        nav_feedback.setTitle(R.string.navfeedbacktamil);
        nav_settings.setTitle(R.string.navsettingtamil);
        nav_gallery.setTitle(R.string.navgallerytamil);
        nav_video.setTitle(R.string.navvideotamil);
        nav_testimonial.setTitle(R.string.nav_testimonial_ta);
        nav_discharge.setTitle(R.string.nav_discharge_ta);
        gallery.setText(R.string.navgallerytamil);
         video.setText(R.string.navvideotamil);
         tv_testimonial.setText(R.string.nav_testimonial_ta);
         tv_discharge.setText(R.string.nav_discharge_ta);
        video.setText(R.string.navvideotamil);
        if (userId.equals("")||userId.isEmpty())
        {
            nav_logout.setTitle(R.string.navlogintamil);
            logout.setText(R.string.navlogintamil);
        }
        else {
            nav_logout.setTitle(R.string.navlogouttamil);
            logout.setText(R.string.navlogouttamil);
        }

        language_select.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.language, 50, 50));

    }

    /**
     * Re-applies the stored code each time the screen returns, so a language chosen on another
     * screen shows here; a value other than "e" or "t" leaves the labels as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        if (language == null) {
            onTamilChange();
        }
        else if (language.equals("e")) {
            onEnglishShow();
        } else if (language.equals("t")) {
            onTamilChange();
        }
        // Drops onCreate's registration first, so each broadcast arrives once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("pushNotification"));
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer; the activity is left only when the
        // drawer is already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // Leaving this screen with back signs the user out by removing the same five account
            // keys as logout, then finishAffinity closes this activity and those below it in the
            // task.
            SharedPreference.removeDefaults("name",getApplicationContext());
            SharedPreference.removeDefaults("token", getApplicationContext());
            SharedPreference.removeDefaults("userid",getApplicationContext());
            SharedPreference.removeDefaults("email", getApplicationContext());
            SharedPreference.removeDefaults("mobile", getApplicationContext());
            finishAffinity();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Dashboard through FAQ start their screen and finish this one, so back will not return
        // here; the other items leave it on the stack.
        int id = item.getItemId();
        if (id == R.id.nav_dashboard) {
            // Dashboard starts a fresh copy of this activity and finishes the current one, which
            // rebuilds every view and runs onCreate again.
            Intent intent = new Intent(ChooseOption.this, ChooseOption.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.nav_home) {
            Intent intent = new Intent(ChooseOption.this, Home.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_service) {
            Intent intent = new Intent(ChooseOption.this, Services.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_aboutus) {
            Intent intent = new Intent(ChooseOption.this, About_app.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_hospitalnavigator) {
            Intent intent = new Intent(ChooseOption.this, HospitalNavigator.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_commonsurgies) {
            Intent intent = new Intent(ChooseOption.this, CommonSurgeries.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_faq) {
            Intent intent = new Intent(getApplicationContext(), Faq_Content.class);
            intent.putExtra("value", "one");
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_askexperts) {
            // A local re-read, like the grid's ask box, so a login made after onCreate is
            // honoured.
            String userId = SharedPreference.getDefaults(getApplicationContext(), "userid");
            if (userId == null || userId.equals("")) {
                Intent intent = new Intent(ChooseOption.this, Login.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ChooseOption.this, AskExperts.class);
                startActivity(intent);
            }
        } else if (id == R.id.nav_faculty) {
            Intent intent = new Intent(getApplicationContext(), Faculty.class);
            intent.putExtra("value", "one");
            startActivity(intent);
        } else if (id == R.id.nav_gallery) {
            Intent intent = new Intent(getApplicationContext(), Gallery.class);
            intent.putExtra("value", "one");
            startActivity(intent);
        } else if (id == R.id.nav_video) {
            // Video, testimonial and discharge hand this activity and a keyword to CallIntent
            // instead of building an intent here.
            new CallIntent(this,"video");
        } else if (id == R.id.nav_contactus) {
            Intent intent = new Intent(getApplicationContext(), Contactus_Content.class);
            intent.putExtra("value", "one");
            startActivity(intent);
        } else if (id == R.id.nav_feedback) {
            Intent intent = new Intent(ChooseOption.this, Feedback.class);
            startActivity(intent);
        }else if (id == R.id.nav_testimonial) {
            new CallIntent(this,"testimonial");
        } else if (id == R.id.nav_discharge) {
            new CallIntent(this,"discharge");
        } else if (id == R.id.nav_settings) {
            // Same language dialog as the settings box, except that here a radio tap also rewrites
            // the dialog's own title, subtitle and OK texts.
            final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(ChooseOption.this).create();
            LayoutInflater inflate = getLayoutInflater();
            final View dialogLayout = inflate.inflate(R.layout.dialog_language, null);
            ImageView closeButton = (ImageView) dialogLayout.findViewById(R.id.close);
            final RadioButton tamilradios = (RadioButton) dialogLayout.findViewById(R.id.tamilradio);

            final RadioButton englishradios = (RadioButton) dialogLayout.findViewById(R.id.englishradio);
            final TextView tv_chooselanguagetitle=(TextView)dialogLayout.findViewById(R.id.data0);
            final TextView tv_preferredlanguage=(TextView)dialogLayout.findViewById(R.id.tv_preferredlanguage);
            final TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);
            sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
            languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
            language = languagePreferences.getString("Name", "");
            if (language==null) {
              tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            }
            else if (language.equals("e")) {
              tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            } else if (language.equals("t")) {
            tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradios.setText(R.string.setting_tamilT);
                tamilradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishT);
                tv_ok.setText(R.string.ok_ta);
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            tamilradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tamilradios.setChecked(true);

                    editor.putString("Name", Tamil);
                    editor.apply();
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tv_ok.setText(R.string.ok_ta);
                    onTamilChange();
                }
            });
            englishradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    englishradios.setChecked(true);
                    editor.putString("Name", english);
                    editor.apply();
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tv_ok.setText(R.string.ok_en);
                    onEnglishShow();
                }
            });
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            wmlp.copyFrom(window.getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            wmlp.width = size.x;
            wmlp.height = size.y;

            window.setAttributes(wmlp);

            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(dialogLayout);
            dialog.setTitle("");
            WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
            param.windowAnimations = R.style.BottomDialogsAnimation;
            dialog.show();

        }else if (id == R.id.nav_logout) {
            // Uses the userId field; without an id the login screen gets LoginPageRedirect set to
            // 2, which the grid's logout box does not send.
            if (userId.equals("")|userId.isEmpty()) {
                Intent intent = new Intent(ChooseOption.this, Login.class);
                intent.putExtra("LoginPageRedirect", 2);
                startActivity(intent);

            } else {
                SharedPreference.removeDefaults("name",getApplicationContext());
                SharedPreference.removeDefaults("token", getApplicationContext());
                SharedPreference.removeDefaults("userid",getApplicationContext());
                SharedPreference.removeDefaults("email", getApplicationContext());
                SharedPreference.removeDefaults("mobile", getApplicationContext());
                Intent intent = new Intent(ChooseOption.this, SplashScreen.class);
                startActivity(intent);

            }
        }
        // Every branch ends here, so the drawer closes and true marks the item as handled, even
        // after finish has been called.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the intro popup: nine text lines and a language image, with Tamil texts set first as
     * the default and replaced only when the stored code is "e", so any other code shows the T
     * texts.
     */
    public void AlertDialogPop(final int popupType) {
        final AlertDialog dialog = new AlertDialog.Builder(ChooseOption.this).create();
        // This animation is set again on the same attributes object just before show.
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        param.windowAnimations = R.style.DialogAnimation;
        LayoutInflater inflate = getLayoutInflater();
        final View view = inflate.inflate(R.layout.activity_abouthospitalpopup, null);
        // Both preference fields are reassigned here because the image's tap listener reads
        // sharedpreferences later.
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        final LinearLayout ln_close = (LinearLayout) view.findViewById(R.id.ln_close);
        final TextView tv_zero = (TextView) view.findViewById(R.id.tv_zero);
        final TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        final TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        final TextView tv_three = (TextView) view.findViewById(R.id.tv_three);
        final TextView tv_four = (TextView) view.findViewById(R.id.tv_four);
        final TextView tv_five = (TextView) view.findViewById(R.id.tv_five);
        final TextView tv_six = (TextView) view.findViewById(R.id.tv_six);
        final TextView tv_seven = (TextView) view.findViewById(R.id.tv_seven);
        final TextView tv_eight = (TextView) view.findViewById(R.id.tv_eight);
        final ImageView img_lang = (ImageView) view.findViewById(R.id.img_lang);

        tv_zero.setText(R.string.intro0T);
        tv_one.setText(R.string.intro1T);
        tv_two.setText(R.string.intro2T);
        tv_three.setText(R.string.intro3T);
        tv_four.setText(R.string.intro4T);
        tv_five.setText(R.string.intro5T);
        tv_six.setText(R.string.intro6T);
        tv_seven.setText(R.string.intro7T);
        tv_eight.setText(R.string.intro8T);
        img_lang.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.language, 50, 50));
        if (language.equals("e")) {
            tv_zero.setText(R.string.intro0E);
            tv_one.setText(R.string.intro1E);
            tv_two.setText(R.string.intro2E);
            tv_three.setText(R.string.intro3E);
            tv_four.setText(R.string.intro4E);
            tv_five.setText(R.string.intro5E);
            tv_six.setText(R.string.intro6E);
            tv_seven.setText(R.string.intro7E);
            tv_eight.setText(R.string.intro8E);
            img_lang.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.languageta, 50, 50));
        } else if (language.equals("t")) {
            tv_zero.setText(R.string.intro0T);
            tv_one.setText(R.string.intro1T);
            tv_two.setText(R.string.intro2T);
            tv_three.setText(R.string.intro3T);
            tv_four.setText(R.string.intro4T);
            tv_five.setText(R.string.intro5T);
            tv_six.setText(R.string.intro6T);
            tv_seven.setText(R.string.intro7T);
            tv_eight.setText(R.string.intro8T);
            img_lang.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.language, 50, 50));

        }
        ln_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        img_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the toolbar toggle, this switches away from the stored language. It also
                // updates the screen behind the popup through onEnglishShow or onTamilChange.
                clickCount++;
                System.out.println("count" + clickCount);
                // The popup's texts are swapped here directly because onEnglishShow and
                // onTamilChange only update the activity's own views.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    editor.apply();
                    tv_zero.setText(R.string.intro0E);
                    tv_one.setText(R.string.intro1E);
                    tv_two.setText(R.string.intro2E);
                    tv_three.setText(R.string.intro3E);
                    tv_four.setText(R.string.intro4E);
                    tv_five.setText(R.string.intro5E);
                    tv_six.setText(R.string.intro6E);
                    tv_seven.setText(R.string.intro7E);
                    tv_eight.setText(R.string.intro8E);
                    onEnglishShow();
                    img_lang.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.languageta, 50, 50));
                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();
                    tv_zero.setText(R.string.intro0T);
                    tv_one.setText(R.string.intro1T);
                    tv_two.setText(R.string.intro2T);
                    tv_three.setText(R.string.intro3T);
                    tv_four.setText(R.string.intro4T);
                    tv_five.setText(R.string.intro5T);
                    tv_six.setText(R.string.intro6T);
                    tv_seven.setText(R.string.intro7T);
                    tv_eight.setText(R.string.intro8T);
                    onTamilChange();
                    img_lang.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.language, 50, 50));

                }
            }
        });
        // The first-run popup stays open; later popups close themselves after 20 seconds
        Handler handler = new Handler();
        // The timer is posted for every popup type and the type is checked when it fires, so type
        // 1 simply ignores it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupType != 1) {
                    dialog.dismiss();
                }

            }
        }, 20000);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        wmlp.width = size.x;
        wmlp.height = size.y;

        window.setAttributes(wmlp);

        // Cancelable, unlike the settings dialog, so back or an outside tap also closes the popup.
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(view);
        dialog.setTitle("");
        WindowManager.LayoutParams windowAttributes = dialog.getWindow().getAttributes();
        windowAttributes.windowAnimations = R.style.DialogAnimation;
        // BadTokenException is thrown when the activity's window is gone, for example when the
        // delayed first-run call fires after the user has left; catching it skips the popup.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the cache directory on every destroy, then writes IS_FIRST_RUN false through the
        // default-preferences editor opened in onCreate.
        super.onDestroy();

        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_FIRST_RUN", false);
        editor.apply();
    }

    /**
     * Removes the app's cache directory and everything inside it; any exception is caught here, so
     * callers never see one.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, since a directory can only be removed once empty. Example:
     * cache/a/b.txt goes b.txt, then a, then cache. The first failed child returns false at once,
     * leaving later entries and the parent in place; a plain file skips the loop and is deleted
     * directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Shared handler for the four boxes registered in onCreate; gallery uses the one-argument
     * CallIntent, the testimonial box starts VideoHospital directly, and any other view id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gallery_box:
                new CallIntent(this);
                break;
            case R.id.video_box:
                new CallIntent(this,"video");
                break;
            case R.id.ll_testimonial:
                startActivity(new Intent(ChooseOption.this,VideoHospital.class));
                break;
            case R.id.ll_discharge:
                new CallIntent(this,"discharge");

                break;
        }
    }
    // Logs the Firebase reg id stored in shared preferences
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("stanley_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);
    }
    /**
     * Inner class rather than static so doInBackground can call the activity's getPackageName; the
     * base onPostExecute only logs, and the copy in onCreate overrides it.
     */
    @SuppressLint("StaticFieldLeak")
    public class VersionChecker extends AsyncTask<String, String, String>{

        @Override
        protected String doInBackground(String... params) {
            // These are process-wide system properties, so they stay set for all other code in the
            // process after the task ends.
            System.setProperty("javax.net.debug", "all");
            System.setProperty("https.protocols","TLSv1.2");
            try {


                // Fetches the store page for this package with a two-second timeout and returns
                // the own text of the first element matching the selector; when nothing matches,
                // first() gives null and the ownText call throws into the catch below, which
                // returns null.
                String newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it")
                        .timeout(2000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first()
                        .ownText();

                Log.e(TAG,"newVersion " + newVersion);

                return newVersion;
            } catch (Exception e) {

                Log.e(TAG,"newVersion "+ e.getMessage());

                return null;
            }
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            // onCreate's checker overrides this to compare the result; here it is only logged.
            Log.d("update", "playstore version " + onlineVersion);
        }
    }

    @Override
    protected void onPause() {
        // Dropping the receiver here means broadcasts sent while the screen is paused are not
        // delivered; onResume registers it again.
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }


}
