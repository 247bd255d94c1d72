/*
 * Shows one of two content pages, picked by the "value" intent extra ("one" or "two"), in English
 * or Tamil, with adjustable body text size and a normal or night colour scheme. onCreate reads the
 * "Name" entry of the "Language" preferences and the "text_size" and "select_mode" defaults. It
 * then fills four text views and up to three images, applies the colour mode and builds a floating
 * menu. The page's language icon, the menu's language dialog and its text-size dialog write those
 * same preferences and repaint the visible views at once. The activity and its views are also kept
 * in static fields so the static ChangeMode can recolour the page.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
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

import java.io.IOException;
import java.io.InputStream;

import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.BottomLayout;
import talneVik.dialogAlert.OnNightMode;
import talneVik.dialogAlert.ShowImageDialog;
import talneVik.dialogAlert.ShowImageDialogAssert;
import talneVik.menuAnimation.PromotedActionsLibrary;
import talneVik.seekbar.Slider;

/**
 * Acts as the click listener for the back arrow, the second and third images and the language
 * icon. It also receives the floating menu's item taps through PromoteMenuItemSelectedEvent.
 */
public class Home_content_page extends AppCompatActivity implements View.OnClickListener, PromotedActionsLibrary.PromoteMenuItemClickListener {

    /**
     * Log tag used by the error paths in onTextSize.
     */
    public static final String TAG = Home_content_page.class.getSimpleName();
    /**
     * These dialog widgets are bound again every time onTextSize inflates a new dialog, so they
     * always refer to the most recently opened text-size dialog.
     */
    ImageView iv_back;
    TextView  tv_ok, tv_current_size, tv_change_text_size;
    AlertDialog textSizeDialog;
    /**
     * The slider in the text-size dialog; its integer value becomes the stored "text_size" and the
     * sp size of data2 to data4.
     */
    Slider slider_screen_shot;
    /**
     * Set in onCreate and used by the static ChangeMode to reach resources. Each new instance
     * overwrites it, together with every static view field below, so ChangeMode always acts on the
     * latest page.
     */
    static Activity mActivity;
    ImageView image1, image2,image3, back, language_select;
    RelativeLayout banner2,banner3,rl_menu;
    private static RelativeLayout rl_home;
    /**
     * data1 is the heading, fixed at 11 sp on page "two" and never resized by the text-size
     * setting. data2 to data4 follow "text_size" and the colour mode.
     */
    static TextView data1, data2, data3, data4;
    /**
     * Every card starts hidden in onCreate. cv_banner_img4, cv_banner_img5, cv_tv_ten and
     * cv_tv_thriteen stay hidden in every branch. ChangeMode still recolours cv_tv_ten along with
     * cv_tv_two and cv_tv_four.
     */
    public static CardView cv_banner_img, cv_tv_two, cv_banner_img1, cv_tv_four, cv_banner_img3,cv_banner_img4,cv_banner_img5, cv_tv_ten,cv_tv_thriteen;
    /**
     * Only ChangeMode touches ll_top and rl_home after onCreate binds them.
     */
    private static LinearLayout ll_top;


    /***********************
     * Language declaration
     ********************************/
    SharedPreferences sharedpreferences, languagePreferences;
    /**
     * value is the page key from the intent extra "value", read again from the intent on every
     * language change. language is the last "Name" read from preferences, "" if nothing was
     * stored.
     */
    String value, language;
    /**
     * Codes stored under "Name". The onCreate switch and both dialogs compare against the literals
     * "e" and "t", so these two strings must keep those exact values.
     */
    String english = "e", Tamil = "t";

    /**
     * Incremented and printed on every language-icon tap; nothing else reads it.
     */
    int clickCount = 0;
    /**
     * Colour given to the menu's main button in AddMenuView.
     */
    int menuColor = Color.WHITE;

    /**
     * Null until AddMenuView first runs; closeMenu relies on its own try/catch for that case.
     */
    PromotedActionsLibrary promotedActionsLibrary;


