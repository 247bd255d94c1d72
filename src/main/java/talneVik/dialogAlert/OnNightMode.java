/*
 * Shows a full-screen dialog for choosing a normal or night display mode, labelled in the saved
 * language and preset to the saved mode. The constructor reads the "Name" code from the "Language"
 * preferences to pick English or Tamil strings, reads "select_mode" through SharedPreference to
 * check one option, and wires the views. Tapping a mode saves it under "select_mode" and passes a
 * numeric code to the static ChangeMode of the screen named by pageActivity, so that screen can
 * restyle itself while the dialog is still open. The close and OK views only dismiss, because the
 * choice is already saved on tap.
 */
package talneVik.dialogAlert;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.stanortho.R;

import calrilor.mmstanley.stanleyapp.Arthroscopy_Content;
import calrilor.mmstanley.stanleyapp.CommonSurgeries_Nailing;
import calrilor.mmstanley.stanleyapp.CommonSurgeries_Plating;
import calrilor.mmstanley.stanleyapp.CommonSurgeries_kWire;
import calrilor.mmstanley.stanleyapp.CommonSurgeries_llizarovFixator;
import calrilor.mmstanley.stanleyapp.CommonSurgies_ExternalFixation;
import calrilor.mmstanley.stanleyapp.Commonsurgery_content;
import calrilor.mmstanley.stanleyapp.Contactus_Content;
import calrilor.mmstanley.stanleyapp.Content_page;
import calrilor.mmstanley.stanleyapp.DayCare;
import calrilor.mmstanley.stanleyapp.Faq_Content;
import calrilor.mmstanley.stanleyapp.Home_content_page;
import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

public class OnNightMode {

    private Activity mActivity;
    private AlertDialog dialog;
    private RadioButton normalModeRadio, nightModeRadio;
    private TextView tv_modetitle,tv_choosemode,tv_ok;
    String language;
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    ImageView close;
    String english = "e";
    String Tamil="t";
    public static final String TAG = "OnNightMode";
    String value;
    /**
     * Key naming the calling screen; it must equal one of the case labels in the two switches
     * exactly, or a tap saves the mode but calls no ChangeMode.
     */
    String pageActivity;

