package talneVik;

import android.app.Activity;
import android.content.Intent;

import calrilor.mmstanley.stanleyapp.Gallery;
import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.Stanley_Exclusive;
import calrilor.mmstanley.stanleyapp.VideoHospital;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

/**
 * Opens the screen of a dashboard or drawer item: no word opens Gallery, "video" Stanley_Exclusive,
 * "testimonial" VideoHospital and "discharge" Discharge, or Login first when no user is logged in.
 */
public class CallIntent {

    public CallIntent(Activity activity) {
        this(activity, "");
    }

    public CallIntent(Activity activity, String screen) {
        Intent intent;
        switch (screen) {
            case "video":
                intent = new Intent(activity, Stanley_Exclusive.class);
                break;
            case "testimonial":
                intent = new Intent(activity, VideoHospital.class);
                break;
            case "discharge":
                if (SharedPreference.getDefaults(activity, "userid").isEmpty()) {
                    // Login sends the user on to Discharge after login (LoginPageRedirect 3).
                    intent = new Intent(activity, Login.class);
                    intent.putExtra("LoginPageRedirect", 3);
                } else {
                    intent = new Intent(activity, Discharge.class);
                }
                break;
            default:
                intent = new Intent(activity, Gallery.class);
                break;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }
}
