package calrilor.mmstanley.stanleyapp;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.dialogAlert.OnNightMode;

/**
 * A page showing a title and a text in English or Tamil, with night mode offered through
 * OnNightMode. Subclasses give the key OnNightMode knows them by and the four strings.
 */
public abstract class TextPage extends LanguagePage {

    /**
     * Set by each onCreate, so the static ChangeMode, which OnNightMode calls, recolours the page
     * created last: the one on screen, since no text page opens another.
     */
    private static TextPage current;
    private final String modeKey;
    private final int textE, textT;
    LinearLayout ll_top;
    RelativeLayout rl_home;
    CardView cv_text;
    TextView data1, tv_mode;

    protected TextPage(String modeKey, int titleE, int titleT, int textE, int textT) {
        super(R.layout.activity_text_page, titleE, titleT);
        this.modeKey = modeKey;
        this.textE = textE;
        this.textT = textT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_home = (RelativeLayout) findViewById(R.id.rl_home);
        cv_text = (CardView) findViewById(R.id.cv_text);
        data1 = (TextView) findViewById(R.id.data1);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        // The header's mode button is hidden on the list pages and shown here.
        tv_mode.setVisibility(View.VISIBLE);
        tv_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnNightMode(TextPage.this, modeKey);
            }
        });
        // Only a stored "night_mode" gives night colours.
        ChangeMode("night_mode".equals(SharedPreference.getDefaults(this, "select_mode")) ? 2 : 1);
    }

    @Override
    void showTexts(boolean inEnglish) {
        data1.setText(inEnglish ? textE : textT);
        tv_mode.setText(inEnglish ? R.string.mode_en : R.string.mode_ta);
    }

    /**
     * Recolours the current page as Content_page.ChangeMode does: mode 1 gives a white card with
     * black text under a colorPrimary header on splash_screen_bg, mode 2 a black card with white
     * text under a black header on bg_black; any other mode changes nothing.
     */
    public static void ChangeMode(int mode) {
        if (mode != 1 && mode != 2) {
            return;
        }
        boolean night = mode == 2;
        Resources res = current.getResources();
        current.cv_text.setCardBackgroundColor(res.getColor(night ? R.color.black : R.color.white));
        current.data1.setTextColor(res.getColor(night ? R.color.white : R.color.black));
        current.ll_top.setBackgroundColor(res.getColor(night ? R.color.black : R.color.colorPrimary));
        current.rl_home.setBackground(res.getDrawable(night ? R.drawable.bg_black : R.drawable.splash_screen_bg));
    }
}