    public OnNightMode(Activity mActivity,String pageActivity) {
        this.mActivity = mActivity;
        this.pageActivity = pageActivity;
        dialog = new AlertDialog.Builder(mActivity).create();
        LayoutInflater inflater = this.mActivity.getLayoutInflater();
        View dialogAcc = inflater.inflate(R.layout.dialog_mode, null);
        close = dialogAcc.findViewById(R.id.close);

        // The mode layout reuses the language dialog's ids, so the normal option is the view with
        // id tamilradio and the night option the one with englishradio.
        normalModeRadio = (RadioButton) dialogAcc.findViewById(R.id.tamilradio);
        nightModeRadio = (RadioButton) dialogAcc.findViewById(R.id.englishradio);
        tv_modetitle = (TextView) dialogAcc.findViewById(R.id.data0);
        tv_choosemode = (TextView) dialogAcc.findViewById(R.id.tv_preferredlanguage);
        tv_ok = (TextView) dialogAcc.findViewById(R.id.tv_ok);
        sharedpreferences = this.mActivity.getSharedPreferences("Language",
                Context.MODE_PRIVATE);

        languagePreferences = this.mActivity.getSharedPreferences("Language", Context.MODE_PRIVATE);
        // A missing key gives the empty string, which falls to the default case below.
        language = languagePreferences.getString("Name", "");
        Log.e(TAG, "language " + language);

        // Only "e" gets the English strings; "t", the empty string and any other code all get the
        // Tamil strings, as does the null branch.
        if(language!=null){
            switch (language) {
                case "e":
                    tv_modetitle.setText(R.string.mode_en);
                    tv_choosemode.setText(R.string.choose_our_mode_en);
                    normalModeRadio.setText(R.string.normal_mode_en);
                    nightModeRadio.setText(R.string.night_mode_en);
                    tv_ok.setText(R.string.ok_en);
                    break;
                case "t":
                    tv_modetitle.setText(R.string.mode_ta);
                    tv_choosemode.setText(R.string.choose_our_mode_ta);
                    normalModeRadio.setText(R.string.normal_mode_ta);
                    nightModeRadio.setText(R.string.night_mode_ta);
                    tv_ok.setText(R.string.ok_ta);
                    break;
                default:
                    tv_modetitle.setText(R.string.mode_ta);
                    tv_choosemode.setText(R.string.choose_our_mode_ta);
                    normalModeRadio.setText(R.string.normal_mode_ta);
                    nightModeRadio.setText(R.string.night_mode_ta);
                    tv_ok.setText(R.string.ok_ta);
                    break;
            }
        }
        else {
            tv_modetitle.setText(R.string.mode_ta);
            tv_choosemode.setText(R.string.choose_our_mode_ta);
            normalModeRadio.setText(R.string.normal_mode_ta);
            nightModeRadio.setText(R.string.night_mode_ta);
            tv_ok.setText(R.string.ok_ta);
        }

        // Only the exact value "night_mode" checks the night option; "normal_mode", any other
        // value, a missing value, or an exception from the later reads inside the try all check
        // the normal option instead.
        if(SharedPreference.getDefaults(this.mActivity,"select_mode") != null) {
            try {
                if (SharedPreference.getDefaults(this.mActivity, "select_mode").equals("normal_mode")) {
                    normalModeRadio.setChecked(true);
                }
                else if (SharedPreference.getDefaults(this.mActivity,"select_mode").equals("night_mode"))
                {
                    nightModeRadio.setChecked(true);
                }
                else {
                    normalModeRadio.setChecked(true);
                }
            }catch(NullPointerException | NumberFormatException e) {
                normalModeRadio.setChecked(true);
            }
            catch(Exception e) {
                normalModeRadio.setChecked(true);
            }
        }
        else {
            normalModeRadio.setChecked(true);
        }


        // Dismisses without saving; any mode picked was stored when its option was tapped.
        close.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }

        );

        // OK behaves like close: it only dismisses.
        tv_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );


        // Screens receive code 1 for normal mode.
        normalModeRadio.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The option is checked, saved and applied at tap time, before OK, so
                        // leaving the dialog by any route keeps it.
                        normalModeRadio.setChecked(true);
                        // Stored under the same key read above, so the next dialog opens with this
                        // option checked.
                        SharedPreference.setDefaults(OnNightMode.this.mActivity,"select_mode","normal_mode");
                        // Dispatch on the caller's key; a null pageActivity makes this String
                        // switch throw NullPointerException, and a key with no case calls nothing.
                        switch(pageActivity){
                            case "HomePageContent": Home_content_page.ChangeMode(1);
                                break;
                            case "ContentPage": Content_page.ChangeMode(1);
                                break;
                            case "CommonSurgery_Content": Commonsurgery_content.ChangeMode(1);
                                break;
                            case "ArthrosCopy_ContentPage": Arthroscopy_Content.ChangeMode(1);
                                break;
                            case "CommonSurgiesExternal": CommonSurgies_ExternalFixation.ChangeMode(1);
                                break;
                            case "CommonSurgeries_llizarov": CommonSurgeries_llizarovFixator.ChangeMode(1);
                                break;
                            case "CommonSurgeries_kWire": CommonSurgeries_kWire.ChangeMode(1);
                                break;
                            case "CommonSurgeries_Nailing": CommonSurgeries_Nailing.ChangeMode(1);
                                break;
                            case "CommonSurgeries_Plating": CommonSurgeries_Plating.ChangeMode(1);
                                break;
                            case "DayCare": DayCare.ChangeMode(1);
                                break;
                            case "FAQ": Faq_Content.ChangeMode(1);
                                break;
                            case "Faculty": Faculty.ChangeMode(1);
                                break;
                            case "Contact_us": Contactus_Content.ChangeMode(1);
                                break;
                        }
                    }
                }
        );

        // Screens receive code 2 for night mode.
        nightModeRadio.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        nightModeRadio.setChecked(true);
                        // "night_mode" is the only value that presets the night option when the
                        // dialog is opened again.
                        SharedPreference.setDefaults(OnNightMode.this.mActivity,"select_mode","night_mode");

                        // Same screen table as the normal-mode switch; a new screen needs a case
                        // in both switches to receive both codes.
                        switch(pageActivity){
                            case "HomePageContent": Home_content_page.ChangeMode(2);
                                break;
                            case "ContentPage": Content_page.ChangeMode(2);
                                break;
                            case "CommonSurgery_Content": Commonsurgery_content.ChangeMode(2);
                                break;
                            case "ArthrosCopy_ContentPage": Arthroscopy_Content.ChangeMode(2);
                                break;
                            case "CommonSurgiesExternal": CommonSurgies_ExternalFixation.ChangeMode(2);
                                break;
                            case "CommonSurgeries_llizarov": CommonSurgeries_llizarovFixator.ChangeMode(2);
                                break;
                            case "CommonSurgeries_kWire": CommonSurgeries_kWire.ChangeMode(2);
                                break;
                            case "CommonSurgeries_Nailing": CommonSurgeries_Nailing.ChangeMode(2);
                                break;
                            case "CommonSurgeries_Plating": CommonSurgeries_Plating.ChangeMode(2);
                                break;
                            case "DayCare": DayCare.ChangeMode(2);
                                break;
                            case "FAQ": Faq_Content.ChangeMode(2);
                                break;
                            case "Faculty": Faculty.ChangeMode(2);
                                break;
                            case "Contact_us": Contactus_Content.ChangeMode(2);
                                break;
                        }
                    }
                }
        );

        // A transparent window background lets the layout's shape show; the window is then sized
        // to the default display's full width and height before it is shown.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen size
        Display display = this.mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        // Unlike the language dialog, back and outside taps dismiss this one; the mode is already
        // saved either way.
        dialog.setCancelable(true);
        // The title feature must be requested before the content is set and the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(dialogAcc);
        dialog.setTitle("");
        // Changes the window's live attributes, so the animation applies when show runs next.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation; //style id
        // Showing happens inside the constructor, so creating an instance is enough to display the
        // dialog.
        dialog.show();
    }


}