    /**
     * Order matters here: window features come before setContentView, views are bound before
     * anything reads them, and mActivity and the static views are set before ChangeMode runs near
     * the end. The menu is built last, and only when no asset read has already returned from the
     * method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Crashlytics crash reporting for this activity before any of the layout work runs.
        Fabric.with(this, new Crashlytics());
        // Android requires window features to be requested before setContentView; requesting them
        // after the content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Picks the enter and exit animations for the transition that opened this activity.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_content_page);

        // Must happen before ChangeMode is called below, because ChangeMode reads resources only
        // through this static reference.
        mActivity = Home_content_page.this;

        // ll_top and rl_home are static only so that ChangeMode can recolour them.
        ll_top = findViewById(R.id.ll_top);
        rl_home = findViewById(R.id.rl_home);

        data1 =  findViewById(R.id.data1);
        data2 =  findViewById(R.id.data2);
        data3 =  findViewById(R.id.data3);
        data4 =  findViewById(R.id.data4);

        image1 = findViewById(R.id.imageicon1);
        image2 =  findViewById(R.id.imageicon2);
        image3 =  findViewById(R.id.imageicon3);

        banner2 =  findViewById(R.id.banner_img1);
        banner3 =  findViewById(R.id.banner_img3);

        back =  findViewById(R.id.backarrow);
        language_select =  findViewById(R.id.languge_select);

        cv_banner_img =  findViewById(R.id.cv_banner_img);
        cv_tv_two = findViewById(R.id.cv_tv_two);

        cv_banner_img1 = findViewById(R.id.cv_banner_img1);
        cv_tv_four = findViewById(R.id.cv_tv_four);

        cv_banner_img3 = findViewById(R.id.cv_banner_img3);
        cv_banner_img4 = findViewById(R.id.cv_banner_img4);
        cv_banner_img5 = findViewById(R.id.cv_banner_img5);
        cv_tv_ten = findViewById(R.id.cv_tv_ten);
        cv_tv_thriteen = findViewById(R.id.cv_tv_thriteen);
        rl_menu = findViewById(R.id.rl_menu);

        //*********** Initial visibility false ***************//

        cv_banner_img.setVisibility(View.GONE);
        // Only the value branches below make cards visible again. Without extras, or with a value
        // other than "one" or "two", every card stays hidden.
        cv_tv_two.setVisibility(View.GONE);



        cv_banner_img1.setVisibility(View.GONE);
        cv_tv_four.setVisibility(View.GONE);

        cv_banner_img3.setVisibility(View.GONE);
        cv_banner_img4.setVisibility(View.GONE);
        cv_banner_img5.setVisibility(View.GONE);
        cv_tv_ten.setVisibility(View.GONE);
        cv_tv_thriteen.setVisibility(View.GONE);

