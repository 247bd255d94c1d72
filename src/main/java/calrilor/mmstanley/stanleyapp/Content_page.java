/*
 * Shows one content page whose text, images and cards are picked by the "value" string extra of
 * the launching intent, in English or Tamil according to the code stored under "Name" in the
 * "Language" preferences file. onCreate hides every optional card, applies the saved "text_size"
 * to data2–data4, lets onEnglishView or onTamilView fill the page, then binds image taps to
 * full-screen image dialogs and builds a floating menu whose items open a text-size dialog, a
 * language dialog, a mode dialog and, for "one", a video list. The language and text-size dialogs
 * write preferences and redraw the open page at once. Static ChangeMode recolors the static views
 * stored by onCreate, so it depends on onCreate having run. onDestroy empties the app cache
 * directory.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.BottomLayout;
import talneVik.dialogAlert.OnNightMode;
import talneVik.dialogAlert.ShowImageDialog;
import talneVik.dialogAlert.ShowImageDialogAssert;
import talneVik.menuAnimation.PromotedActionsLibrary;
import talneVik.seekbar.Slider;

public class Content_page extends AppCompatActivity implements View.OnClickListener, PromotedActionsLibrary.PromoteMenuItemClickListener {

    /**
     * Used as the log tag by the Log.e calls in onTextSize's fallback branches.
     */
    public static final String TAG = Content_page.class.getSimpleName();
    /**
     * Static so that static ChangeMode can recolor them. data1 gets a fixed size in some cases of
     * the two view methods, while data2–data4 take the saved "text_size" and ChangeMode's text
     * colors.
     */
    private static TextView data1, data2, data3, data4;
    /**
     * image1–image5 receive the page pictures chosen per value, and image2–image5 may also open a
     * full-screen dialog on tap. iv_back is the back icon of the text-size dialog and is set only
     * when that dialog is built.
     */
    ImageView image1, image2, image3, image4, image5,backarrow,iv_back;
    /**
     * Holds the last code read from "Name": "e", "t", or "" when nothing was saved. It is reread
     * in onCreate, case "four", onLanguageSelect and onTextSize, but the language_select tap and
     * the radio taps do not update it.
     */
    String language;
    /**
     * The two codes written under "Name". Several comparisons use the literals "e" and "t"
     * instead, so any change to these values must be made there too.
     */
    String english = "e", Tamil = "t";
    /**
     * Counts taps on language_select. The tap itself switches away from the stored language, so
     * the count does not decide which language is saved.
     */
    int clickCount = 0;
    /**
     * Gets a click listener only when value is "one"; for other values tapping it does nothing
     * this class sets up.
     */
    FloatingActionButton floatingvideo;
    /**
     * Shows the languageta drawable while the English page is drawn and the language drawable
     * while the Tamil page is drawn. The same pairing is used in onCreate, both view methods and
     * both radio listeners.
     */
    ImageView language_select;
    /**
     * Reassigned to the same "Language" file in onCreate, case "four", onLanguageSelect and
     * onTextSize. Every editor that writes "Name" comes from this field.
     */
    SharedPreferences sharedpreferences;
    /**
     * Visibility of these four layouts is set per value in both view methods, separately from the
     * cv_* cards that hold them.
     */
    RelativeLayout banner2, banner3, banner4, banner5;
    SharedPreferences languagePreferences;
    public static Animation animationdown;
    /**
     * Kept as a field so the back icon and OK listeners created inside onTextSize can dismiss the
     * same dialog.
     */
    AlertDialog textSizeDialog;
    /**
     * The "value" extra of the launching intent, for example "one" through "twelve". Every method
     * that depends on it reads it again from the intent before use.
     */
    String value;
    /**
     * Views of the text-size dialog, filled in onTextSize. onLanguageSelect declares its own local
     * tv_ok, so that dialog never touches this field.
     */
    TextView tv_ok,tv_change_text_size,tv_current_size;
    /**
     * The slider in the text-size dialog; its integer value is what gets saved as "text_size".
     */
    Slider slider_screen_shot;
    /**
     * Container that receives the floating menu's main button; AddMenuView removes the old button
     * from it before adding a new one.
     */
    RelativeLayout rl_menu;
    /**
     * Created again on each AddMenuView call; closeMenu and the menu callback work on whichever
     * instance was created last.
     */
    PromotedActionsLibrary promotedActionsLibrary;
    /**
     * Passed to addMainItem as the color of the main menu button.
     */
    int menuColor = Color.WHITE;
    private static RelativeLayout rl_home;
    private static LinearLayout ll_top;
    /**
     * Set to the activity in onCreate so that static ChangeMode can reach the resources for colors
     * and drawables.
     */
    private static Activity mActivity;

    /**
     * All nine cards are set GONE in onCreate. The view methods only ever make a subset VISIBLE
     * and never hide one again, so a card stays visible after a language switch once any case has
     * shown it.
     */
    private static CardView cv_banner_img,cv_tv_two,cv_banner_img1,cv_tv_four,cv_banner_img3,cv_banner_img4;
    private static CardView cv_banner_img5,cv_tv_ten,cv_tv_thriteen;

    /**
     * Builds the page in a fixed order: window setup, view lookup, hiding cards, text size, first
     * draw by language, per-value tap handlers, mode colors and finally the floating menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Crashlytics crash reporting through Fabric before any view work, so failures
        // later in onCreate are reported.
        Fabric.with(this, new Crashlytics());
        // Window features must be requested before setContentView; Android refuses a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Plays the open and close animations for the transition into this activity.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_content_page);

        // Must run before the first ChangeMode call at the end of onCreate, because ChangeMode
        // reads resources through mActivity.
        mActivity = this;
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        rl_home=(RelativeLayout)findViewById(R.id.rl_home);

        data1 = (TextView) findViewById(R.id.data1);
        data2 = (TextView) findViewById(R.id.data2);
        data3 = (TextView) findViewById(R.id.data3);
        data4 = (TextView) findViewById(R.id.data4);

        image1 = (ImageView) findViewById(R.id.imageicon1);
        image2 = (ImageView) findViewById(R.id.imageicon2);
        image3 = (ImageView) findViewById(R.id.imageicon3);
        image4 = (ImageView) findViewById(R.id.imageicon4);
        image5 = (ImageView) findViewById(R.id.imageicon5);
        banner2 = (RelativeLayout) findViewById(R.id.banner_img1);
        banner3 = (RelativeLayout) findViewById(R.id.banner_img3);
        banner4 = (RelativeLayout) findViewById(R.id.banner_img4);
        banner5 = (RelativeLayout) findViewById(R.id.banner_img5);
        floatingvideo = (FloatingActionButton) findViewById(R.id.video);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        rl_menu=(RelativeLayout)findViewById(R.id.rl_menu);

        cv_banner_img=(CardView)findViewById(R.id.cv_banner_img);
        cv_tv_two=(CardView)findViewById(R.id.cv_tv_two);
        cv_banner_img1=(CardView)findViewById(R.id.cv_banner_img1);
        cv_tv_four=(CardView)findViewById(R.id.cv_tv_four);
        cv_banner_img3=(CardView)findViewById(R.id.cv_banner_img3);
        cv_banner_img4=(CardView)findViewById(R.id.cv_banner_img4);
        cv_banner_img5=(CardView)findViewById(R.id.cv_banner_img5);
        cv_tv_ten=(CardView)findViewById(R.id.cv_tv_ten);
        cv_tv_thriteen=(CardView)findViewById(R.id.cv_tv_thriteen);

        // Every optional card starts hidden so that only the cards the chosen value needs are
        // shown by onEnglishView or onTamilView.
        cv_banner_img.setVisibility(View.GONE);
        cv_tv_two.setVisibility(View.GONE);
        cv_banner_img1.setVisibility(View.GONE);
        cv_tv_four.setVisibility(View.GONE);
        cv_banner_img3.setVisibility(View.GONE);
        cv_banner_img4.setVisibility(View.GONE);
        cv_banner_img5.setVisibility(View.GONE);
        cv_tv_ten.setVisibility(View.GONE);
        cv_tv_thriteen.setVisibility(View.GONE);



        // Only backarrow is routed to this activity's onClick; every other listener is an inner
        // class.
        backarrow.setOnClickListener(this);

        // The saved size is a string that is parsed to float and applied in sp, the unit
        // TextView.setTextSize(float) uses. If nothing is saved, parseFloat gets null and throws
        // NullPointerException; a non-numeric string throws NumberFormatException. Each catch
        // stores 13 for later reads, and this pass leaves the views at their layout size.
        try {
            // Example: a saved "18" is parsed to 18.0 and data2 is drawn at 18 sp; data3 and data4
            // get the same value.
            data2.setTextSize(Float.parseFloat(SharedPreference.getDefaults(Content_page.this, "text_size")));
            data3.setTextSize(Float.parseFloat(SharedPreference.getDefaults(Content_page.this, "text_size")));
            data4.setTextSize(Float.parseFloat(SharedPreference.getDefaults(Content_page.this, "text_size")));
        } catch (NumberFormatException e) {
            SharedPreference.setDefaults(Content_page.this, "text_size", 13);
        } catch (NullPointerException e) {
            SharedPreference.setDefaults(Content_page.this, "text_size", 13);
        } catch (Exception e) {
            SharedPreference.setDefaults(Content_page.this, "text_size", 13);
        }

        language_select = (ImageView) findViewById(R.id.languge_select);
        // sharedpreferences writes and languagePreferences reads the same "Language" file.
        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);

        /**.................Get the Language selection storing in Shared Prefferences................*/
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Returns "" when no language was ever saved, which the default branch below treats like
        // Tamil.
        language = languagePreferences.getString("Name", "");

        // The first draw happens only when the intent has extras with a non-null "value".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString("value");
            if (value != null) {
                // Prints the chosen value to standard output.
                System.out.println("value" + value);

                // "e" draws the English page; "t" and every other code, "" included, draw the
                // Tamil page.
                switch (language) {
                    case "e":
                        // The English page is paired with the languageta icon, as in
                        // onEnglishView.
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                        onEnglishView();
                        break;
                    case "t":
                        // The Tamil page is paired with the language icon, as in onTamilView.
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                        onTamilView();
                        break;
                    default:
                        // Unlike the "t" branch, this default branch loads languageta, although
                        // onTamilView then loads the language icon into the same view.
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                        onTamilView();
                        break;
                }
            }
        }
        // each tap switches between Tamil and English
        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: with "e" stored the tap saves "t"; with "t" (or nothing) stored
                // it saves "e".
                clickCount = clickCount + 1;
                // The editor writes into the same "Language" file that the first draw read.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Extras are fetched again on each tap, so the redraw uses the value carried by
                // the current intent.
                Bundle extras = getIntent().getExtras();
                // Without extras the tap is still counted, but nothing is saved and the page is
                // not redrawn.
                if (extras != null) {
                    value = extras.getString("value");
                    // A stored English switches to Tamil; anything else switches to English.
                    if (english.equals(sharedpreferences.getString("Name", ""))) {
                        editor.putString("Name", Tamil);
                        editor.apply();
                        // onTamilView changes texts and images for the same value; cards shown by
                        // the earlier draw stay visible.
                        onTamilView();
                    } else {

                        editor.putString("Name", english);
                        editor.apply();
                        // Redraws with the English strings and the languageta icon.
                        onEnglishView();
                    }

                }
            }
        });
        // Binds the tap handlers for each page after the first draw. Since setOnClickListener
        // replaces any earlier listener, these handlers win over ones set by onEnglishView or
        // onTamilView during the first draw. Values "three", "seven", "nine" and "twelve" reach
        // the default branch and bind nothing here.
        switch (value) {
            case "one":
                // Only page "one" gets a floating video button; menu item 3, which AddMenuView
                // also adds only for "one", opens the same screen.
                floatingvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the Youtubevideorecycler activity on top of this page; this page
                        // stays on the back stack.
                        Intent intent = new Intent(Content_page.this, Youtubevideorecycler.class);
                        startActivity(intent);
                    }
                });

                break;
            case "two":
                // Page "two": image2 and image3 show asset images; each tap decodes the asset file
                // again and hands the Drawable to ShowImageDialogAssert.
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfour.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            // The decoded Drawable keeps its own bitmap, so the stream can be
                            // closed before the dialog is built.
                            ims.close();
                            // show image in dialog
                            ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                        } catch (IOException ex) {
                            // A missing or unreadable asset ends the tap without showing a dialog.
                            return;
                        }

                    }
                });
                // Same steps as image2, but with emergencyfive.png, the asset onEnglishView and
                // onTamilView place into image3 for this page.
                image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfive.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // show image in dialog
                            ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);

                        } catch (IOException ex) {
                            return;
                        }
                    }
                });
                break;
            // Page "four": image2 opens a drawable resource, image3 an asset, and image4 and
            // image5 depend on the stored language.
            case "four": {

                sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        /**.................Get the Language selection storing in Shared Prefferences................*/
                languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
                // Reads "Name" again so the branches below follow the code that is stored now.
                language = languagePreferences.getString("Name", "");

                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ShowImageDialog takes a resource id, while ShowImageDialogAssert takes
                        // an already decoded Drawable.
                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.twenfourhourthree);

                    }
                });
                // Opens emergencythree.png, the asset that both view methods place into image3 on
                // this page.
                image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencythree.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // show image in dialog
                            ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                        } catch (IOException ex) {
                            return;
                        }

                    }
                });

                // "t" uses the phy4 and phy5 drawables and "e" uses the phy4eng.png and
                // phy5eng.png assets. A stored "" matches neither, so image4 and image5 keep the
                // listeners that onTamilView set during the first draw, which open phy4 and phy5.
                if (language.equals("t")) {
                    image4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.phy4);
                        }
                    });
                    image5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.phy5);
                        }
                    });
                } else if (language.equals("e")) {
                    // English page: the same assets that onEnglishView loads into image4 and
                    // image5 are opened again in a dialog on tap.
                    image4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // get input stream
                                InputStream ims = getAssets().open("phy4eng.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // show image in dialog
                                ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                            } catch (IOException ex) {
                                return;
                            }

                        }
                    });
                    image5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // get input stream
                                InputStream ims = getAssets().open("phy5eng.png");
                                // load image as Drawable
                                Drawable d = Drawable.createFromStream(ims, null);
                                ims.close();
                                // show image in dialog
                                ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                            } catch (IOException ex) {
                                return;
                            }

                        }
                    });
                }
                break;
            }
            // Pages "five", "six", "eight", "ten" and "eleven" bind taps that open the same
            // drawables the view methods load into image2 and image3.
            case "five":
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.orthopaedictraumasurgerytwo);
                    }
                });
                break;
            case "six":
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.surgicalsportstwo);
                    }
                });
                image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.sportstwo);
                    }
                });
                break;
            case "eight":

                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.commonsurgeriesshoulderone);

                    }
                });
                break;
            case "ten":
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.spinesurgerytwo);
                    }
                });
                break;
            case "eleven":
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.muscosurgerytwo);
                    }
                });
                break;
            // Any other value binds no image taps.
            default:
                break;
        }

        // Reads the "select_mode" preference: "night_mode" selects ChangeMode(2); "normal_mode",
        // any other string, no saved value, or any exception selects ChangeMode(1). getDefaults is
        // called up to three times here.
        if (SharedPreference.getDefaults(Content_page.this, "select_mode") != null) {
            try {
                if (SharedPreference.getDefaults(Content_page.this, "select_mode").equals("normal_mode")) {
                    ChangeMode(1);
                } else if (SharedPreference.getDefaults(Content_page.this, "select_mode").equals("night_mode")) {
                    ChangeMode(2);
                } else {
                    ChangeMode(1);
                }
            }catch (NullPointerException e){
                ChangeMode(1);
            }catch (NumberFormatException e){
                ChangeMode(1);
            }
            catch (Exception e){
                ChangeMode(1);
            }
        } else {
            ChangeMode(1);
        }



        // The menu is built last, after the page content and colors are in place.
        AddMenuView();
    }

    /**
     * Closes the floating menu if it is open; any exception, such as a call before the library
     * exists, is printed and otherwise ignored.
     */
    protected void closeMenu() {
        try {
            if (promotedActionsLibrary.isMenuOpen())
                promotedActionsLibrary.closeMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a fresh floating menu in rl_menu. When one already exists, it is closed and its main
     * button removed first, so repeated calls do not stack main buttons.
     */
    private void AddMenuView() {

        if(promotedActionsLibrary !=null)
        {
            closeMenu();
            rl_menu.removeView(promotedActionsLibrary.getMainItem());
        }

        promotedActionsLibrary= new PromotedActionsLibrary(this);
        // Binds the new library to this activity and to the rl_menu container.
        promotedActionsLibrary.setup(this, rl_menu);

        // The video item (id 3) is added only when value is "one".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString("value");

            switch (value) {
                case "one":
                    promotedActionsLibrary.addItem(3, R.drawable.bg_youtube);
                    break;
            }
        }
        // Items are added as mode (4), text size (1) and language (2);
        // PromoteMenuItemSelectedEvent switches on menuItem.getId() with these same numbers, so
        // the two places must stay in step.
        promotedActionsLibrary.addItem(4, R.drawable.bg_mode);
        promotedActionsLibrary.addItem(1, R.drawable.bg_text_size);
        promotedActionsLibrary.addItem(2, R.drawable.bg_language);
        // The main button is added after all items.
        promotedActionsLibrary.addMainItem(R.drawable.ic_menu_button,menuColor);
    }

    /**
     * Handles a tap on a floating menu item by its view id; every branch, default included, closes
     * the menu after acting.
     */
    @Override
    public void PromoteMenuItemSelectedEvent(View menuItem) {
        switch (menuItem.getId()) {
            case 1:
                // Opens the text-size dialog, which applies each slider change to data2–data4 as
                // it happens.
                onTextSize();
                closeMenu();
                break;
            // Opens the language dialog; choosing a radio button saves the code and redraws the
            // page.
            case 2:
                //Open Language Screen
                onLanguageSelect();
                closeMenu();
                break;
            case 3:
                //Open Youtube Screen
                startActivity(new Intent(Content_page.this,Youtubevideorecycler.class));
                closeMenu();
                break;
            // Only the OnNightMode constructor is called, with this activity and the string
            // "ContentPage"; the instance is not kept.
            case 4:
                //Open Day Night Mode
                OnNightMode onNightMode=new OnNightMode(Content_page.this,"ContentPage");
                closeMenu();
                break;
            // Ids other than 1–4 only close the menu.
            default:
                closeMenu();

        }
    }


        /**
         * Calls super first, then empties the cache directory, then drops the drawables of image1,
         * image2 and backarrow. An exception from trimCache is printed and the clearing still
         * runs.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            try {
                // Glide keeps its default disk cache under the app cache directory, so the
                // DiskCacheStrategy.ALL entries written by the view methods are removed here as
                // well.
                trimCache(this);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            image1.setImageDrawable(null);
            image2.setImageDrawable(null);
            backarrow.setImageDrawable(null);
        }
// clear the app cache.
    public static void trimCache(Context context) {
        // Removes the whole cache directory through deleteDir, the directory itself included. Any
        // exception is swallowed with no log.
        try {
            File dir = context.getCacheDir();
            // Skips the work when there is no cache directory or the path is not a directory.
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. It
     * returns false at the first child that cannot be removed and leaves the rest in place.
     * Example: cache/a/b.txt deletes b.txt, then a, then cache itself; a plain file skips the loop
     * and is just deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // list() returns child names only, so each is joined with dir to form a path.
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        // Runs for files and for directories that are now empty; its result is the method's
        // result.
        return dir.delete();
    }

    /**
     * Only backarrow is registered with this listener, and it acts as the system back key.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backarrow:
                onBackPressed();
                break;
        }
    }

    /**
     * Shows a full-screen dialog for choosing the language. Labels follow the stored code, and a
     * radio tap saves the new code, redraws the page, relabels the dialog and swaps the
     * language_select icon at once. The close icon and OK button only dismiss it.
     */
    private void onLanguageSelect() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog window becomes the parent when
        // setView attaches it.
        View dialogLayout = inflater.inflate(R.layout.dialog_language, null);

        ImageView close = (ImageView) dialogLayout.findViewById(R.id.close);

        final RadioButton tamilradio = (RadioButton) dialogLayout.findViewById(R.id.tamilradio);
        final RadioButton englishradio = (RadioButton) dialogLayout.findViewById(R.id.englishradio);
        final TextView tv_chooselanguagetitle = (TextView) dialogLayout.findViewById(R.id.data0);
        final TextView tv_preferredlanguage = (TextView) dialogLayout.findViewById(R.id.tv_preferredlanguage);

        final TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);

        /**.................Get the Language selection storing in Shared Prefferences................*/
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Yields "" when nothing was saved. That value matches none of the branches below, so the
        // layout's own texts stay and no radio button is checked.
        language = languagePreferences.getString("Name", "");

        // A null code gets the English labels with English checked.
        if (language == null) {
            tv_chooselanguagetitle.setText(R.string.setting_titleE);
            tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
            tamilradio.setText(R.string.setting_tamilE);
            englishradio.setChecked(true);
            englishradio.setText(R.string.setting_EnglishE);
            tv_ok.setText(R.string.ok_en);
        } else if (language.equals("e")) {
            tv_chooselanguagetitle.setText(R.string.setting_titleE);
            tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
            tamilradio.setText(R.string.setting_tamilE);
            englishradio.setChecked(true);
            englishradio.setText(R.string.setting_EnglishE);
            tv_ok.setText(R.string.ok_en);
        } else if (language.equals("t")) {
            tv_chooselanguagetitle.setText(R.string.setting_titleT);
            tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
            tamilradio.setText(R.string.setting_tamilT);
            tamilradio.setChecked(true);
            englishradio.setText(R.string.setting_EnglishT);
            tv_ok.setText(R.string.ok_ta);
        }
        // Dismissing here keeps any choice already saved, since each radio tap saves right away.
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
        // A single editor serves both radio listeners; each apply writes only "Name" into the
        // "Language" file.
        final SharedPreferences.Editor editor = sharedpreferences.edit();
        // The next tap on language_select switches away from the language saved here.
        tamilradio.setOnClickListener(new View.OnClickListener() {
            // Saves "t", redraws the page in Tamil, switches the dialog's own labels to Tamil and
            // loads the Tamil-paired icon.
            @Override
            public void onClick(View v) {
                tamilradio.setChecked(true);
                editor.putString("Name", Tamil);
                editor.apply();
                onTamilView();
                tv_chooselanguagetitle.setText(R.string.setting_titleT);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleT);
                tamilradio.setText(R.string.setting_tamilT);
                englishradio.setText(R.string.setting_EnglishT);
                tv_ok.setText(R.string.ok_ta);
                // Matches the icon that onTamilView loads, so the icon and page stay paired.
                Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
            }
        });
        englishradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves "e", redraws the page in English and switches the dialog labels and icon
                // to their English forms.
                englishradio.setChecked(true);
                editor.putString("Name", english);
                editor.apply();
                onEnglishView();
                tv_chooselanguagetitle.setText(R.string.setting_titleE);
                tv_preferredlanguage.setText(R.string.setting_preferredtitleE);
                tamilradio.setText(R.string.setting_tamilE);
                englishradio.setText(R.string.setting_EnglishE);
                tv_ok.setText(R.string.ok_en);
                Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
            }
        });


        //*************************set View Transparent**********************************************//
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The current window attributes are copied first so that only width and height change.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());

        //get height & width of screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the display size in pixels; using it for both width and height makes the
        // dialog cover the screen.
        display.getSize(size);
        wmlp.width = size.x;
        wmlp.height = size.y;
        window.setAttributes(wmlp);

        dialog.setCancelable(true);
        // A window feature has to be requested before the dialog's content is set, which for an
        // AlertDialog happens when show() runs.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(dialogLayout);
        dialog.setTitle("");
        // Sets the open and close animation on the live attributes object before the dialog is
        // shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

    /**
     * Shows a full-screen dialog with a slider for the size of data2–data4. Each slider change
     * saves "text_size", updates the label and resizes the views at once. If the saved size cannot
     * be read, 13 is stored and shown instead.
     */
    private void onTextSize() {
        textSizeDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_text_size, null);

        iv_back=(ImageView)dialogLayout.findViewById(R.id.iv_back);
        slider_screen_shot=(Slider)dialogLayout.findViewById(R.id.slider_screen_shot);
        tv_change_text_size=(TextView)dialogLayout.findViewById(R.id.tv_change_text_size);
        tv_current_size=(TextView)dialogLayout.findViewById(R.id.tv_current_size);
        // Assigns the tv_ok field; the language dialog uses its own local view with the same name.
        tv_ok=(TextView)dialogLayout.findViewById(R.id.tv_ok);

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);

        /**.................Get the Language selection storing in Shared Prefferences................*/
        languagePreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Yields "" when nothing was saved.
        language = languagePreferences.getString("Name", "");

        // A null code gets Tamil labels; "" or any unknown code matches no branch and keeps the
        // layout's texts.
        if (language == null) {
            tv_change_text_size.setText(R.string.change_text_size_ta);
            tv_ok.setText(R.string.ok_ta);
        } else if (language.equals("e")) {
            tv_change_text_size.setText(R.string.change_text_size_en);
            tv_ok.setText(R.string.ok_en);
        } else if (language.equals("t")) {
            tv_change_text_size.setText(R.string.change_text_size_ta);
            tv_ok.setText(R.string.ok_ta);
        }

        // Both the back icon and OK only dismiss; sizes are already saved on each slider change,
        // so there is nothing to confirm.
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
        try {
            // The listener is registered before setValue below, so any callback that setValue
            // triggers reaches it.
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        // Example: moving the slider to 18 saves 18 under "text_size", shows "18"
                        // and draws data2–data4 at 18 sp. data1 is left alone.
                        SharedPreference.setDefaults(Content_page.this, "text_size", newValue);
                        tv_current_size.setText(String.valueOf(newValue));
                        data2.setTextSize(newValue);
                        data3.setTextSize(newValue);
                        data4.setTextSize(newValue);

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Float.parseFloat throws NullPointerException when nothing is saved and
            // NumberFormatException for a non-numeric string; either one jumps to the fallback
            // branches. Example: a saved "16" moves the slider to 16 and shows "16".
            slider_screen_shot.setValue(Float.parseFloat(SharedPreference.getDefaults(Content_page.this, "text_size")), true);
            tv_current_size.setText(String.valueOf(SharedPreference.getDefaults(Content_page.this, "text_size")));

        } catch (NullPointerException npe) {
            // Fallback for a missing size: 13 is stored and the listener is replaced with one that
            // only shows "13", so slider moves in this dialog neither save nor resize.
            SharedPreference.setDefaults(Content_page.this, "text_size", 13);
            Log.e(TAG, "NullPointerException " + npe.getMessage());
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {

                        tv_current_size.setText("13");

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(13,true);
            tv_current_size.setText("13");
        }
        catch (NumberFormatException nfe) {
            // Same fallback as the branch above, for a stored size that is not a number.
            SharedPreference.setDefaults(Content_page.this, "text_size", 13);
            Log.e(TAG, "NumberFormatException " + nfe.getMessage());
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        tv_current_size.setText("13");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(13,true);
            tv_current_size.setText("13");
        }
        catch (Exception e) {
            // Same fallback for any other exception thrown while setting up the slider.
            Log.e(TAG, "Exception " + e.getMessage());
            SharedPreference.setDefaults(Content_page.this, "text_size", 13);
            slider_screen_shot.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    try {
                        tv_current_size.setText("13");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            slider_screen_shot.setValue(13,true);
            tv_current_size.setText("13");
        }
        //*************************set View Transparent**********************************************//
        textSizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same full-screen, transparent, titleless setup as the language dialog.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = textSizeDialog.getWindow();
        wmlp.copyFrom(window.getAttributes());

        //get height & width of screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        wmlp.width = size.x;
        wmlp.height = size.y;
        window.setAttributes(wmlp);


        textSizeDialog.setCancelable(true);
        textSizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textSizeDialog.setView(dialogLayout);
        textSizeDialog.setTitle("");
        textSizeDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        textSizeDialog.show();
    }

    /**
     * Draws page value in English. Each case shows its cards, passes the last shown card to
     * BottomLayout, sets data1–data4 from the E strings, loads images through Picasso, Glide or
     * the asset manager, sets banner visibility and loads the languageta icon. If that loading
     * throws OutOfMemoryError, the catch runs the same steps once more; a second error is not
     * caught.
     */
    public void onEnglishView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString("value");
            // A value with no case reaches the default branch and leaves the page as it was.
            switch (value) {
                case "one":

                    // Page "one" shows three cards and hides all four banners, so image1 is its
                    // only picture.
                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                     cv_tv_four.setVisibility(View.VISIBLE);
                    // Receives the last card this case shows; the BottomLayout instance is not
                    // kept.
                    new BottomLayout(cv_tv_four);
                    data1.setText(R.string.ho4E);
                    // data1 keeps a fixed size that does not follow "text_size". Cases that set no
                    // size leave data1 at whatever size an earlier redraw gave it.
                    data1.setTextSize(11);
                    data2.setText(R.string.ho1E);
                    data3.setText(R.string.ho2E);
                    data4.setText(R.string.ho3E);

                    try {
                        Picasso.with(Content_page.this).load(R.drawable.tfhoursstan).into(image1);
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);

                    } catch (OutOfMemoryError ome) {
                        Picasso.with(Content_page.this).load(R.drawable.tfhoursstan).into(image1);
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    }
                    break;
                // Page "two": image1 comes from a drawable through Picasso, and image2 and image3
                // from asset files decoded right here on the calling thread.
                case "two":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    cv_banner_img3.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_banner_img3);

                    data1.setText(R.string.em4E);
                    data2.setText(R.string.em1E);
                    data3.setText(R.string.em2E);
                    data4.setText(R.string.em3E);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.emergencytrauma).into(image1);


                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfour.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image2.setImageDrawable(d);
                        } catch (IOException ex) {
                            // This return leaves onEnglishView as a whole: a missing
                            // emergencyfour.png also skips loading image3 and the language icon.
                            return;
                        }


                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfive.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }

                        // The icon is loaded only after both asset images are loaded.
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.emergencytrauma).into(image1);


                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfour.png");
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
                            InputStream ims = getAssets().open("emergencyfive.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }

                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    }
                    break;
                // Page "three" shows three cards and a single picture in image1.
                case "three":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.pc4E);
                    data2.setText(R.string.pc1E);
                    data3.setText(R.string.pc2E);
                    data4.setText(R.string.pc3E);

                    try {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.servicepainclinic).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);

                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.servicepainclinic).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    }
                    break;
                // Page "four" is the largest page: seven cards and all four banners, with
                // BottomLayout on cv_banner_img5. image4 and image5 take the English phy4eng.png
                // and phy5eng.png assets.
                case "four":
                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    cv_banner_img3.setVisibility(View.VISIBLE);
                    cv_banner_img4.setVisibility(View.VISIBLE);
                    cv_banner_img5.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_banner_img5);



                    data1.setText(R.string.ph4E);
                    data2.setText(R.string.ph1E);
                    data3.setText(R.string.ph2E);
                    data4.setText(R.string.ph3E);


                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);

                        Picasso.with(Content_page.this).load(R.drawable.physiotherapy1).into(image1);
                        // image2 comes from the twenfourhourthree drawable, the same one its tap
                        // opens in onCreate.
                        Picasso.with(Content_page.this).load(R.drawable.twenfourhourthree).into(image2);

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencythree.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            // A failure on any of the three assets returns from the whole method,
                            // skipping the remaining images, the icon and the listeners below.
                            return;
                        }

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("phy4eng.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image4.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("phy5eng.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image5.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }


                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);

                        // The taps open the same English assets in a dialog. During the first draw
                        // from onCreate, the listeners set there after this method replace these
                        // ones.
                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("phy4eng.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // show image in dialog
                                    ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                                } catch (IOException ex) {
                                    return;
                                }

                            }
                        });
                        image5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("phy5eng.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // show image in dialog
                                    ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                                } catch (IOException ex) {
                                    return;
                                }

                            }
                        });
                    } catch (OutOfMemoryError ome) {
                        // Second attempt after OutOfMemoryError, repeating every step of the block
                        // above.
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);

                        Picasso.with(Content_page.this).load(R.drawable.physiotherapy1).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.twenfourhourthree).into(image2);

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencythree.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("phy4eng.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image4.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("phy5eng.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image5.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }


                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);

                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("phy4eng.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // show image in dialog
                                    ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                                } catch (IOException ex) {
                                    return;
                                }

                            }
                        });
                        image5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // get input stream
                                    InputStream ims = getAssets().open("phy5eng.png");
                                    // load image as Drawable
                                    Drawable d = Drawable.createFromStream(ims, null);
                                    ims.close();
                                    // show image in dialog
                                    ShowImageDialogAssert dialog = new ShowImageDialogAssert(Content_page.this, d);
                                } catch (IOException ex) {
                                    return;
                                }

                            }
                        });
                    }


                    break;
                // Page "five" leaves cv_banner_img hidden and loads through Glide instead of
                // Picasso.
                case "five":

                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.or4E);
                    data2.setText(R.string.or1E);
                    data3.setText(R.string.or2E);
                    data4.setText(R.string.or3E);


                    try {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        // DiskCacheStrategy.ALL keeps both the original and the resized image in
                        // Glide's disk cache.
                        Glide.with(this).load(R.drawable.orthopaedictraumaone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.orthopaedictraumasurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);

                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);

                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.orthopaedictraumaone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.orthopaedictraumasurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);

                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    }

                    break;
                // Page "six" shows two banners with pictures in image1–image3 and gives data1 a
                // fixed size of 9.
                case "six":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    cv_banner_img3.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_banner_img3);

                    data1.setText(R.string.ss4E);
                    data1.setTextSize(9);
                    data2.setText(R.string.ss1E);
                    data3.setText(R.string.ss2E);
                    data4.setText(R.string.ss3E);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.servicesportone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);


                        Picasso.with(Content_page.this).load(R.drawable.surgicalsportstwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.sportstwo).into(image3);

                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.servicesportone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);

                        Picasso.with(Content_page.this).load(R.drawable.surgicalsportstwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.sportstwo).into(image3);
                    }
                    break;
                // Page "seven" shows three cards, one picture and data1 at 13.
                case "seven":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.po4E);
                    data1.setTextSize(13);
                    data2.setText(R.string.po1E);
                    data3.setText(R.string.po2E);
                    data4.setText(R.string.po3E);

                    try {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.servicepaediatricone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.servicepaediatricone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    }
                    break;
                // Page "eight" leaves cv_banner_img hidden and shows banner2 with image2.
                case "eight":

                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.jo4E);
                    data2.setText(R.string.jo1E);
                    data3.setText(R.string.jo2E);
                    data4.setText(R.string.jo3E);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.jointreplacements).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.commonsurgeriesshoulderone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.jointreplacements).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.commonsurgeriesshoulderone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    }



                    break;
                // Page "nine" shows three cards, one picture in image1 and data1 at 12.
                case "nine":
                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.fo4E);
                    data1.setTextSize(12);
                    data2.setText(R.string.fo1E);
                    data3.setText(R.string.fo2E);
                    data4.setText(R.string.fo3E);

                    try {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.footankleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.footankleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    }
                    break;
                // Page "ten" loads through Glide first and sets banner visibility after; banner2
                // is shown for image2.
                case "ten":

                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.sp4E);
                    data2.setText(R.string.sp1E);
                    data3.setText(R.string.sp2E);
                    data4.setText(R.string.sp3E);

                    try {

                        Glide.with(this).load(R.drawable.servicemuscleone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.spinesurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                    } catch (OutOfMemoryError ome) {

                        Glide.with(this).load(R.drawable.servicemuscleone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.spinesurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    }
                    break;
                // Page "eleven" shows four cards with BottomLayout on cv_tv_four and data1 at 12.
                case "eleven":
                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.mu4E);
                    data1.setTextSize(12);
                    data2.setText(R.string.mu1E);
                    data3.setText(R.string.mu2E);
                    data4.setText(R.string.mu3E);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.servicemuscleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.muscosurgerytwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.servicemuscleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.muscosurgerytwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.languageta).into(language_select);
                    }
                    break;
                // Page "twelve" shows two cards and, in English, hides all four banners.
                case "twelve":


                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.il4E);
                    data2.setText(R.string.il1E);
                    data3.setText(R.string.il2E);
                    data4.setText(R.string.il3E);

                    try {
                        Glide.with(this).load(R.drawable.serviceeilizaroveone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    } catch (OutOfMemoryError ome) {

                        Glide.with(this).load(R.drawable.serviceeilizaroveone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.languageta).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Draws page value in Tamil with the T strings and the language icon; the structure per case
     * follows onEnglishView. Fixed data1 sizes differ from the English ones: for example "one"
     * uses 12 here against 11, and "six" uses 11 against 9.
     */
    public void onTamilView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reads the extra again, so a call from a language tap redraws the page the activity
            // was opened with.
            value = extras.getString("value");
            switch (value) {
                case "one":
                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.ho4T);
                    data1.setTextSize(12);
                    data2.setText(R.string.ho1T);
                    data3.setText(R.string.ho2T);
                    data4.setText(R.string.ho3T);

                    try {
                        Picasso.with(Content_page.this).load(R.drawable.tfhoursstan).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.tfhoursstan).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    }
                    break;
                // Page "two" uses the same asset images as English; an IOException returns from
                // this method and skips the rest of the case.
                case "two":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    cv_banner_img3.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_banner_img3);

                    data1.setText(R.string.em4T);
                    data2.setText(R.string.em1T);
                    data3.setText(R.string.em2T);
                    data4.setText(R.string.em3T);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.emergencytrauma).into(image1);


                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfour.png");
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
                            InputStream ims = getAssets().open("emergencyfive.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.emergencytrauma).into(image1);


                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencyfour.png");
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
                            InputStream ims = getAssets().open("emergencyfive.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    }
                    break;
                case "three":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.pc4T);
                    data2.setText(R.string.pc1T);
                    data3.setText(R.string.pc2T);
                    data4.setText(R.string.pc3T);

                    try {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.servicepainclinic).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.servicepainclinic).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    }
                    break;
                // Page "four" in Tamil loads image4 and image5 from the phy4 and phy5 drawables
                // through Picasso, where English uses assets.
                case "four":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    cv_banner_img3.setVisibility(View.VISIBLE);
                    cv_banner_img4.setVisibility(View.VISIBLE);
                    cv_banner_img5.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_banner_img5);

                    data1.setText(R.string.ph4T);
                    data2.setText(R.string.ph1T);
                    data3.setText(R.string.ph2T);
                    data4.setText(R.string.ph3T);


                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);

                        // These two loads come before the asset step, so a missing
                        // emergencythree.png leaves image4 and image5 loaded but skips image1,
                        // image2, the icon and the listeners.
                        Picasso.with(Content_page.this).load(R.drawable.phy4).into(image4);
                        Picasso.with(Content_page.this).load(R.drawable.phy5).into(image5);

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencythree.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }
                        Picasso.with(Content_page.this).load(R.drawable.physiotherapy1).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.twenfourhourthree).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);

                        // The taps open the same drawables through ShowImageDialog; during the
                        // first draw, the listeners set later in onCreate replace these ones.
                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.phy4);
                            }
                        });
                        image5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.phy5);
                            }
                        });
                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);

                        Picasso.with(Content_page.this).load(R.drawable.phy4).into(image4);
                        Picasso.with(Content_page.this).load(R.drawable.phy5).into(image5);

                        try {
                            // get input stream
                            InputStream ims = getAssets().open("emergencythree.png");
                            // load image as Drawable
                            Drawable d = Drawable.createFromStream(ims, null);
                            ims.close();
                            // set image to ImageView
                            image3.setImageDrawable(d);
                        } catch (IOException ex) {
                            return;
                        }
                        Picasso.with(Content_page.this).load(R.drawable.physiotherapy1).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.twenfourhourthree).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);

                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.phy4);
                            }
                        });
                        image5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ShowImageDialog dialog = new ShowImageDialog(Content_page.this, R.drawable.phy5);
                            }
                        });
                    }


                    break;
                // Page "five" in Tamil matches the English case apart from the strings and the
                // icon.
                case "five":

                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.or4T);
                    data2.setText(R.string.or1T);
                    data3.setText(R.string.or2T);
                    data4.setText(R.string.or3T);

                    try {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.orthopaedictraumaone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.orthopaedictraumasurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.orthopaedictraumaone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.orthopaedictraumasurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    }


                    break;
                // Page "six" gives data1 a fixed size of 11.
                case "six":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    cv_banner_img3.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_banner_img3);

                    data1.setText(R.string.ss4T);
                    data1.setTextSize(11);
                    data2.setText(R.string.ss1T);
                    data3.setText(R.string.ss2T);
                    data4.setText(R.string.ss3T);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.servicesportone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                        Picasso.with(Content_page.this).load(R.drawable.surgicalsportstwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.sportstwo).into(image3);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.servicesportone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                        Picasso.with(Content_page.this).load(R.drawable.surgicalsportstwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.sportstwo).into(image3);
                    }
                    break;
                // Page "seven" in Tamil has no OutOfMemoryError retry, so such an error leaves
                // this method.
                case "seven":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.po4T);
                    // Tamil size for data1 on this page, where English uses 13.
                    data1.setTextSize(14);
                    data2.setText(R.string.po1T);
                    data3.setText(R.string.po2T);
                    data4.setText(R.string.po3T);

                    banner2.setVisibility(View.GONE);
                    banner3.setVisibility(View.GONE);
                    banner4.setVisibility(View.GONE);
                    banner5.setVisibility(View.GONE);
                    Picasso.with(Content_page.this).load(R.drawable.servicepaediatricone).into(image1);
                    Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    break;



                // Page "eight" in Tamil matches the English case apart from the strings and the
                // icon.
                case "eight":

                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.jo4T);
                    data2.setText(R.string.jo1T);
                    data3.setText(R.string.jo2T);
                    data4.setText(R.string.jo3T);

                    try {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.jointreplacements).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.commonsurgeriesshoulderone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    } catch (OutOfMemoryError ome) {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Glide.with(this).load(R.drawable.jointreplacements).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.commonsurgeriesshoulderone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                    }



                    break;
                // Page "nine" in Tamil gives data1 a fixed size of 14.
                case "nine":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.fo4T);
                    data1.setTextSize(14);
                    data2.setText(R.string.fo1T);
                    data3.setText(R.string.fo2T);
                    data4.setText(R.string.fo3T);

                    try {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.footankleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.footankleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    }
                    break;
                // Page "ten" in Tamil matches the English case apart from the strings and the
                // icon.
                case "ten":

                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.sp4T);
                    data2.setText(R.string.sp1T);
                    data3.setText(R.string.sp2T);
                    data4.setText(R.string.sp3T);

                    try {

                        Glide.with(this).load(R.drawable.servicemuscleone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.spinesurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    } catch (OutOfMemoryError ome) {

                        Glide.with(this).load(R.drawable.servicemuscleone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.spinesurgerytwo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    }
                    break;
                // Page "eleven" in Tamil gives data1 a fixed size of 14.
                case "eleven":

                    cv_banner_img.setVisibility(View.VISIBLE);
                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_banner_img1.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.mu4T);
                    data1.setTextSize(14);
                    data2.setText(R.string.mu1T);
                    data3.setText(R.string.mu2T);
                    data4.setText(R.string.mu3T);

                    try {

                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);

                        Picasso.with(Content_page.this).load(R.drawable.servicemuscleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.muscosurgerytwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    } catch (OutOfMemoryError ome) {
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        Picasso.with(Content_page.this).load(R.drawable.servicemuscleone).into(image1);
                        Picasso.with(Content_page.this).load(R.drawable.muscosurgerytwo).into(image2);
                        Picasso.with(Content_page.this).load(R.drawable.language).into(language_select);
                    }
                    break;
                // Page "twelve" in Tamil shows banner2, while the English case hides it.
                case "twelve":



                    cv_tv_two.setVisibility(View.VISIBLE);
                    cv_tv_four.setVisibility(View.VISIBLE);
                    new BottomLayout(cv_tv_four);

                    data1.setText(R.string.il4T);
                    data2.setText(R.string.il1T);
                    data3.setText(R.string.il2T);
                    data4.setText(R.string.il3T);

                    try {
                        Glide.with(this).load(R.drawable.serviceeilizaroveone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        // banner2 is made visible here even though no image is loaded into image2
                        // for this page.
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    } catch (OutOfMemoryError ome) {

                        Glide.with(this).load(R.drawable.serviceeilizaroveone).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                        Glide.with(this).load(R.drawable.language).diskCacheStrategy(DiskCacheStrategy.ALL).into(language_select);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Recolors the page for a mode number: 1 gives white cards, black text, the colorPrimary top
     * bar and splash_screen_bg; 2 gives black cards, white text, a black top bar and bg_black. Any
     * other number changes nothing. Only cv_tv_two, cv_tv_four, cv_tv_ten, data2–data4, ll_top and
     * rl_home are touched, so data1 and the banner cards keep their colors.
     */
    public static void ChangeMode(int mode)
    {
        if(mode==1)
        {
            // The static views belong to the last Content_page whose onCreate ran, so a call
            // affects only that instance.
            cv_tv_two.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
            cv_tv_four.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
            cv_tv_ten.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));

            data2.setTextColor(mActivity.getResources().getColor(R.color.black));
            data3.setTextColor(mActivity.getResources().getColor(R.color.black));
            data4.setTextColor(mActivity.getResources().getColor(R.color.black));
            // The top bar and the page background switch together with the cards, so both modes
            // stay consistent.
            ll_top.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
            rl_home.setBackground(mActivity.getResources().getDrawable(R.drawable.splash_screen_bg));
        }
        else if(mode==2)
        {
            // Night colors: black cards with white text keep data2–data4 readable.
            cv_tv_two.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));
            cv_tv_four.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));
            cv_tv_ten.setCardBackgroundColor(mActivity.getResources().getColor(R.color.black));

            data2.setTextColor(mActivity.getResources().getColor(R.color.white));
            data3.setTextColor(mActivity.getResources().getColor(R.color.white));
            data4.setTextColor(mActivity.getResources().getColor(R.color.white));
            ll_top.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
            // The bg_black drawable replaces the normal-mode background on the root layout.
            rl_home.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_black));
        }
    }
}
