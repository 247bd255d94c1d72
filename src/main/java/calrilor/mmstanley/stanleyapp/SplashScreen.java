/*
 * Shows the splash layout full screen, then after a fixed delay opens ChooseOption and finishes
 * itself.
 */
package calrilor.mmstanley.stanleyapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * The launcher screen: shows the splash, then opens the dashboard and finishes.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * The delay in milliseconds: 2000 shows the splash for two seconds.
     */
    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, ChooseOption.class));
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                // Finishing removes the splash from the back stack, so Back from ChooseOption does
                // not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