        // image1 gets no listener. image2 and image3 open enlarged dialogs through onClick.
        back.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);

        // Tapping this icon toggles between the two languages directly, without opening the menu's
        // language dialog.
        language_select.setOnClickListener(this);

        // Both fields read the same "Language" preferences file; the second goes through the
        // application context. The "" default means a first run with nothing stored falls into the
        // default branch of the switch below.
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");

        // The extras are null when the activity is started without any; the content branch is then
        // skipped and the page stays empty.
        Bundle extras = getIntent().getExtras();
        System.out.println("bundle" + extras);
        try {
            // The stored size is parsed as a float and applied in sp to data2 to data4 only. For
            // example, a stored "16" gives all three 16 sp. A null parses to a
            // NullPointerException and "abc" to a NumberFormatException. Either way the three
            // views share one value, so they all change or none does.
            data2.setTextSize(Float.parseFloat(SharedPreference.getDefaults(Home_content_page.this, "text_size")));
            data3.setTextSize(Float.parseFloat(SharedPreference.getDefaults(Home_content_page.this, "text_size")));
            data4.setTextSize(Float.parseFloat(SharedPreference.getDefaults(Home_content_page.this, "text_size")));
        } catch (NumberFormatException | NullPointerException nfe) {
            // The fallback stores 13, so the next parse here or in onTextSize succeeds. The views
            // keep their layout size for this launch.
            SharedPreference.setDefaults(Home_content_page.this, "text_size", 13);
        } catch (Exception e) {
            SharedPreference.setDefaults(Home_content_page.this, "text_size", 13);
        }
        // The value picks the content: "one" shows four cards and two images, "two" adds a fifth
        // card and a third image. The language picks the string set and the selector icon.
        if (extras != null) {
            value = extras.getString("value");
            if (value != null) {
                System.out.println("value" + value);
                // "e" uses English strings and the languageta icon, and "t" uses Tamil strings and
                // the language icon. Anything else, including the "" of a first run, also shows
                // Tamil strings but skips the BottomLayout call.
                switch (language) {
                    case "e":
                        // Page "one": the first four cards become visible. Picasso loads the hours
                        // drawables into image1 and image2, and banner3 is hidden so no third
                        // image shows.
                        if (value.equals("one")) {
                            cv_banner_img.setVisibility(View.VISIBLE);
                            cv_tv_two.setVisibility(View.VISIBLE);
                            cv_banner_img1.setVisibility(View.VISIBLE);
                            cv_tv_four.setVisibility(View.VISIBLE);
                            // BottomLayout receives the last visible card of the page: cv_tv_four
                            // here, cv_banner_img3 on page "two".
                            new BottomLayout(cv_tv_four);
                            data1.setText(R.string.hm1d1E);
                            data2.setText(R.string.hm1d2E);
                            data3.setText(R.string.hm1d3E);
                            data4.setText(R.string.hm1d4E);
                            // If an OutOfMemoryError is thrown, the catch repeats the same loads
                            // once. A second error inside the catch is not caught and propagates
                            // out of onCreate.
                            try {
                                Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                                Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);
                                banner3.setVisibility(View.GONE);
                                Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                            } catch (OutOfMemoryError e) {
                                Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                                Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);
                                banner3.setVisibility(View.GONE);
                                Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                            }
                        } else if (value.equals("two")) {
                            // Page "two" shows cv_banner_img3 in addition to the four cards of
                            // page "one".
                            cv_banner_img.setVisibility(View.VISIBLE);
                            cv_tv_two.setVisibility(View.VISIBLE);
                            cv_banner_img1.setVisibility(View.VISIBLE);
                            cv_tv_four.setVisibility(View.VISIBLE);
                            cv_banner_img3.setVisibility(View.VISIBLE);
                            new BottomLayout(cv_banner_img3);
                            data1.setText(R.string.hm2d1E);
                            // On page "two", data1 is fixed at 11 sp; page "one" leaves it at its
                            // layout size.
                            data1.setTextSize(11f);
                            data2.setText(R.string.hm2d2E);
                            data3.setText(R.string.hm2d3E);
                            data4.setText(R.string.hm2d4E);

                            try {
                                // banner3 is shown so image3 can display the third drawable.
                                banner3.setVisibility(View.VISIBLE);
                                Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                                // These two images are decoded on the main thread from the assets
                                // folder rather than through Picasso, and each stream is closed
                                // after decoding. If opening or closing throws an IOException, the
                                // return leaves onCreate entirely. The rest of this branch,
                                // ChangeMode and AddMenuView then do not run.
                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("opdtwo.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image2.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image1.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                // In the English order, image3 is already loaded before the asset
                                // reads, and only the selector icon comes after them.
                                Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                            } catch (OutOfMemoryError e) {
                                // The OutOfMemoryError path repeats every step, including both
                                // asset decodes, so it can leave onCreate early in the same way.
                                banner3.setVisibility(View.VISIBLE);
                                Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                                Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("opdtwo.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image2.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image1.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                            }
                        }
                        // Without this break, the English content would be overwritten by the
                        // Tamil case below.
                        break;
                    // The "t" branch shows the same cards as "e" but uses Tamil strings and the
                    // language icon.
                    case "t":
                        if (value.equals("one")) {
                            cv_banner_img.setVisibility(View.VISIBLE);
                            cv_tv_two.setVisibility(View.VISIBLE);
                            cv_banner_img1.setVisibility(View.VISIBLE);
                            cv_tv_four.setVisibility(View.VISIBLE);
                            new BottomLayout(cv_tv_four);
                            data1.setText(R.string.hm1d1T);
                            data2.setText(R.string.hm1d2T);
                            data3.setText(R.string.hm1d3T);
                            data4.setText(R.string.hm1d4T);
                            try {

                                Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                                Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                                banner3.setVisibility(View.GONE);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                            } catch (OutOfMemoryError e) {
                                Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                                Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);
                                banner3.setVisibility(View.GONE);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                            }
                        } else if (value.equals("two")) {
                            cv_banner_img.setVisibility(View.VISIBLE);
                            cv_tv_two.setVisibility(View.VISIBLE);
                            cv_banner_img1.setVisibility(View.VISIBLE);
                            cv_tv_four.setVisibility(View.VISIBLE);
                            // As in English, the fifth card is shown and passed to BottomLayout on
                            // page "two".
                            cv_banner_img3.setVisibility(View.VISIBLE);
                            new BottomLayout(cv_banner_img3);
                            data1.setText(R.string.hm2d1T);
                            data1.setTextSize(11f);
                            data2.setText(R.string.hm2d2T);
                            data3.setText(R.string.hm2d3T);
                            data4.setText(R.string.hm2d4T);
                            try {
                                // In the Tamil order, the asset decodes run before image3 and the
                                // selector icon. An asset failure here returns before either of
                                // them is set.
                                banner3.setVisibility(View.VISIBLE);

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("opdtwo.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image2.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image1.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                // Reached only when both asset reads succeeded.
                                Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                            } catch (OutOfMemoryError e) {
                                // The fallback keeps the Tamil order: assets first, then image3
                                // and the icon.
                                banner3.setVisibility(View.VISIBLE);

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("opdtwo.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image2.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image1.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                            }

                        }
                        break;
                    // Reached for any stored code other than "e" or "t", such as the "" of a first
                    // run. It shows Tamil text and the language icon, the same as "t", but with no
                    // BottomLayout call.
                    default:
                        // Same cards and images as Tamil page "one".
                        if (value.equals("one")) {
                            cv_banner_img.setVisibility(View.VISIBLE);
                            cv_tv_two.setVisibility(View.VISIBLE);
                            cv_banner_img1.setVisibility(View.VISIBLE);
                            cv_tv_four.setVisibility(View.VISIBLE);
                            data1.setText(R.string.hm1d1T);
                            data2.setText(R.string.hm1d2T);
                            data3.setText(R.string.hm1d3T);
                            data4.setText(R.string.hm1d4T);
                            try {

                                Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                                Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                                banner3.setVisibility(View.GONE);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                            } catch (OutOfMemoryError e) {
                                Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                                Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);
                                banner3.setVisibility(View.GONE);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                            }
                        } else if (value.equals("two")) {
                            // Same as Tamil page "two", but here image3 and the icon are loaded
                            // before the asset decodes, as in the English order.
                            cv_banner_img.setVisibility(View.VISIBLE);
                            cv_tv_two.setVisibility(View.VISIBLE);
                            cv_banner_img1.setVisibility(View.VISIBLE);
                            cv_tv_four.setVisibility(View.VISIBLE);
                            cv_banner_img3.setVisibility(View.VISIBLE);
                            data1.setText(R.string.hm2d1T);
                            data1.setTextSize(11f);
                            data2.setText(R.string.hm2d2T);
                            data3.setText(R.string.hm2d3T);
                            data4.setText(R.string.hm2d4T);
                            try {
                                banner3.setVisibility(View.VISIBLE);
                                Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("opdtwo.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image2.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image1.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }
                            } catch (OutOfMemoryError e) {
                                // The OutOfMemoryError path repeats the same order and can return
                                // early on an asset failure.
                                banner3.setVisibility(View.VISIBLE);
                                Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("opdtwo.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image2.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }

                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // set image to ImageView
                                    image1.setImageDrawable(d);
                                } catch (IOException ex) {
                                    return;
                                }
                            }
                        }
                        break;
                }
            }
        }

        // The mode is read up to three times. "normal_mode" gives ChangeMode(1), "night_mode"
        // gives 2, and null or any other string gives 1. Both catches also fall back to 1, so an
        // unexpected failure while reading still leaves the normal colours.
        if (SharedPreference.getDefaults(this, "select_mode") != null) {
            try {
                if (SharedPreference.getDefaults(this, "select_mode").equals("normal_mode")) {
                    ChangeMode(1);
                } else if (SharedPreference.getDefaults(this, "select_mode").equals("night_mode")) {
                    ChangeMode(2);
                } else {
                    ChangeMode(1);
                }
            } catch (NullPointerException | NumberFormatException e) {
                ChangeMode(1);
            } catch (Exception e) {
                ChangeMode(1);
            }
        } else {
            ChangeMode(1);
        }

        // Builds the floating menu only after the content and colours are in place.
        AddMenuView();
    }


    /**
     * Only defers to the superclass. Preferences changed on other screens are not read again here,
     * so they show only when onCreate runs again.
     */
    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Dispatches by view id among the four views given this activity as their listener in
     * onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backarrow:
                // Leaves through the normal back handling, which finishes the activity unless
                // something else consumes the back press.
                onBackPressed();
                break;

            case R.id.imageicon2:
                // Uses the value set in onCreate or by a later language change. Page "one" passes
                // the hours2new resource id to ShowImageDialog. Page "two" decodes the opdtwo.png
                // asset and passes the Drawable to ShowImageDialogAssert; on an IOException the
                // tap does nothing.
                if (value.equals("one")) {
                    ShowImageDialog showImageDialog = new ShowImageDialog(Home_content_page.this, R.drawable.hours2new);
                } else if (value.equals("two")) {
                    try {
                        // get input stream
                        InputStream ims = getAssets().open("opdtwo.png");
                        // load image as Drawable
                        Drawable d = Drawable.createFromStream(ims, null);
                        ims.close();
                        ShowImageDialogAssert showImageDialog = new ShowImageDialogAssert(Home_content_page.this, d);

                    } catch (IOException ex) {
                        return;
                    }
                }
                break;

            case R.id.imageicon3:
                // image3 is only visible on page "two", so in practice this opens the opdthree
                // drawable from that page.
                new ShowImageDialog(Home_content_page.this, R.drawable.opdthree);

                break;

            case R.id.languge_select:
                // Counts and prints every tap; the count does not affect the toggle.
                clickCount++;
                System.out.println("count" + clickCount);
                // The editor writes to the same "Language" file that onCreate and both dialogs
                // read.
                final SharedPreferences.Editor editor = sharedpreferences.edit();
                // The whole toggle sits inside this extras check, so without extras a tap is only
                // counted. The value is reloaded from the intent before use.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    value = extras.getString("value");
                // The tap switches away from the stored language: a stored "e" saves Tamil,
                // anything else saves English.
                if (english.equals(sharedpreferences.getString("Name", ""))) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this activity already see "t".
                    editor.putString("Name", Tamil);
                    editor.apply();
                    // Only the texts and images are replaced. Card visibility keeps what onCreate
                    // set, and data2 to data4 keep their current size.
                    if (value.equals("one")) {
                        data1.setText(R.string.hm1d1T);
                        data2.setText(R.string.hm1d2T);
                        data3.setText(R.string.hm1d3T);
                        data4.setText(R.string.hm1d4T);
                        try {

                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            // The Tamil state shows the language icon, matching what onCreate
                            // shows for "t".
                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                        } catch (OutOfMemoryError e) {
                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                        }
                    } else if (value.equals("two")) {
                        data1.setText(R.string.hm2d1T);
                        // data1 is fixed at 11 sp again because the page "two" heading is
                        // rewritten.
                        data1.setTextSize(11f);
                        data2.setText(R.string.hm2d2T);
                        data3.setText(R.string.hm2d3T);
                        data4.setText(R.string.hm2d4T);
                        try {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                            // As in onCreate, an IOException from either asset returns from
                            // onClick and leaves the later image unset.
                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                        } catch (OutOfMemoryError e) {
                            // The fallback loads image3 and the icon first, then repeats both
                            // asset decodes.
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }
                        }
                    }
                } else {
                    // Any stored value other than "e" lands here, including "". For example, a
                    // first run with nothing stored shows Tamil text through the default branch of
                    // onCreate; the first tap then writes "e" and switches the page to English.
                    editor.putString("Name", english);
                    editor.apply();
                    // The English page "one" repaint mirrors the English branch of onCreate, minus
                    // the visibility and BottomLayout steps.
                    if (value.equals("one")) {
                        data1.setText(R.string.hm1d1E);
                        data2.setText(R.string.hm1d2E);
                        data3.setText(R.string.hm1d3E);
                        data4.setText(R.string.hm1d4E);
                        try {
                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            // The English state shows the languageta icon, as in onCreate's "e"
                            // branch.
                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                        } catch (OutOfMemoryError e) {
                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                        }
                    } else if (value.equals("two")) {
                        // The English page "two" repaint loads image3 and the icon before the
                        // assets, so an asset failure leaves only the decoded images unset.
                        data1.setText(R.string.hm2d1E);
                        data1.setTextSize(11f);
                        data2.setText(R.string.hm2d2E);
                        data3.setText(R.string.hm2d3E);
                        data4.setText(R.string.hm2d4E);
                        try {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                        } catch (OutOfMemoryError e) {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }
                        }
                    }
                    }
                }
                break;
        }
    }

    /**
     * Any exception is printed and swallowed, including the NullPointerException thrown when the
     * menu has not been built yet.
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
     * Builds the floating menu inside rl_menu. The item ids are those checked in
     * PromoteMenuItemSelectedEvent: 3 with the mode drawable, 1 with text size and 2 with
     * language. The main button is added last with menuColor.
     */
    private void AddMenuView() {

        // When a menu already exists, it is closed and its main item is removed from rl_menu
        // first, so a repeated call does not leave two buttons in the layout.
        if (promotedActionsLibrary != null) {
            closeMenu();
            rl_menu.removeView(promotedActionsLibrary.getMainItem());
        }

        promotedActionsLibrary = new PromotedActionsLibrary(Home_content_page.this);
        promotedActionsLibrary.setup(Home_content_page.this, rl_menu);
        promotedActionsLibrary.addItem(3, R.drawable.bg_mode);
        promotedActionsLibrary.addItem(1, R.drawable.bg_text_size);
        promotedActionsLibrary.addItem(2, R.drawable.bg_language);

        promotedActionsLibrary.addMainItem(R.drawable.ic_menu_button, menuColor);
    }

    /**
     * The ids matched here are the numbers passed to addItem in AddMenuView. Each case closes the
     * menu after acting, and any other id only closes it.
     */
    @Override
    public void PromoteMenuItemSelectedEvent(View view) {

        switch (view.getId()) {

            case 1:
                onTextSize();
                closeMenu();
                break;

            case 2:
                onLanguageSelect();
                closeMenu();
                break;

            case 3:
                // Hands night-mode handling to OnNightMode with this activity and the tag
                // "HomePageContent"; the object is not kept.
                OnNightMode onNightMode = new OnNightMode(Home_content_page.this,"HomePageContent");
                closeMenu();
                break;

            default:
                closeMenu();
                break;
        }
    }


    /**
     * Each call builds a new full-screen dialog and reads the stored language again. A null
     * language or "e" gives English labels with the English radio checked, and "t" gives Tamil
     * labels with the Tamil radio checked. Any other value, such as "", leaves the layout's own
     * texts with no radio checked by this code.
     */
    private void onLanguageSelect() {
        final AlertDialog dialog = new AlertDialog.Builder(Home_content_page.this).create();
        LayoutInflater li = getLayoutInflater();
        View convertView = li.inflate(R.layout.dialog_language, null);

        ImageView closeButton = (ImageView) convertView.findViewById(R.id.close);
        final RadioButton tamilradios = (RadioButton) convertView.findViewById(R.id.tamilradio);
        final RadioButton englishradios = (RadioButton) convertView.findViewById(R.id.englishradio);

        final TextView tv_chooselanguagetitle = (TextView) convertView.findViewById(R.id.data0);
        TextView tv_preferredlanguage = (TextView) convertView.findViewById(R.id.tv_preferredlanguage);
        TextView tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);

        // Both fields are reassigned to the same "Language" file, so the editor created below
        // writes where onCreate reads.
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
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
        }
        // The close icon and OK only dismiss the dialog. The choice has already been saved by the
        // radio tap, so neither of them applies or reverts anything.
        closeButton.setOnClickListener(new View.OnClickListener() {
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

        // One editor is shared by both radio listeners. Each tap puts its code and applies at
        // once, so the last tap wins.
        final SharedPreferences.Editor editor = sharedpreferences.edit();
        tamilradios.setOnClickListener(new View.OnClickListener() {
            // A Tamil tap saves "t", repaints the page when extras exist, then relabels the dialog
            // in Tamil and sets the language icon. If an asset read fails, the return inside the
            // repaint leaves before the dialog is relabelled.
            public void onClick(View v) {

                // The radio is checked explicitly on every tap, whatever the group does.
                tamilradios.setChecked(true);

                editor.putString("Name", Tamil);
                editor.apply();
                Bundle extras = getIntent().getExtras();
                // Without extras the page text is left as is, but the dialog labels and the icon
                // below still switch.
                if (extras != null) {
                    value = extras.getString("value");
                    // Mirrors the Tamil repaint of the page's language icon: same strings, images
                    // and data1 size, with no change to card visibility.
                    if (value.equals("one")) {
                        data1.setText(R.string.hm1d1T);
                        data2.setText(R.string.hm1d2T);
                        data3.setText(R.string.hm1d3T);
                        data4.setText(R.string.hm1d4T);
                        try {

                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                        } catch (OutOfMemoryError e) {
                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);
                        }
                    } else if (value.equals("two")) {
                        data1.setText(R.string.hm2d1T);
                        data1.setTextSize(11f);
                        data2.setText(R.string.hm2d2T);
                        data3.setText(R.string.hm2d3T);
                        data4.setText(R.string.hm2d4T);
                        try {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                        } catch (OutOfMemoryError e) {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }
                        }

                    }
                }

                // The dialog is relabelled only after the page repaint, so its own texts now match
                // the saved language.
                tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradios.setText(R.string.setting_tamilT);
                englishradios.setText(R.string.setting_EnglishT);

                tv_ok.setText(R.string.ok_ta);

                // Sets the Tamil-state icon for both pages, and also when the extras are absent.
                Picasso.with(Home_content_page.this).load(R.drawable.language).into(language_select);

            }
        });

        // Mirror of the Tamil listener: saves "e", repaints the page in English, relabels the
        // dialog in English and shows the languageta icon.
        englishradios.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                englishradios.setChecked(true);

                editor.putString("Name", english);
                editor.apply();
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // The value is read again so the repaint follows the intent, not an earlier
                    // copy.
                    value = extras.getString("value");
                    if (value.equals("one")) {
                        data1.setText(R.string.hm1d1E);
                        data2.setText(R.string.hm1d2E);
                        data3.setText(R.string.hm1d3E);
                        data4.setText(R.string.hm1d4E);
                        try {

                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                        } catch (OutOfMemoryError e) {
                            Picasso.with(Home_content_page.this).load(R.drawable.hours1new).into(image1);
                            Picasso.with(Home_content_page.this).load(R.drawable.hours2new).into(image2);

                            banner3.setVisibility(View.GONE);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);
                        }
                    } else if (value.equals("two")) {
                        data1.setText(R.string.hm2d1E);
                        data1.setTextSize(11f);
                        data2.setText(R.string.hm2d2E);
                        data3.setText(R.string.hm2d3E);
                        data4.setText(R.string.hm2d4E);
                        try {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                        } catch (OutOfMemoryError e) {
                            banner3.setVisibility(View.VISIBLE);
                            Picasso.with(Home_content_page.this).load(R.drawable.opdthree).into(image3);

                            Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("opdtwo.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image2.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }

                            try {
                                // get input stream
                                InputStream ims = getAssets().open("orthopaedicsurgeryimage.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // set image to ImageView
                                image1.setImageDrawable(d);
                            } catch (IOException ex) {
                                return;
                            }
                        }

                    }
                }

                // As in the Tamil listener, an asset failure returns before these labels change.
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradios.setText(R.string.setting_tamilE);
                englishradios.setText(R.string.setting_EnglishE);

                tv_ok.setText(R.string.ok_en);


                Picasso.with(Home_content_page.this).load(R.drawable.languageta).into(language_select);

            }
        });

        // The transparent background lets the layout draw its own shape. The window is then sized
        // to the display in pixels; for example, a 1080 by 1920 display gives a 1080 by 1920
        // dialog window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        wmlp.width = screenWidth;
        wmlp.height = screenHeight;
        dialog.getWindow().setAttributes(wmlp);
        // Cancelable means back or an outside touch dismisses the dialog. The title feature, view
        // and animation style are all set before show so they apply to the first display.
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(convertView);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

    /**
     * Each call builds a new full-screen dialog and stores it in textSizeDialog, so the close and
     * OK listeners dismiss this copy. Labels follow the stored language: null or "t" gives Tamil,
     * and "e" gives English. Any other value, such as "", keeps the layout's texts.
     */
    private void onTextSize() {

        textSizeDialog = new AlertDialog.Builder(Home_content_page.this).create();
        LayoutInflater li = getLayoutInflater();
        View convertView = li.inflate(R.layout.dialog_text_size, null);

        iv_back = (ImageView) convertView.findViewById(R.id.iv_back);
        slider_screen_shot = (Slider) convertView.findViewById(R.id.slider_screen_shot);
        tv_change_text_size = (TextView) convertView.findViewById(R.id.tv_change_text_size);
        tv_current_size = (TextView) convertView.findViewById(R.id.tv_current_size);
        tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        language = languagePreferences.getString("Name", "");
        // Unlike onLanguageSelect, a null language falls back to Tamil labels here.
        if (language == null) {
            tv_change_text_size.setText(R.string.change_text_size_ta);
            tv_ok.setText(R.string.ok_ta);
        } else {
            if (language.equals("e")) {
                tv_change_text_size.setText(R.string.change_text_size_en);
                tv_ok.setText(R.string.ok_en);
            } else if (language.equals("t")) {
                tv_change_text_size.setText(R.string.change_text_size_ta);
                tv_ok.setText(R.string.ok_ta);
            }
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSizeDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSizeDialog.dismiss();
            }
        });

        // The listener is registered before setValue, and the stored size is parsed the same way
        // as in onCreate. For example, a stored "16" puts the slider and the label at 16. Moving
        // the slider to 18 then saves 18 and sets data2 to data4 to 18 sp; data1 is untouched.
        try {
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        // Saving each position means onCreate applies the latest size on the next
                        // launch.
                        SharedPreference.setDefaults(Home_content_page.this, "text_size", newValue);
                        tv_current_size.setText("" + newValue);
                        data2.setTextSize(newValue);
                        data3.setTextSize(newValue);
                        data4.setTextSize(newValue);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(Float.parseFloat(SharedPreference.getDefaults(Home_content_page.this, "text_size")), true);
            // The label shows the stored string itself, not the parsed float.
            tv_current_size.setText("" + SharedPreference.getDefaults(Home_content_page.this, "text_size"));
        } catch (NullPointerException ex) {
            // Reached when the stored size is null. It stores 13 and puts the slider and label at
            // 13. The listener registered here only writes "13" into the label, so in this dialog
            // slider moves neither save a size nor resize the text. The next dialog parses the
            // stored 13 and uses the normal listener.
            SharedPreference.setDefaults(Home_content_page.this, "text_size", 13);
            Log.e(TAG, "NullPointerException " + ex.getMessage());
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        tv_current_size.setText("13");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(13, true);
            tv_current_size.setText("13");
        } catch (NumberFormatException ex) {
            // The same fallback for an unparsable stored size, such as "abc".
            SharedPreference.setDefaults(Home_content_page.this, "text_size", 13);
            Log.e(TAG, "NumberFormatException " + ex.getMessage());
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        tv_current_size.setText("13");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(13, true);
            tv_current_size.setText("13");
        } catch (Exception ex) {
            // Any other failure takes the same 13 fallback, after logging it.
            Log.e(TAG, "Exception " + ex.getMessage());
            SharedPreference.setDefaults(Home_content_page.this, "text_size", 13);
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        tv_current_size.setText("13");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(13, true);
            tv_current_size.setText("13");
        }

        // Sized and shown the same way as the language dialog, with the same transparent
        // background and full-display size.
        textSizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(textSizeDialog.getWindow().getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        wmlp.width = screenWidth;
        wmlp.height = screenHeight;
        textSizeDialog.getWindow().setAttributes(wmlp);
        textSizeDialog.setCancelable(true);
        textSizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textSizeDialog.setView(convertView);
        textSizeDialog.setTitle("");
        textSizeDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        textSizeDialog.show();
    }

    // mode 1 = normal mode, mode 2 = night mode
    public static void ChangeMode(int mode) {
        // Static, so it can be called without an activity reference. It works on the views and
        // mActivity stored by the latest onCreate, so a call before any onCreate meets null
        // fields. Mode 1 gives white cards, black body text, the primary-colour header and the
        // splash background. Mode 2 gives black cards, white text, a black header and bg_black.
        // Any other number changes nothing, and data1 and the banner cards are never recoloured.
        if (mode == 1) {
            cv_tv_two.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
            cv_tv_four.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
            cv_tv_ten.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));

            data2.setTextColor(mActivity.getResources().getColor(R.color.black));
            data3.setTextColor(mActivity.getResources().getColor(R.color.black));
            data4.setTextColor(mActivity.getResources().getColor(R.color.black));

            // The header and the root background change together with the cards, so a partial
            // switch never shows.
            ll_top.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
            rl_home.setBackground(mActivity.getResources().getDrawable(R.drawable.splash_screen_bg));
        } else if (mode == 2) {

            cv_tv_two.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));
            cv_tv_four.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));
            cv_tv_ten.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));

            data2.setTextColor(mActivity.getResources().getColor(R.color.white));
            data3.setTextColor(mActivity.getResources().getColor(R.color.white));
            data4.setTextColor(mActivity.getResources().getColor(R.color.white));

            // Night mode paints the header black to match the dark background.
            ll_top.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
            rl_home.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_black));
        }
    }

}
