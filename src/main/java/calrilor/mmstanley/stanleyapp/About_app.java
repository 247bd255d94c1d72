/*
 * Shows an about screen whose seven text views and navigation drawer titles switch between English
 * and Tamil. The choice comes from the "Name" entry of the "Language" preferences file, where "e"
 * means English and "t" means Tamil. onCreate binds the views and menu items, fills in the Tamil
 * texts with the installed version name, and applies the stored language; onResume applies it
 * again each time the screen comes back. The two toggle views, the settings dialog and the drawer
 * all share that preference entry and call onEnglishView or onTamilView, which need every view and
 * menu item already looked up by onCreate. Destroying the screen deletes the app's cache
 * directory.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.CallIntent;

public class About_app extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    private static final String TAG = "About_app";
    TextView data1, data2, data3, data4, data5, data6, data7;
    /**
     * english and Tamil hold the two codes written under the "Name" key; language caches the last
     * value read from it, and userId is the stored login id, read only once in onCreate.
     */
    String english = "e", Tamil = "t", language, userId = "";
    /**
     * Both fields end up pointing at the "Language" preferences file, one opened through the
     * activity and one through the application context, so an edit through either is seen by reads
     * through the other.
     */
    SharedPreferences sharedpreferences, languagePreferences;
    Context context;
    ImageView language_select, logo, navigation;
    /**
     * This tap counter is shared by both language toggles. The stored choice, not the count,
     * picks the language: a tap with "e" stored gives Tamil, and any other gives English.
     */
    int clickCount = 0;
    Dialog dialog;
    DrawerLayout mDrawerLayout;
    TextView languagenavigation, closenavigation;
    String versionName = "1.0";

    /**
     * These menu items are kept as fields so that onEnglishView and onTamilView can retitle the
     * drawer entries without searching the menu again.
     */
    MenuItem nav_dashboard;
    MenuItem nav_home;
    MenuItem nav_service;
    MenuItem nav_aboutus;
    MenuItem nav_hospitalnavigator;
    MenuItem nav_commonsurgies;
    MenuItem nav_faq;
    MenuItem nav_askexperts;
    MenuItem nav_faculty;
    MenuItem nav_contactus;
    MenuItem nav_feedback;
    MenuItem nav_settings;
    MenuItem nav_logout;
    MenuItem nav_gallery;
    MenuItem nav_video;
    MenuItem nav_testimonial;
    MenuItem nav_discharge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // The title bar must be dropped before setContentView, because the window features are
        // fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aboutapp_navigation);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu nav_Menu = navigationView.getMenu();

        nav_dashboard = nav_Menu.findItem(R.id.nav_dashboard);
        nav_home = nav_Menu.findItem(R.id.nav_home);
        nav_service = nav_Menu.findItem(R.id.nav_service);
        nav_aboutus = nav_Menu.findItem(R.id.nav_aboutus);
        nav_hospitalnavigator = nav_Menu.findItem(R.id.nav_hospitalnavigator);
        nav_commonsurgies = nav_Menu.findItem(R.id.nav_commonsurgies);
        nav_faq = nav_Menu.findItem(R.id.nav_faq);
        nav_askexperts = nav_Menu.findItem(R.id.nav_askexperts);
        nav_faculty = nav_Menu.findItem(R.id.nav_faculty);
        nav_contactus = nav_Menu.findItem(R.id.nav_contactus);
        nav_feedback = nav_Menu.findItem(R.id.nav_feedback);
        nav_settings = nav_Menu.findItem(R.id.nav_settings);
        nav_logout = nav_Menu.findItem(R.id.nav_logout);
        nav_gallery = nav_Menu.findItem(R.id.nav_gallery);
        nav_video = nav_Menu.findItem(R.id.nav_video);
        nav_testimonial = nav_Menu.findItem(R.id.nav_testimonial);
        nav_discharge = nav_Menu.findItem(R.id.nav_discharge);
        // The lookups must all finish before any call to onEnglishView or onTamilView, which write
        // to these views and to the menu items above without null checks.
        data1 = findViewById(R.id.data1);
        data2 = findViewById(R.id.data2);
        data3 = findViewById(R.id.data3);
        data4 = findViewById(R.id.data4);
        data5 = findViewById(R.id.data5);
        data6 = findViewById(R.id.data6);
        data7 = findViewById(R.id.data7);
        logo = findViewById(R.id.logoicon);
        navigation = findViewById(R.id.navigationimage);
        closenavigation = findViewById(R.id.nav_left);
        languagenavigation = findViewById(R.id.nav_right);
        language_select = findViewById(R.id.languge_select);
        data1.setText(R.string.aboutapp1T);
        data2.setText(R.string.aboutapp2T);
        try {
            // Reads the installed version string; for example a versionName of "2.3" makes data3
            // read the aboutapp3T text followed by " 2.3". If the package lookup fails, "1.0" is
            // shown instead.
            versionName = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        data3.setText(getResources().getString(R.string.aboutapp3T)+" "+versionName);
        data4.setText(R.string.aboutapp4T);
        data5.setText(R.string.aboutapp5T);
        data6.setText(R.string.aboutapp6T);
        data7.setText(R.string.aboutapp7T);
        try {
            Picasso.with(this)
                    .load(R.drawable.language)
                    .into(language_select);
            Picasso.with(this)
                    .load(R.drawable.mirrorminds)
                    .into(logo);
        } catch (OutOfMemoryError e) {

            Picasso.with(this)
                    .load(R.drawable.language)
                    .into(language_select);

            Picasso.with(this)
                    .load(R.drawable.mirrorminds)
                    .into(logo);
        }

        //Hamburger
        userId = SharedPreference.getDefaults(getApplicationContext(), "userid");
        // This hard-coded English title is only the starting value; once a language is stored,
        // onEnglishView or onTamilView replaces it with the matching string resource.
        if (userId.equals("") || userId.isEmpty()) {
            nav_logout.setTitle("Login");
        } else {
            nav_logout.setTitle("Logout");
        }
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the logo opens the address in whatever app handles ACTION_VIEW for a web
                // link.
                Uri uri = Uri.parse("http://www.appvendor.example/");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        //language change
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language",Context.MODE_PRIVATE);
        // Nothing is stored on first run, so getString returns "" and none of the branches below
        // match; the screen then keeps the Tamil texts set above, the menu titles from the layout,
        // and the icon loaded earlier.
        language = languagePreferences.getString("Name", "");

        if(language==null){
            onTamilView();
            Picasso.with(this)
                    .load(R.drawable.languageta)
                    .into(language_select);
        } else if(language.equals("e")){
            onEnglishView();
            Picasso.with(this)
                    .load(R.drawable.languageta)
                    .into(language_select);
        } else if(language.equals("t")){
            onTamilView();
            Picasso.with(this)
                    .load(R.drawable.language)
                    .into(language_select);
        }

        // This tap handler and the one on languagenavigation do the same work. A tap on either one
        // flips the language.
        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is only printed; it plays no part in choosing the language.
                clickCount++;
                System.out.println("count"+clickCount);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // apply writes to disk in the background, but the in-memory value changes right
                // away, so the next tap reads the code just saved and flips back. An empty or "t"
                // value selects English here.
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    editor.apply();
                    onEnglishView();
                    // Each language shows its own icon: English shows languageta and Tamil shows
                    // language. The same pairing is used in onCreate, onResume and the settings
                    // dialog.
                    Picasso.with(About_app.this)
                            .load(R.drawable.languageta)
                            .into(language_select);

                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();
                    onTamilView();
                    Picasso.with(About_app.this)
                            .load(R.drawable.language)
                            .into(language_select);
                }
            }
        });
        languagenavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flip as the language_select handler: store "e" unless "e" is already
                // stored, then redraw the texts and swap the icon on language_select, not on this
                // view.
                clickCount++;
                System.out.println("count"+clickCount);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (!english.equals(sharedpreferences.getString("Name", ""))) {
                    editor.putString("Name", english);
                    editor.apply();
                    onEnglishView();
                    Picasso.with(About_app.this)
                            .load(R.drawable.languageta)
                            .into(language_select);

                } else {
                    editor.putString("Name", Tamil);
                    editor.apply();
                    onTamilView();
                    Picasso.with(About_app.this)
                            .load(R.drawable.language)
                            .into(language_select);
                }

            }
        });

        // One drawer is shared by the hamburger image, which opens it from the start edge, and the
        // close label, which closes every open drawer.
        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        closenavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawers();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start, so the stored language is applied twice then. It
        // matters mainly when this screen returns from another one that may have changed the
        // "Name" entry.
        languagePreferences = getApplicationContext().getSharedPreferences("Language",Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        if(language==null){
            onTamilView();
            Picasso.with(this)
                    .load(R.drawable.languageta)
                    .into(language_select);

        }
        else if(language.equals("e")){
            onEnglishView();
            Picasso.with(this)
                    .load(R.drawable.languageta)
                    .into(language_select);
        }
        else if(language.equals("t")){
            onTamilView();
            Picasso.with(this)
                    .load(R.drawable.language)
                    .into(language_select);
        }
    }

    /**
     * Opens the screen for the chosen item, then always closes the drawer and returns true so the
     * item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_dashboard) {
            Intent dashboard = new Intent(About_app.this,ChooseOption.class);
            startActivity(dashboard);
        } else if (id == R.id.nav_home) {
            Intent home = new Intent(About_app.this,Home.class);
            startActivity(home);
        } else if (id == R.id.nav_service) {
            Intent service = new Intent(About_app.this,Services.class);
            startActivity(service);
        } else if (id == R.id.nav_aboutus) {
            // Choosing the about item from this screen starts another instance of this same
            // activity on top of it.
            Intent aboutus = new Intent(About_app.this,About_app.class);
            startActivity(aboutus);
        }  else if (id == R.id.nav_hospitalnavigator) {
            Intent hospital = new Intent(About_app.this,HospitalNavigator.class);
            startActivity(hospital);

        }  else if (id == R.id.nav_commonsurgies) {
            Intent commonsurgies = new Intent(About_app.this,CommonSurgeries.class);
            startActivity(commonsurgies);
        }  else if (id == R.id.nav_faq) {
            Intent faq = new Intent(About_app.this,Faq_Content.class);
            faq.putExtra("value","one");
            startActivity(faq);

        }  else if (id == R.id.nav_askexperts) {
            // Only a non-empty stored user id reaches the experts screen; anyone else is sent to
            // Login instead.
            if (!userId.equals("") && userId != null) {
                Intent asktheexperts = new Intent(About_app.this, AskExperts.class);
                startActivity(asktheexperts);
            } else {
                Intent login = new Intent(About_app.this, Login.class);
                startActivity(login);
            }
        }  else if (id == R.id.nav_faculty) {
            Intent faculty = new Intent(getApplicationContext(), Faculty.class);
            faculty.putExtra("value","one");
            startActivity(faculty);

        }  else if (id == R.id.nav_gallery) {
            // Gallery, video, testimonial and discharge all go through CallIntent, which receives
            // this activity and, for all but gallery, a string naming the section.
            new CallIntent(About_app.this);
        }  else if (id == R.id.nav_video) {
            new CallIntent(About_app.this,"video");
        }   else if (id == R.id.nav_testimonial) {
            new CallIntent(About_app.this,"testimonial");
        }  else if (id == R.id.nav_discharge) {
            new CallIntent(About_app.this,"discharge");
        }   else if (id == R.id.nav_contactus) {
            Intent contactus = new Intent(About_app.this,Contactus_Content.class);
            contactus.putExtra("value","one");
            startActivity(contactus);

        }   else if (id == R.id.nav_feedback) {
            Intent feedback = new Intent(About_app.this,Feedback.class);
            startActivity(feedback);

        }  else if (id == R.id.nav_settings) {
            // The settings dialog offers the same English/Tamil choice as radio buttons, labels
            // itself in the current language, and applies a choice as soon as a radio is tapped,
            // not when OK is pressed.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_language, null);
            ImageView closeIcon = dialogLayout.findViewById(R.id.close);
            RadioButton tamilradios = dialogLayout.findViewById(R.id.tamilradio);
            RadioButton englishradios = dialogLayout.findViewById(R.id.englishradio);
            final TextView tv_chooselanguagetitle = dialogLayout.findViewById(R.id.data0);
            final TextView tv_preferredlanguage = dialogLayout.findViewById(R.id.tv_preferredlanguage);
            final TextView tv_ok = dialogLayout.findViewById(R.id.tv_ok);
            sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
            languagePreferences = getApplicationContext().getSharedPreferences("Language",Context.MODE_PRIVATE);
            // Reread here so that the dialog reflects a language changed by the toggles since
            // onCreate; with an empty value no branch runs and neither radio starts checked.
            language = languagePreferences.getString("Name", "");

            if(language==null){
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            } else if(language.equals("e")) {
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            }else if(language.equals("t")) {
                tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradios.setText(R.string.setting_tamilT);
                tamilradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishT);
                tv_ok.setText(R.string.ok_ta);
            }

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // OK and the close icon both only dismiss, because any choice has already been saved
            // by the radio handlers.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // One editor serves both radio handlers; each apply commits only the single "Name"
            // string put just before it.
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            tamilradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RadioButton) v).setChecked(true);
                    // Saves "t", relabels the dialog in Tamil, and redraws the activity behind it,
                    // so the screen below already matches when the dialog closes.
                    editor.putString("Name", Tamil);
                    editor.apply();
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tamilradios.setText(R.string.setting_tamilT);
                    englishradios.setText(R.string.setting_EnglishT);
                    tv_ok.setText(R.string.ok_ta);
                    onTamilView();
                    Picasso.with(About_app.this)
                            .load(R.drawable.language)
                            .into(language_select);
                }
            });
            englishradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RadioButton) v).setChecked(true);
                    // Saves "e" and mirrors the Tamil handler: dialog labels, activity texts and
                    // the toggle icon all switch to English.
                    editor.putString("Name", english);
                    editor.apply();
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setText(R.string.setting_EnglishE);
                    tv_ok.setText(R.string.ok_en);
                    onEnglishView();
                    Picasso.with(About_app.this)
                            .load(R.drawable.languageta)
                            .into(language_select);
                }
            });
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The current window attributes are copied first so that only width and height change;
            // both are set to the full display size in pixels from Display.getSize.
            layoutParams.copyFrom(window.getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            layoutParams.width = point.x;
            layoutParams.height = point.y;
            window.setAttributes(layoutParams);
            // Back presses and taps outside the dialog leave it open; only the close icon and OK
            // dismiss it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(dialogLayout);
            dialog.setTitle("");
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
            dialog.show();

        } else if (id == R.id.nav_logout) {
            // With no stored user id this item opens Login. Otherwise it removes the five stored
            // account keys and restarts at SplashScreen.
            if ((userId.equals("")) | (userId.isEmpty())) {
                Intent login = new Intent(About_app.this, Login.class);
                startActivity(login);
            } else {
                SharedPreference.removeDefaults("name", getApplicationContext());
                SharedPreference.removeDefaults("token", getApplicationContext());
                SharedPreference.removeDefaults("userid", getApplicationContext());
                SharedPreference.removeDefaults("email", getApplicationContext());
                SharedPreference.removeDefaults("mobile", getApplicationContext());
                Intent splash = new Intent(About_app.this, SplashScreen.class);
                startActivity(splash);
            }
        }
        // Runs for every item, including the dialog case, so the drawer is closed behind the
        // settings dialog.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Puts every label into English: the seven about texts, every cached drawer title, and the
     * login/logout title, which depends on whether userId is non-empty.
     */
    private void onEnglishView() {
        data1.setText(R.string.co1E);
        data2.setText(R.string.co2E);
        data3.setText(R.string.co3E);
        data4.setText(R.string.co4E);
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
        if (!userId.equals("") && !userId.isEmpty()) {
            nav_logout.setTitle(R.string.navlogoutenglish);
        } else {
            nav_logout.setTitle(R.string.navloginenglish);
        }
        data1.setText(R.string.aboutapp1E);
        data2.setText(R.string.aboutapp2E);
        // The version name read in onCreate is appended after a space, keeping data3 the same
        // shape in both languages.
        data3.setText(getResources().getString(R.string.aboutapp3E)+" "+versionName);
        // The "Powered By" label is built from an HTML font tag so that it shows in that fixed
        // color, not the view's own text color.
        data4.setText(Html.fromHtml(" <font color='#163174'>Powered By</font> "));
        data5.setText(R.string.aboutapp5E);
        data6.setText(R.string.aboutapp6E);
        data7.setText(R.string.aboutapp7E);
        //hamburger
        nav_testimonial.setTitle(R.string.nav_testimonial_en);
        nav_discharge.setTitle(R.string.nav_discharge_en);
    }

    /**
     * Tamil counterpart of onEnglishView: it sets the same views and menu items in the same order,
     * using the Tamil string resources and a Tamil-script HTML label with the same color for
     * data4.
     */
    private void onTamilView() {
        data1.setText(R.string.co1T);
        data2.setText(R.string.co2T);
        data3.setText(R.string.co3T);
        data4.setText(R.string.co4T);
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

        // The userId read in onCreate decides between the logout and login titles.
        if (!userId.equals("") && !userId.isEmpty()) {
            nav_logout.setTitle(R.string.navlogouttamil);
        } else {
            nav_logout.setTitle(R.string.navlogintamil);
        }

        data1.setText(R.string.aboutapp1T);
        data2.setText(R.string.aboutapp2T);
        data3.setText(getResources().getString(R.string.aboutapp3T)+" "+versionName);
        data4.setText(Html.fromHtml("  <font color='#163174'>இயக்கப்படுவது</font> "));
        data5.setText(R.string.aboutapp5T);
        data6.setText(R.string.aboutapp6T);
        data7.setText(R.string.aboutapp7T);
        //hamburger
        nav_testimonial.setTitle(R.string.nav_testimonial_ta);
        nav_discharge.setTitle(R.string.nav_discharge_ta);
    }

    @Override
    protected void onDestroy() {
        // Cleanup starts after the activity is finished: the app's cache directory is removed, and
        // any exception from that is printed instead of being thrown.
        finish();
        super.onDestroy();
        try {
            // The cache directory belongs to the whole app, so files cached by other screens are
            // deleted whenever this screen is destroyed.
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both calls only request a garbage collection; the runtime may ignore them.
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the cache directory only when it exists and is a directory, and ignores any
     * exception raised along the way.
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
     * Deletes depth-first: each child is deleted before its parent, and plain files go straight to
     * delete. For example cache/a/b.txt removes b.txt, then a, then cache. The first child that
     * fails stops the walk with false and leaves the rest in place.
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
        }
        // A directory's own delete succeeds only once it is empty, which is why its children are
        // removed first.
        return dir.delete();
    }
}
