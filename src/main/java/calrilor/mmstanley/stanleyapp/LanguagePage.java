package calrilor.mmstanley.stanleyapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Base of the list pages and the text pages: a header with the back arrow, the title data0 and
 * the language icon languge_select. Texts follow the "Name" entry of the "Language" preferences:
 * "e" shows English and anything else, including nothing stored, Tamil. A tap on the icon stores
 * the other language and redraws the page.
 */
public abstract class LanguagePage extends AppCompatActivity {

    String english = "e", Tamil = "t";
    SharedPreferences sharedpreferences;
    TextView titletext;
    ImageView languge_select;
    private final int layout, titleE, titleT;

    LanguagePage(int layout, int titleE, int titleT) {
        this.layout = layout;
        this.titleE = titleE;
        this.titleT = titleT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // The no-title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(layout);

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        titletext = (TextView) findViewById(R.id.data0);
        languge_select = (ImageView) findViewById(R.id.languge_select);

        findViewById(R.id.backarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        languge_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedpreferences.edit().putString("Name", isEnglish() ? Tamil : english).apply();
                showLanguage();
            }
        });
    }

    /**
     * Shows the texts in the stored language here rather than in onCreate, so that a language
     * chosen on another screen is seen on coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLanguage();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    boolean isEnglish() {
        return english.equals(sharedpreferences.getString("Name", ""));
    }

    void showLanguage() {
        boolean inEnglish = isEnglish();
        titletext.setText(inEnglish ? titleE : titleT);
        // As on the other screens, an English page shows the languageta icon and a Tamil page the
        // language icon.
        languge_select.setImageResource(inEnglish ? R.drawable.languageta : R.drawable.language);
        showTexts(inEnglish);
    }

    /**
     * Sets the page's own texts in English (true) or Tamil (false).
     */
    abstract void showTexts(boolean inEnglish);
}
