/*
 * Builds and immediately shows a full-screen, transparent-backed language dialog whose labels
 * follow the saved language code. The constructor reads the "Name" key of the "Language"
 * preferences, sets the title, description and two option labels from the English or Tamil string
 * resources, wires the close and OK views to dismiss, and sizes the window to the display before
 * showing it. The dialog cannot be cancelled with back or an outside tap, so the close and OK
 * views are the ways out.
 */
package talneVik.dialogAlert;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.stanortho.R;

public class OnLanguage {
    AlertDialog dialog;
    TextView tv_ok,tv_choose_my_language,tv_language_content,tv_tamil,tv_english;
    SharedPreferences sharedpreferences;
    ImageView iv_back;
    SharedPreferences languagePreferences;
    String language;
    /**
     * Codes compared with the stored "Name" value: "e" selects the English strings and "t" the
     * Tamil ones.
     */
    String english = "e";
    String Tamil="t";
    public OnLanguage( Activity mActivity){
        dialog = new AlertDialog.Builder(mActivity).create();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialogAcc = inflater.inflate(R.layout.dialog_language, null);
        tv_choose_my_language = (TextView) dialogAcc.findViewById(R.id.data0);
        tv_language_content = (TextView) dialogAcc.findViewById(R.id.tv_preferredlanguage);
        tv_tamil = (TextView) dialogAcc.findViewById(R.id.tamilradio);
        tv_english = (TextView) dialogAcc.findViewById(R.id.englishradio);
        iv_back = dialogAcc.findViewById(R.id.close);
        tv_ok = (TextView) dialogAcc.findViewById(R.id.tv_ok);

        sharedpreferences = mActivity.getSharedPreferences("Language",
                Context.MODE_PRIVATE);
        languagePreferences = mActivity.getSharedPreferences("Language", Context.MODE_PRIVATE);
       // A missing key yields the empty string, which matches neither code, so the labels keep the
       // text from the layout.
       language=languagePreferences.getString("Name","");

        if(language==null){
            tv_choose_my_language.setText(R.string.setting_titleE);
            tv_language_content.setText(R.string.setting_preferredtitleE);
            tv_tamil.setText(R.string.setting_tamilE);
            tv_english.setText(R.string.setting_EnglishE);
        }
        else if(language.equals(english)){
            tv_choose_my_language.setText(R.string.setting_titleE);
            tv_language_content.setText(R.string.setting_preferredtitleE);
            tv_tamil.setText(R.string.setting_tamilE);
            tv_english.setText(R.string.setting_EnglishE);
        }
        else if (language.equals(Tamil)) {
            tv_choose_my_language.setText(R.string.setting_titleT);
            tv_language_content.setText(R.string.setting_preferredtitleT);
            tv_tamil.setText(R.string.setting_tamilT);
            tv_english.setText(R.string.setting_EnglishT);
        }
        tv_tamil.setOnClickListener(
                new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {

                    }
                }

        );
        tv_english.setOnClickListener(
                new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {

                    }
                }

        );

        // Closing only dismisses; no preference is written.
        iv_back.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                            dialog.dismiss();
                    }
                }

        );

        // OK also only dismisses the dialog.
        tv_ok.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                            dialog.dismiss();
                    }
                }

        );




        // A transparent window background lets the layout's own shape show; the window is then
        // sized to the default display's full width and height before it is shown.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        // Back and outside taps are ignored here.
        dialog.setCancelable(false);
        // The title feature must be requested before the content is set and the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(dialogAcc);
        dialog.setTitle("");
        // Changes the window's live attributes, so the animation applies when show runs just
        // after.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation; //style id
        // Showing happens inside the constructor, so creating an instance is enough to display the
        // dialog.
        dialog.show();

    }
}
