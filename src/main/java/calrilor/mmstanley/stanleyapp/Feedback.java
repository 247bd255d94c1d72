/*
 * Shows a feedback form that checks name, e-mail, mobile number and comments in order and posts
 * them through the Retrofit APIInterface, alongside a side drawer that opens the app's other
 * screens. The language is a single "Name" entry in the "Language" shared preferences, either "e"
 * or "t". onEnglishView and onTamilView retitle the form and the drawer items from it, and they
 * are called from onCreate, onResume, the language icon and the settings dialog. Both read the
 * static userId to label the logout item as login or logout, so userId must be set before either
 * runs. A successful submit starts a new instance of this screen and finishes the current one,
 * which leaves an empty form.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.networkConnection.InternetConnection;
import calrilor.mmstanley.stanleyapp.progressBar.ProgressBarAlert;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.retroGit.FeedResponse;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.CallIntent;

/**
 * The activity is its own drawer listener, so every tap in the NavigationView registered in
 * onCreate arrives in onNavigationItemSelected.
 */
public class Feedback extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Dialog dialog;
    String language;
    /**
     * Static, so it holds the value that the most recent onCreate of any Feedback instance read
     * from the "userid" preference.
     */
    public static String userId;

    EditText  name, mobile, comments,email;
    Button submit;
    public static final String TAG = "Feedback";
    SharedPreferences languagePreferences;
    String names, mobiles, comment,emails;
    String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Exactly ten digits and nothing else, so "98765 43210" or a leading "+91" fails the check.
     */
    String MobilePattern = "[0-9]{10}";
    APIInterface apiInterface;
    FrameLayout frameLayout;
    ProgressBar progressBar;
    TextView progresstext;
    ImageView backarrow, iv_languge_select;
    TextView register, feedbactitle;
    public static TextView tv_chooselanguagetitle, tv_preferredlanguage;
    public static RadioButton tamilradios, englishradios;
    ImageView navigation;
    TextView closenavigation;
    SharedPreferences sharedpreferences;
    /**
     * These are the codes stored under "Name". Other code in this file compares against the
     * literals "e" and "t", so these fields must keep those values.
     */
    String english = "e";
    String Tamil = "t";
    /**
     * Tap counter for the language icon. The stored language, not the count, decides the next
     * one: a tap with "e" stored gives Tamil, and any other gives English.
     */
    int clickCount = 0;
    /**
     * The menu items are kept as fields so the language views can retitle them whenever the
     * language changes.
     */
    MenuItem nav_logout, nav_service, nav_aboutus, nav_hospitalnavigator, nav_commonsurgies, nav_faq, nav_faculty, nav_askexperts, nav_contactus, nav_feedback, nav_settings, nav_home, nav_dashboard, nav_gallery, nav_video, nav_testimonial, nav_discharge;
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Starts Crashlytics crash reporting through Fabric before any other setup in this screen.
        Fabric.with(this, new Crashlytics());
        // Window features must be requested before setContentView, because Android throws if a
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_navigationfeedback);
        // One Retrofit service is built per activity here and reused by dofeedback for every
        // submit.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();

        nav_dashboard = menu.findItem(R.id.nav_dashboard);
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
        nav_settings = menu.findItem(R.id.nav_settings);
        nav_logout = menu.findItem(R.id.nav_logout);
        nav_gallery = menu.findItem(R.id.nav_gallery);
        nav_video = menu.findItem(R.id.nav_video);
        nav_testimonial = menu.findItem(R.id.nav_testimonial);
        nav_discharge = menu.findItem(R.id.nav_discharge);

        iv_languge_select = findViewById(R.id.languge_select);
        feedbactitle = findViewById(R.id.title);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        comments = findViewById(R.id.comment);
        submit =  findViewById(R.id.feedback_btn);

        frameLayout = findViewById(R.id.framelayout);
        progressBar = findViewById(R.id.progressBar);
        progresstext = findViewById(R.id.progresstext);
        email= findViewById(R.id.email);
        register = findViewById(R.id.welcome);

        // Must run before the language views at the end of onCreate, because both compare userId
        // with "" to choose between the login and logout titles.
        userId= SharedPreference.getDefaults(getApplicationContext(),"userid");
        findViewById(R.id.feedback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four trimmed copies are stored in fields. The checks below and dofeedback
                // read the field text directly instead.
                names = name.getText().toString().trim();
                mobiles = mobile.getText().toString().trim();
                comment = comments.getText().toString().trim();
                emails = email.getText().toString().trim();

                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // only one toast. For example, a blank name together with a bad e-mail reports
                // only the name.
                if (name.getText().toString().equals("")) {
                    Toast.makeText(Feedback.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                }
                else if(email.getText().toString().equals("")){
                    Toast.makeText(Feedback.this, "Please Enter E-Mail Id", Toast.LENGTH_SHORT).show();
                }else if(!email.getText().toString().matches(emailPattern)){
                    Toast.makeText(Feedback.this, "Please Enter Valid E-Mail Id", Toast.LENGTH_SHORT).show();
                }else if(mobile.getText().toString().equals("")){
                    Toast.makeText(Feedback.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                }else if(!mobile.getText().toString().matches(MobilePattern)){
                    Toast.makeText(Feedback.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                }else if(comments.getText().toString().equals("")){
                    Toast.makeText(Feedback.this, "Please Enter Your Comments", Toast.LENGTH_SHORT).show();
                }else {
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    // Sends the literal "user" as the access key. dofeedback rebuilds the request
                    // from the EditText contents.
                    dofeedback("user");
                }
            }
        });
        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigation = findViewById(R.id.navigation);
        closenavigation = findViewById(R.id.nav_left);
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer from the start edge, which is the same edge
                // onNavigationItemSelected closes.
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        closenavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawers();
            }
        });

        // Both handles point at the same "Language" file. This one is used for writes and
        // languagePreferences for reads.
        sharedpreferences = getSharedPreferences("Language",
                MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
        // When no choice is stored, getString returns the "" default, which matches neither "e"
        // nor "t". Neither view method then runs, and the form keeps the texts from its layout
        // until a language is chosen.
        language = languagePreferences.getString("Name", "");

        if (language == null) {
            onTamilView();
            Picasso.with(this).load(R.drawable.languageta).into(iv_languge_select);
        } else {

            if (language.equals("e")) {
                onEnglishView();
                Picasso.with(this).load(R.drawable.languageta).into(iv_languge_select);
            } else if (language.equals("t")) {
                onTamilView();
                Picasso.with(this).load(R.drawable.language).into(iv_languge_select);
            }
        }

        // Each tap reads the stored code, writes the other one and relabels the screen at once.
        // onResume later reads the same stored value.
        iv_languge_select.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                clickCount = clickCount + 1;
                System.out.println("count" + clickCount);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    // apply updates the in-memory preferences immediately and writes to disk in
                    // the background, so the next tap's getString already sees the new code.
                    editor.apply();
                    onEnglishView();
                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();
                    onTamilView();
                }

            }
        });
    }

    /**
     * Sets the English label on the form fields, the submit button and the drawer items, and loads
     * the languageta drawable into the language icon. Every setTitle call needs its menu item
     * field, so this must not run before onCreate fills them.
     */
    private void onEnglishView() {
        feedbactitle.setText(R.string.fe1E);
        name.setHint(R.string.fe2E);
        email.setHint(R.string.fe3E);
        mobile.setHint(R.string.fe4E);
        comments.setHint(R.string.fe5E);
        submit.setText(R.string.fe6E);
        nav_dashboard.setTitle(R.string.navdashboardenglish);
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

        // An empty userId means no one is logged in, so the item becomes a login entry.
        // onNavigationItemSelected uses the same test to choose between opening Login and logging
        // out.
        if(userId.equals("")||userId.isEmpty()) {
            nav_logout.setTitle(R.string.navloginenglish);
        }else{
            nav_logout.setTitle(R.string.navlogoutenglish);
        }
        Picasso.with(this).load(R.drawable.languageta).into(iv_languge_select);
        nav_testimonial.setTitle(R.string.nav_testimonial_en);
        nav_discharge.setTitle(R.string.nav_discharge_en);
    }

    /**
     * The Tamil counterpart of onEnglishView, with the same items in the same order, except that
     * it loads the language drawable into the icon. A label added to one of the two methods must
     * also be added to the other.
     */
    private void onTamilView() {
        feedbactitle.setText(R.string.fe1T);
        name.setHint(R.string.fe2T);
        email.setHint(R.string.fe3T);
        mobile.setHint(R.string.fe4T);
        comments.setHint(R.string.fe5T);
        submit.setText(R.string.fe6T);
        nav_dashboard.setTitle(R.string.navdashboardtamil);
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

        if(userId.equals("")||userId.isEmpty()) {
            nav_logout.setTitle(R.string.navlogintamil);
        }else{
            nav_logout.setTitle(R.string.navlogouttamil);
        }
        Picasso.with(this).load(R.drawable.language).into(iv_languge_select);
        nav_testimonial.setTitle(R.string.nav_testimonial_ta);
        nav_discharge.setTitle(R.string.nav_discharge_ta);
    }
    /**
     * Sends the form when InternetConnection reports a network and shows the progress view during
     * the call. On Android, Retrofit's enqueue runs the request off the main thread and delivers
     * onResponse or onFailure on the main thread, so the callbacks can update views and show
     * toasts directly. Every path that stays on this screen hides the progress view again.
     */
    public void dofeedback(String accessKey) {
        if (InternetConnection.isNetworkAvailable(Feedback.this)) {
            Log.e(TAG, "accessKey " + accessKey);
            Log.e(TAG, "accessKey " + name.getText().toString());
            Log.e(TAG, "accessKey " + email.getText().toString());
            Log.e(TAG, "accessKey " + mobile.getText().toString());
            Log.e(TAG, "accessKey " + comments.getText().toString());
            // Shown before the request is queued. Each path below that keeps this screen open
            // calls ProgressBarHide.
            ProgressBarAlert.ProgressBarView(getApplicationContext(), frameLayout, progressBar, progresstext);

            // The argument order follows doFeedback's parameters: access key, name, e-mail, mobile
            // and comments.
            Call<FeedResponse> call = apiInterface.doFeedback(
                    accessKey, name.getText().toString(), email.getText().toString(), mobile.getText().toString(), comments.getText().toString());
            call.enqueue(new Callback<FeedResponse>() {
                @Override
                public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                    Log.e(TAG, response.code() + "");
                    // The server reports success as the string "true" in the status field, not as a
                    // boolean. Any other HTTP code frees the form as a transport failure does.
                    if (response.code() == 200) {
                        FeedResponse feedResponse = response.body();
                        Log.e(TAG, feedResponse.getStatus());
                        if (feedResponse.getStatus().equals("true")) {
                            // Starting a new Feedback and finishing this one clears the form after
                            // a successful send.
                            startActivity(new Intent(Feedback.this, Feedback.class));
                            Toast.makeText(Feedback.this, "Feedback Sent Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                            Toast.makeText(Feedback.this, "Not Sent", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e(TAG, "Database error ");
                        ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                        Toast.makeText(Feedback.this, "Server or network Connection Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FeedResponse> call, Throwable e) {
                    // Reached on transport errors and when the response body cannot be converted
                    // into FeedResponse.
                    Log.e(TAG, e.toString());
                    ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
                    Toast.makeText(Feedback.this, "Server or network Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No network is reported, so nothing is sent and the form is released immediately.
            ProgressBarAlert.ProgressBarHide(frameLayout, progressBar, progresstext);
            Toast.makeText(Feedback.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Re-reads the stored language each time the screen comes to the front, so a choice made on
     * another screen shows here. On first start it repeats the language setup done at the end of
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        languagePreferences = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");

        if (language == null) {
            onTamilView();
            Picasso.with(this).load(R.drawable.languageta).into(iv_languge_select);
        } else {

            if (language.equals("e")) {
                onEnglishView();
                Picasso.with(this).load(R.drawable.languageta).into(iv_languge_select);
            } else if (language.equals("t")) {
                onTamilView();
                Picasso.with(this).load(R.drawable.language).into(iv_languge_select);
            }
        }
    }

    /**
     * Each branch opens the chosen screen on top of this one without finishing it. Afterwards the
     * drawer is closed, and returning true marks the item as selected.
     */
    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_dashboard) {
            startActivity(new Intent(Feedback.this, ChooseOption.class));
        } else if (id == R.id.nav_home) {
            startActivity(new Intent(Feedback.this, Home.class));
        } else if (id == R.id.nav_service) {
            startActivity(new Intent(Feedback.this, Services.class));
        } else if (id == R.id.nav_aboutus) {
            startActivity(new Intent(Feedback.this, About_app.class));
        } else if (id == R.id.nav_hospitalnavigator) {
            startActivity(new Intent(Feedback.this, HospitalNavigator.class));
        } else if (id == R.id.nav_commonsurgies) {
            startActivity(new Intent(Feedback.this, CommonSurgeries.class));
        } else if (id == R.id.nav_faq) {
            // The FAQ, faculty and contact screens all receive the extra "value" set to "one".
            Intent intent = new Intent(Feedback.this, Faq_Content.class);
            intent.putExtra("value", "one");
            startActivity(intent);
        } else if (id == R.id.nav_faculty) {
            Intent intent = new Intent(Feedback.this, Faculty.class);
            intent.putExtra("value", "one");
            startActivity(intent);
        } else if (id == R.id.nav_askexperts) {
            // Reads the id fresh instead of using the static field, so a login made since onCreate
            // is seen here. An empty id sends the user to Login before AskExperts.
            String userId = SharedPreference.getDefaults(getApplicationContext(),"userid");
            if (userId.equals("") || userId == null) {
                startActivity(new Intent(Feedback.this, Login.class));
            }
            else {
                startActivity(new Intent(Feedback.this, AskExperts.class));
            }

        } else if (id == R.id.nav_gallery) {
            // The gallery uses the one-argument CallIntent, while testimonial, discharge and video
            // each pass their own string.
            new CallIntent(Feedback.this);
        } else if (id == R.id.nav_testimonial) {
            new CallIntent(Feedback.this, "testimonial");
        } else if (id == R.id.nav_discharge) {
            new CallIntent(Feedback.this, "discharge");
        }else if (id == R.id.nav_video) {
            new CallIntent(Feedback.this, "video");
        } else if (id == R.id.nav_contactus) {
            Intent intent = new Intent(Feedback.this, Contactus_Content.class);
            intent.putExtra("value", "one");
            startActivity(intent);
        } else if (id == R.id.nav_feedback) {

            // Opens another Feedback on top of the current one.
            startActivity(new Intent(Feedback.this, Feedback.class));
        } else if (id == R.id.nav_settings) {
            // The language dialog is built anew each time Settings is chosen. Its labels and
            // checked radio button come from the stored code, using the same "e" and "t" test as
            // the form.
            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
            LayoutInflater inflater = getLayoutInflater();
            View convertView = inflater.inflate(R.layout.dialog_language, null);
            ImageView closeIcon = convertView.findViewById(R.id.close);

            // These locals shadow the static fields of the same names, and the listeners below use
            // only the locals.
            RadioButton tamilradios = convertView.findViewById(R.id.tamilradio);
            RadioButton englishradios = convertView.findViewById(R.id.englishradio);
            TextView tv_chooselanguagetitle = convertView.findViewById(R.id.data0);
            TextView tv_preferredlanguage = convertView.findViewById(R.id.tv_preferredlanguage);
            TextView tv_ok = convertView.findViewById(R.id.tv_ok);

            sharedpreferences = getSharedPreferences("Language",
                    MODE_PRIVATE);
            languagePreferences = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
            language = languagePreferences.getString("Name", "");

            if (language == null) {
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            } else {

                if (language.equals("e")) {
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setChecked(true);
                    tv_ok.setText(R.string.ok_en);
                    englishradios.setText(R.string.setting_EnglishE);
                } else if (language.equals("t")) {
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tamilradios.setText(R.string.setting_tamilT);
                    tamilradios.setChecked(true);
                    englishradios.setText(R.string.setting_EnglishT);
                    tv_ok.setText(R.string.ok_ta);
                }
            }

            // The dialog is made non-cancelable below, so the close icon and OK are the only ways
            // to dismiss it. Neither one changes the language, because the radio buttons have
            // already saved it.
            closeIcon.setOnClickListener(new View.OnClickListener() {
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

            // A single editor is shared by both radio listeners. Each tap stores its code, applies
            // it, relabels the activity through onTamilView or onEnglishView, and relabels the
            // dialog in the same language.
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            tamilradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tamilradios.setChecked(true);

                    editor.putString("Name", Tamil);
                    editor.apply();
                    onTamilView();
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tamilradios.setText(R.string.setting_tamilT);
                    englishradios.setText(R.string.setting_EnglishT);
                    tv_ok.setText(R.string.ok_ta);
                    Picasso.with(Feedback.this).load(R.drawable.language).into(iv_languge_select);
                }
            });

            englishradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    englishradios.setChecked(true);

                    editor.putString("Name", english);
                    editor.apply();
                    onEnglishView();
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setText(R.string.setting_EnglishE);
                    tv_ok.setText(R.string.ok_en);
                    Picasso.with(Feedback.this).load(R.drawable.languageta).into(iv_languge_select);
                }
            });


            // Replaces the dialog's default window background with a transparent one, so only the
            // inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            android.view.WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

            Window window = dialog.getWindow();
            wmlp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full screen size
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The window is sized to the display: a display that getSize reports as 1080 by 1920
            // gives a dialog of 1080 by 1920.
            wmlp.width = size.x;
            wmlp.height = size.y;
            window.setAttributes(wmlp);


            dialog.setCancelable(false);
            // Must come before show, because the dialog sets up its window content when it is
            // first shown.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(convertView);
            dialog.setTitle("");
            // Set before show so the animation style applies when the dialog first appears.
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
            dialog.show();

        } else if (id == R.id.nav_logout) {
            // An empty id opens Login. Otherwise the five stored user keys are removed and the app
            // restarts from SplashScreen.
            if (userId.equals("") | userId.isEmpty()) {
                startActivity(new Intent(Feedback.this, Login.class));
            }else{
                SharedPreference.removeDefaults("name", getApplicationContext());
                SharedPreference.removeDefaults("token", getApplicationContext());
                SharedPreference.removeDefaults("userid", getApplicationContext());
                SharedPreference.removeDefaults("email", getApplicationContext());
                SharedPreference.removeDefaults("mobile", getApplicationContext());
                startActivity(new Intent(Feedback.this,SplashScreen.class));
            }
        }else if (id == R.id.nav_logout) {
            if (userId.equals("") | userId.isEmpty()) {
                startActivity(new Intent(Feedback.this, Login.class));
            }else{
                SharedPreference.removeDefaults("name", getApplicationContext());
                SharedPreference.removeDefaults("token", getApplicationContext());
                SharedPreference.removeDefaults("userid", getApplicationContext());
                SharedPreference.removeDefaults("email", getApplicationContext());
                SharedPreference.removeDefaults("mobile", getApplicationContext());
                startActivity(new Intent(Feedback.this,SplashScreen.class));
            }
        }

        // Closes the drawer after every selection, including the one that only opens the settings
        // dialog.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
