/*
 * Shows a contact screen whose texts switch between English and Tamil according to the code stored
 * under "Name" in the "Language" preferences. It offers map navigation, dialing and email both
 * from icons in the layout and from a floating PromotedActionsLibrary menu. onCreate binds views
 * into fields, several of them static, reads the user id, language and display mode, then runs
 * onEnglishView or onTamilView, ChangeMode and AddMenuView in that order. The static views and
 * mActivity let the static ChangeMode recolor the most recently created instance. A navigation
 * drawer routes to other screens, opens a language dialog and handles login or logout, and
 * destroying the activity deletes its cache directory recursively.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import talneVik.dialogAlert.OnNightMode;
import talneVik.dialogAlert.ShowImageDialog;
import talneVik.font.ImageIcon;
import talneVik.menuAnimation.PromotedActionsLibrary;
import talneVik.seekbar.Slider;

public class Contactus_Content extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener,PromotedActionsLibrary.PromoteMenuItemClickListener {

    /**
     * Shared by the dial and email branches of both click handlers; each branch assigns a new
     * Intent before starting it, so no extras carry over between taps.
     */
    Intent intent;

    AlertDialog dialogTextView;

    /**
     * Looked up once in onCreate from the drawer menu; onEnglishView and onTamilView retitle them,
     * so those methods must not run before onCreate has filled these fields.
     */
    MenuItem nav_dashboard,nav_home,nav_service,nav_aboutus,nav_gallery,nav_video,nav_commonsurgies,
            nav_discharge,nav_hospitalnavigator,nav_testimonial,nav_contactus,nav_faq,nav_faculty,
            nav_feedback,nav_settings,nav_logout, nav_askexperts;


    /**
     * image1 shows the downsampled hours image and opens it full size when tapped; language_select
     * is the toggle whose icon Picasso swaps whenever the language changes.
     */
    ImageView navigation, language_select,image1,image2,image3,iv_back;

    /**
     * Static so that the static ChangeMode can recolor them without an instance; they always refer
     * to the views of the instance that ran onCreate last.
     */
    private static CardView cv_first;
    private static LinearLayout ll_top;
    private static RelativeLayout rl_home;
    /**
     * Static content texts shared with ChangeMode; onEnglishView and onTamilView rewrite their
     * text, and ChangeMode rewrites their colors.
     */
    public static TextView data0,data1,data2,data3,data4,data5,data6,data8,data9,closenavigation,languagenavigation;

    /**
     * Tag for the Log.e calls made when starting the map navigation intent fails.
     */
    public static final String TAG = Contactus_Content.class.getSimpleName();

    TextView tv_ok,tv_change_text_size,tv_current_size;
    /**
     * Set in onCreate and used by ChangeMode to reach Resources; calling ChangeMode before any
     * instance has run onCreate would dereference null.
     */
    private static Activity mActivity;
    /**
     * Both name the same "Language" file, whose "Name" key holds "e" for English or "t" for Tamil.
     */
    SharedPreferences sharedpreferences,languagePreferences;
    DrawerLayout mDrawerLayout;
    RelativeLayout rl_menu;
    /**
     * Floating action menu; it stays null until AddMenuView first runs, and AddMenuView replaces
     * it on each call.
     */
    PromotedActionsLibrary promotedActionsLibrary;

    /**
     * Icon-font TextViews; each is styled by ImageIcon.imageLogo and the nav, mail and call icons
     * forward taps to onClick.
     */
    public static TextView tv_mail_icon,tv_call_icon,tv_loc_icon,tv_nav_icon;

    /**
     * language caches the stored "Name" code, value holds the "value" extra from the starting
     * intent, and userId decides both the Login/Logout drawer title and the logout branch.
     */
    String language,value,userId="";

    /**
     * Codes written under "Name"; these must match the literals "e" and "t" compared in onCreate
     * and in the language dialogs.
     */
    String english = "e";
    String Tamil = "t";

    Slider slider_screen_shot;

    /**
     * Incremented on each tap of the language toggle and only printed.
     */
    int clickCount =0;
    /**
     * Passed to addMainItem as the color of the floating menu's main button.
     */
    int menuColor=Color.WHITE;


    /**
     * Order matters here: views and mActivity are assigned before ChangeMode, and menu items plus
     * userId are read before onEnglishView or onTamilView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts Crashlytics reporting through Fabric before the layout is built.
        Fabric.with(this, new Crashlytics());

        // Window features must be requested before setContentView; Android throws an
        // AndroidRuntimeException if content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.contactus_navigation);

        // Replaces the default transition into this screen with the app's open animation.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // Stored before ChangeMode runs at the end of onCreate, since ChangeMode reads resources
        // through this field.
        mActivity = Contactus_Content.this;

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_home = (RelativeLayout) findViewById(R.id.rl_home);
        cv_first = (CardView) findViewById(R.id.cv_first);

        navigation = (ImageView) findViewById(R.id.navigationimage);
        closenavigation = (TextView) findViewById(R.id.nav_left);
        languagenavigation = (TextView) findViewById(R.id.nav_right);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        navigation = (ImageView) findViewById(R.id.navigationimage);
        image1 = (ImageView) findViewById(R.id.image1);


        // The hamburger image opens the drawer from the start edge; the nav_left text closes it
        // again.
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

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer selections arrive in onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

        // All menu items are captured once here so the language methods can retitle them later.
        Menu menu = navigationView.getMenu();
        nav_dashboard = menu.findItem(R.id.nav_dashboard);
        nav_home = menu.findItem(R.id.nav_home);
        nav_service =menu.findItem(R.id.nav_service);
        nav_aboutus =menu.findItem(R.id.nav_aboutus);
        nav_hospitalnavigator =menu.findItem(R.id.nav_hospitalnavigator);
        nav_commonsurgies=menu.findItem(R.id.nav_commonsurgies);
        nav_faq =menu.findItem(R.id.nav_faq);
        nav_askexperts =menu.findItem(R.id.nav_askexperts);
        nav_contactus =menu.findItem(R.id.nav_contactus);
        nav_faculty =menu.findItem(R.id.nav_faculty);
        nav_feedback =menu.findItem(R.id.nav_feedback);
        nav_settings =menu.findItem(R.id.nav_settings);
        nav_logout =menu.findItem(R.id.nav_logout);
        nav_gallery =menu.findItem(R.id.nav_gallery);
        nav_video =menu.findItem(R.id.nav_video);
        nav_testimonial =menu.findItem(R.id.nav_testimonial);
        nav_discharge =menu.findItem(R.id.nav_discharge);

        // Read before any language method runs, because both choose the Login or Logout title from
        // this value.
        userId = SharedPreference.getDefaults(getApplicationContext(), "userid");

        data0 = (TextView) findViewById(R.id.data0);
        data1 = (TextView) findViewById(R.id.data1);
        data2 = (TextView) findViewById(R.id.data2);
        data3 = (TextView) findViewById(R.id.data3);
        data4 = (TextView) findViewById(R.id.data4);
        data5 = (TextView) findViewById(R.id.data5);
        data6 = (TextView) findViewById(R.id.data6);
        data8 = (TextView) findViewById(R.id.data8);
        data9 = (TextView) findViewById(R.id.data9);

        rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);

        language_select = (ImageView) findViewById(R.id.languge_select);

        tv_mail_icon  = (TextView) findViewById(R.id.tv_mail_icon);
        tv_call_icon = (TextView) findViewById(R.id.tv_call_icon);
        tv_loc_icon = (TextView) findViewById(R.id.tv_loc_icon);
        tv_nav_icon = (TextView) findViewById(R.id.tv_nav_icon);

        // Each icon TextView gets the icon font so its text draws as a glyph.
        ImageIcon.imageLogo.apply(this,tv_mail_icon);
        ImageIcon.imageLogo.apply(this,tv_call_icon);
        ImageIcon.imageLogo.apply(this,tv_loc_icon);
        ImageIcon.imageLogo.apply(this,tv_nav_icon);


        // These views share the single onClick switch below, keyed by view id.
        tv_nav_icon.setOnClickListener(this);
        tv_mail_icon.setOnClickListener(this);
        tv_call_icon.setOnClickListener(this);
        data8.setOnClickListener(this);
        data9.setOnClickListener(this);
        image1.setOnClickListener(this);



        // Decodes the hours image with a 300x300 target so a large drawable is shrunk by a
        // power-of-two sample size before it reaches memory.
        try {

            image1.setImageBitmap(decodeSampledBitmapFromResource(getResources(),
                    R.drawable.hours1new, 300, 300));

        } catch (OutOfMemoryError e) {
            image1.setImageBitmap(decodeSampledBitmapFromResource(getResources(),
                    R.drawable.hours1new, 300, 300));
        }

        // Both preference handles name the file "Language", so a write through one is seen on a
        // read through the other.
        sharedpreferences = getSharedPreferences("Language",
                Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language",
                Context.MODE_PRIVATE);

            // Empty when no language has been stored yet.
            language = languagePreferences.getString("Name", "");

        // The texts are localized only when the starting intent has a "value" extra and the stored
        // code is "e" or "t"; otherwise the layout's own texts stay, e.g. the drawer's Contact us
        // entry passes "one" and so triggers localization.
        Bundle bundle = getIntent().getExtras();
        System.out.println("bundle"+bundle);
        if (bundle != null) {
            value = bundle.getString("value");

            if (value != null){
                System.out.println("value" + value);
                if (language.equals("e")) {
                    onEnglishView();
                } else if (language.equals("t")){
                    onTamilView();
                }
            }

        }

        // Language toggle: each tap flips the stored code and relabels the screen immediately.
        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickCount = clickCount+1;
                System.out.println("count"+clickCount);

                // A fresh editor per tap; apply updates the in-memory preferences at once, so the
                // next tap's getString already sees the new code.
                SharedPreferences.Editor editor = sharedpreferences.edit();

                Bundle bundle = getIntent().getExtras();

                // Without intent extras the tap only increments the counter, and neither the
                // stored language nor the texts change.
                if (bundle != null) {
                    value = bundle.getString("value");

                // The tap switches away from the stored language: a stored "e" gives Tamil and
                // anything else gives English.
                if(!english.equals(sharedpreferences.getString("Name", ""))) {
                        // Example: stored "" or "t" makes this branch write "e" and show English;
                        // the next tap then finds "e" and switches to Tamil.
                        editor.putString("Name", english);
                        editor.apply();
                        onEnglishView();

                    }
                else {
                        editor.putString("Name", Tamil);
                        editor.apply();
                        onTamilView();

                    }
                }
            }
        });

        // 1 = normal mode, 2 = night mode
        if (SharedPreference.getDefaults(Contactus_Content.this,"select_mode")!=null){
            // "normal_mode" maps to 1 and "night_mode" to 2; any other stored value, and any
            // exception while reading it, falls back to 1.
            try {
                if (SharedPreference.getDefaults(Contactus_Content.this, "select_mode").equals("normal_mode")) {
                    ChangeMode(1);
                } else if (SharedPreference.getDefaults(Contactus_Content.this, "select_mode").equals("night_mode")){
                    ChangeMode(2);
                } else {
                    ChangeMode(1);
                }
            } catch (NullPointerException e) {
                ChangeMode(1);
            }catch (NumberFormatException e){
                ChangeMode(1);
            }catch (Exception e){
                ChangeMode(1);

            }
        }
        else {
            ChangeMode(1);
        }
        // Built last, after the colors are set; the floating menu is recreated from scratch each
        // time this runs.
        AddMenuView();
    }

    /**
     * Collapses the floating menu if it is open; exceptions are only printed, including the
     * NullPointerException thrown while promotedActionsLibrary is still null.
     */
    protected void closeMenu() {
        try {
            if (promotedActionsLibrary.isMenuOpen()) {
                promotedActionsLibrary.closeMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a menu already exists it is closed and its main button removed from rl_menu first, so
     * repeated calls do not stack main buttons.
     */
    private void AddMenuView() {
        if (promotedActionsLibrary != null) {
            closeMenu();
            rl_menu.removeView(promotedActionsLibrary.getMainItem());
        }

        promotedActionsLibrary = new PromotedActionsLibrary(this);
        promotedActionsLibrary.setup(this, rl_menu);
        // The numbers passed to addItem are the same values PromoteMenuItemSelectedEvent switches
        // on, so changing one requires changing the other.
        promotedActionsLibrary.addItem(2, R.drawable.bg_root_nav);
        promotedActionsLibrary.addItem(4, R.drawable.bg_mail);
        promotedActionsLibrary.addItem(3, R.drawable.bg_call);
        promotedActionsLibrary.addItem(1, R.drawable.bg_mode);

        promotedActionsLibrary.addMainItem(R.drawable.ic_menu_button, menuColor);
    }

    /**
     * Dispatches floating-menu taps: 1 opens the night-mode dialog, 2 starts map navigation, 3
     * opens the dialer, 4 composes an email; every case closes the menu.
     */
    @Override
    public void PromoteMenuItemSelectedEvent(View v) {
        switch (v.getId()) {
            case 1:
                // OnNightMode receives this activity and the screen name "Contact_us".
                new OnNightMode(Contactus_Content.this, "Contact_us");
                closeMenu();
                break;

            case 2:
                try{

                    Uri gmmIntentUri;
                    Intent mapIntent;

                    // A google.navigation URI limited by setPackage to Google Maps; if Maps is
                    // missing, startActivity throws ActivityNotFoundException, which the final
                    // catch logs.
                    gmmIntentUri = Uri.parse("google.navigation:q=13.1044,80.2836");
                    mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                    mapIntent.setPackage("com.google.android.apps.maps");
                   startActivity(mapIntent);

                } catch (NullPointerException e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }catch (NumberFormatException e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }catch (IllegalArgumentException e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }catch (Exception e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }
                closeMenu();
                break;

            case 3:
                // ACTION_DIAL only prefills the dialer; the user must still press call, so no call
                // permission is needed.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000 00000000"));
                startActivity(intent);
                closeMenu();
                break;

            case 4:
                // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, while
                // EXTRA_EMAIL supplies the recipient and the chooser lets the user pick each time.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL , new String[] {"contact@hospital.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(intent, "Email via..."));
                closeMenu();
                break;


            // Any other id just closes the menu.
            default: closeMenu();
        }
    }

    /**
     * Shows a full-screen language dialog whose radio buttons save the choice and relabel both the
     * dialog and this screen at once; OK and the close icon only dismiss, because the choice is
     * already stored.
     */
    private void onLanguageSelect(){

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_language, null);

        ImageView close = (ImageView) convertView.findViewById(R.id.close);
        final RadioButton tamilradios = (RadioButton) convertView.findViewById(R.id.tamilradio);
        final RadioButton englishradios = (RadioButton) convertView.findViewById(R.id.englishradio);
        final TextView tv_chooselanguagetitle = (TextView) convertView.findViewById(R.id.data0);
        final TextView tv_preferredlanguage = (TextView) convertView.findViewById(R.id.tv_preferredlanguage);

        final TextView tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);

        sharedpreferences = getSharedPreferences("Language",
                Context.MODE_PRIVATE);

        languagePreferences = getSharedPreferences("Language",
                Context.MODE_PRIVATE);

        // Read fresh each time the dialog opens, so it reflects changes made through the toggle.
        language = languagePreferences.getString("Name", "");

        if(language==null) {
            tv_chooselanguagetitle.setText(R.string.setting_titleE);
            tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
            tamilradios.setText(R.string.setting_tamilE);
            englishradios.setChecked(true);
            englishradios.setText(R.string.setting_EnglishE);
            tv_ok.setText(R.string.ok_en);
        }
        else  if(language.equals("e")) {
            tv_chooselanguagetitle.setText(R.string.setting_titleE);
            tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
            tamilradios.setText(R.string.setting_tamilE);
            englishradios.setChecked(true);
            englishradios.setText(R.string.setting_EnglishE);
            tv_ok.setText(R.string.ok_en);
        }
        else if(language.equals("t")){
            tv_chooselanguagetitle.setText(R.string.setting_titleT);
            tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
            tamilradios.setText(R.string.setting_tamilT);
            tamilradios.setChecked(true);
            englishradios.setText(R.string.setting_EnglishT);
            tv_ok.setText(R.string.ok_ta);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // One editor serves both radio buttons; each apply commits whichever code was put last.
        final SharedPreferences.Editor editor = sharedpreferences.edit();
        tamilradios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes "t", updates the activity through onTamilView, then relabels the dialog
                // in Tamil while it stays open.
                tamilradios.setChecked(true);
                editor.putString("Name", Tamil);
                editor.apply();
                onTamilView();
                tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradios.setText(R.string.setting_tamilT);
                englishradios.setText(R.string.setting_EnglishT);
                tv_ok.setText(R.string.ok_ta);
                // Loads the same toggle icon that onTamilView sets, keeping the toggle consistent
                // with the new language.
                Picasso.with(Contactus_Content.this)
                        .load(R.drawable.language).into(language_select);

            }
        });

        englishradios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                englishradios.setChecked(true);

                // Mirror of the Tamil branch: stores "e", calls onEnglishView and relabels the
                // dialog in English.
                editor.putString("Name", english);
                editor.apply();
                onEnglishView();
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);

                Picasso.with(Contactus_Content.this)
                        .load(R.drawable.languageta).into(language_select);

            }
        });


        // A transparent window background lets only the inflated layout draw, without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        //This makes the dialog take up the full screen size

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Pixel size of the default display, e.g. a 1080x1920 screen gives the dialog window
        // 1080x1920.
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);

        // Back or an outside touch may dismiss this copy of the dialog, unlike the settings copy.
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(convertView);
        dialog.setTitle("");
        // The style supplies the enter and exit animations for this dialog window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

    /**
     * The first Back press closes an open drawer; only when it is closed does Back leave the
     * screen.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Starts the screen for the chosen drawer item, then closes the drawer; returning true marks
     * the item as handled in every case.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_dashboard) {
            startActivity(new Intent(Contactus_Content.this,ChooseOption.class));
        } else if (id == R.id.nav_home) {
            startActivity(new Intent(Contactus_Content.this, Home.class));
        }
        else if (id == R.id.nav_service) {
            startActivity(new Intent(Contactus_Content.this, Services.class));
        }
        else if (id == R.id.nav_aboutus) {
            startActivity(new Intent(Contactus_Content.this, About_app.class));
        }
        else if (id == R.id.nav_hospitalnavigator) {
            startActivity(new Intent(Contactus_Content.this, HospitalNavigator.class));
        }
        else if (id == R.id.nav_commonsurgies) {
            startActivity(new Intent(Contactus_Content.this, CommonSurgeries.class));
        }
        else if (id == R.id.nav_faq) {
            // FAQ, Faculty and Contact us are started with "value" set to "one"; for this class
            // that extra is what makes onCreate localize the texts.
            Intent intent_faq = new Intent(getApplicationContext(), Faq_Content.class);
            intent_faq.putExtra("value","one");
            startActivity(intent_faq);
        }
        else if (id == R.id.nav_askexperts) {
            // Ask experts needs a non-empty stored user id; otherwise the user is sent to Login.
            String userid = SharedPreference.getDefaults(getApplicationContext(), "userid");
            if (userid != null && !userid.equals("")) {
                startActivity(new Intent(Contactus_Content.this, AskExperts.class));
            } else {
                startActivity(new Intent(Contactus_Content.this, Login.class));
            }
        }
        else if (id == R.id.nav_faculty) {
            Intent intent_faculty = new Intent(getApplicationContext(),Faculty.class);
            intent_faculty.putExtra("value","one");
            startActivity(intent_faculty);
        }
        else if (id == R.id.nav_gallery) {
            // Gallery, video, testimonial and discharge all delegate to CallIntent, told apart
            // only by the string argument.
            new CallIntent(Contactus_Content.this);
        }
        else if (id == R.id.nav_video) {
            new CallIntent(Contactus_Content.this,"video");
        }

        else if (id == R.id.nav_contactus) {
            // Starts a new instance of this activity, whose onCreate then repoints the static view
            // fields at its own views.
            Intent intent_contactus = new Intent(Contactus_Content.this,Contactus_Content.class);
            intent_contactus.putExtra("value","one");
            startActivity(intent_contactus);
        }

        else if (id == R.id.nav_testimonial) {
           new CallIntent(Contactus_Content.this,"testimonial");
        }

        else if (id == R.id.nav_discharge) {
            new CallIntent(Contactus_Content.this,"discharge");
        }

        else if (id == R.id.nav_feedback) {
            startActivity(new Intent(Contactus_Content.this, Feedback.class));
        }
        else if (id == R.id.nav_settings) {

            // Same dialog as onLanguageSelect, but not cancelable, so only the close icon or OK
            // dismiss it.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            LayoutInflater inflater = getLayoutInflater();
            View convertView = inflater.inflate(R.layout.dialog_language, null);

            ImageView close = (ImageView) convertView.findViewById(R.id.close);
            final RadioButton tamilradios = (RadioButton) convertView.findViewById(R.id.tamilradio);
            final RadioButton englishradios = (RadioButton) convertView.findViewById(R.id.englishradio);
            final TextView tv_chooselanguagetitle = (TextView) convertView.findViewById(R.id.data0);
            final TextView tv_preferredlanguage = (TextView) convertView.findViewById(R.id.tv_preferredlanguage);
            final TextView tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);

            sharedpreferences = getSharedPreferences("Language",
                    Context.MODE_PRIVATE);

            languagePreferences = getApplicationContext().getSharedPreferences("Language",
                    Context.MODE_PRIVATE);

            // Read again here so the dialog's initial labels follow the latest stored code.
            language = languagePreferences.getString("Name", "");

            if(language==null) {
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            }
            else  if(language.equals("e")) {
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
            }
            else if(language.equals("t")){
                tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradios.setText(R.string.setting_tamilT);
                tamilradios.setChecked(true);
                englishradios.setText(R.string.setting_EnglishT);
                tv_ok.setText(R.string.ok_ta);
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Both radio listeners share this editor; the stored code changes as soon as a radio
            // is tapped.
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            tamilradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tamilradios.setChecked(true);
                    editor.putString("Name", Tamil);
                    editor.apply();
                    onTamilView();
                    tv_chooselanguagetitle.setText(R.string.setting_titleT);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                    tamilradios.setText(R.string.setting_tamilT);
                    englishradios.setText(R.string.setting_EnglishT);
                    tv_ok.setText(R.string.ok_ta);
                    Picasso.with(Contactus_Content.this)
                            .load(R.drawable.language).into(language_select);

                }
            });

            englishradios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    englishradios.setChecked(true);

                    editor.putString("Name", english);
                    editor.apply();
                    onEnglishView();
                    tv_chooselanguagetitle.setText(R.string.setting_titleE);
                    tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                    tamilradios.setText(R.string.setting_tamilE);
                    englishradios.setText(R.string.setting_EnglishE);
                    tv_ok.setText(R.string.ok_en);

                    Picasso.with(Contactus_Content.this)
                            .load(R.drawable.languageta).into(language_select);

                }
            });


            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());

            //This makes the dialog take up the full screen size

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            lp.width = size.x;
            lp.height = size.y;
            window.setAttributes(lp);

            // Back and outside touches are ignored for this settings dialog.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(convertView);
            dialog.setTitle("");
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
            dialog.show();

        }

        else  if (id == R.id.nav_logout) {

            // userId is the value read in onCreate, so a login made while this activity stays
            // alive is not seen here; empty goes to Login.
            if (userId.equals("")| userId.isEmpty() ) {
                startActivity(new Intent(Contactus_Content.this, Login.class));
            } else {
                // Logout removes the five stored user keys and restarts from SplashScreen.
                SharedPreference.removeDefaults("name", getApplicationContext());
                SharedPreference.removeDefaults("token", getApplicationContext());
                SharedPreference.removeDefaults("userid", getApplicationContext());
                SharedPreference.removeDefaults("email", getApplicationContext());
                SharedPreference.removeDefaults("mobile", getApplicationContext());
                startActivity(new Intent(Contactus_Content.this, SplashScreen.class));
            }
        }

        // Closed after every selection, including the settings dialog branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Returns the largest power of two that keeps both halved dimensions above the request; e.g. a
     * 1200x1600 image with a 300x300 request halves to 600x800, goes to 2, then stops because
     * 600/2 is not above 300, so it decodes at 600x800.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size keep a sample size of 1 and decode at full
        // resolution.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The loop stops as soon as either dimension would drop to or below its request, so
            // the result never undershoots the request.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes pixels at the
     * sample size computed from those bounds.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res,

                                                         int resId, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource allocates no pixels and returns null, but
        // fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // Must be cleared before the second pass, otherwise it would again return null instead of
        // a bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the app's cache directory each time this activity is destroyed; failures are only
     * printed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //clear cache
    public static void trimCache(Context context) {
        // Deletes the whole cache directory tree when it exists; any exception is swallowed
        // without logging.
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    //delete cache
    public static boolean deleteDir(File dir) {
        // Deletes depth first: files have no children and go straight to delete, while a
        // directory's children must all succeed before the directory itself is removed.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first failed delete and returns false, leaving the remaining
                // entries in place.
                if (!success) {
                    return false;
                }
            }
        }
        // Also runs on the top directory, so trimCache removes the cache directory itself along
        // with its contents.
        return dir.delete();
    }

    /**
     * Handles taps on the layout's own views; the nav, mail and call icons repeat floating-menu
     * actions, data8 composes an email and data9 opens the dialer.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image1:
                // Opens the full-resolution hours drawable in a dialog, unlike the downsampled
                // thumbnail shown in image1.
                new ShowImageDialog(Contactus_Content.this, R.drawable.hours1new);
                break;

            case R.id.tv_nav_icon:
                try{

                    Uri gmmIntentUri;
                    Intent mapIntent;

                    // Same navigation intent as floating-menu case 2, with the same logging when
                    // no handler can start it.
                    gmmIntentUri = Uri.parse("google.navigation:q=13.1044,80.2836");
                    mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);

                } catch (NullPointerException e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }catch (NumberFormatException e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }catch (IllegalArgumentException e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }catch (Exception e){
                    Log.e(TAG, "Exception " + e.getMessage());
                }
                break;

            case R.id.tv_mail_icon:
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL , new String[] {"contact@hospital.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(intent, "Email via..."));
                break;

            case R.id.tv_call_icon:
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000 00000000"));
                startActivity(intent);
                break;

            case R.id.data8:
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL , new String[] {"contact@hospital.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(intent, "Email via..."));
                break;

            case R.id.data9:
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000 00000000"));
                startActivity(intent);
                break;
        }
    }


    /**
     * Sets the English strings on the content texts and drawer titles; it needs onCreate to have
     * bound every field it touches, including userId.
     */
    public void onEnglishView() {

        data0.setText(R.string.cuE0);
        data1.setText(R.string.cuE);
        data2.setText(R.string.cu1E);
        data3.setText(R.string.cu2E);
        data4.setText(R.string.cu3E);
        data5.setText(R.string.cu4E);
        data6.setText(R.string.cu5E);
        data8.setText(R.string.cu7E);
        data9.setText(R.string.cu8E);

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
        // An empty userId shows the Login title, any other value the Logout title, matching the
        // nav_logout branch.
        if (userId.equals("") | (userId.isEmpty())) {
            nav_logout.setTitle(R.string.navloginenglish);
        } else {
            nav_logout.setTitle(R.string.navlogoutenglish);
        }
        nav_testimonial.setTitle(R.string.nav_testimonial_en);
        nav_discharge.setTitle(R.string.nav_discharge_en);

        // While English is active the toggle shows the languageta icon.
        Picasso.with(this)
                .load(R.drawable.languageta).into(language_select);

    }

    /**
     * Tamil counterpart of onEnglishView, touching the same fields in the same order with the
     * Tamil strings.
     */
    public void onTamilView(){

        data0.setText(R.string.cuT0);
        data1.setText(R.string.cuT);
        data2.setText(R.string.cu1T);
        data3.setText(R.string.cu2T);
        data4.setText(R.string.cu3T);
        data5.setText(R.string.cu4T);
        data6.setText(R.string.cu5T);
        data8.setText(R.string.cu7T);
        data9.setText(R.string.cu8T);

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

        if (userId.equals("") | (userId.isEmpty())) {
            nav_logout.setTitle(R.string.navlogintamil);
        } else {
            nav_logout.setTitle(R.string.navlogouttamil);
        }
        nav_testimonial.setTitle(R.string.nav_testimonial_ta);
        nav_discharge.setTitle(R.string.nav_discharge_ta);

        // While Tamil is active the toggle shows the language icon.
        Picasso.with(this)
                .load(R.drawable.language).into(language_select);

    }

        // 1 = normal mode, 2 = night mode
        public static void ChangeMode(int mode) {
            // Works only through the static views and mActivity, so it recolors whichever instance
            // last ran onCreate; mode values other than 1 and 2 change nothing, and data0 is left
            // untouched by both modes.
            if (mode == 1) {
                // Normal mode: white card, black body text with data1 kept white, primary-colored
                // header and the splash background.
                cv_first.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));

                data1.setTextColor(mActivity.getResources().getColor(R.color.white));
                data2.setTextColor(mActivity.getResources().getColor(R.color.black));
                data3.setTextColor(mActivity.getResources().getColor(R.color.black));
                data4.setTextColor(mActivity.getResources().getColor(R.color.black));
                data5.setTextColor(mActivity.getResources().getColor(R.color.black));
                data6.setTextColor(mActivity.getResources().getColor(R.color.black));
                data8.setTextColor(mActivity.getResources().getColor(R.color.black));
                data9.setTextColor(mActivity.getResources().getColor(R.color.black));


                ll_top.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
                rl_home.setBackground(mActivity.getResources().getDrawable(R.drawable.splash_screen_bg));

            } else if (mode == 2) {
                // Night mode: black card and header, white body text and the black background
                // drawable.
                cv_first.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));

                data1.setTextColor(mActivity.getResources().getColor(R.color.white));
                data2.setTextColor(mActivity.getResources().getColor(R.color.white));
                data3.setTextColor(mActivity.getResources().getColor(R.color.white));
                data4.setTextColor(mActivity.getResources().getColor(R.color.white));
                data5.setTextColor(mActivity.getResources().getColor(R.color.white));
                data6.setTextColor(mActivity.getResources().getColor(R.color.white));
                data8.setTextColor(mActivity.getResources().getColor(R.color.white));
                data9.setTextColor(mActivity.getResources().getColor(R.color.white));


                ll_top.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                rl_home.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_black));
            }
        }

}
