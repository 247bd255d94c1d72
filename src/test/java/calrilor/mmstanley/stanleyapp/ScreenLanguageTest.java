/*
 * Checks that screens show their labels in English or Tamil according to the "Name" key of the
 * "Language" preferences, and that the language icon flips both the labels and the stored value.
 * Each Screen holds an activity class, its launch intent, the ids of its language icon and back
 * control, an optional readiness check, and parallel lists of label readers with the English and
 * Tamil texts they should return. The test opens each screen once per stored language and compares
 * every label. Where the screen has an icon, it taps it twice. It then leaves through the back
 * control or onBackPressed and expects the activity to be finishing.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import calrilor.mmstanley.stanleyapp.ask.AskExpertsQuestion;
import calrilor.mmstanley.stanleyapp.browser.BrowserActivity;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;
import calrilor.mmstanley.stanleyapp.forgotpwd.Change_Password;
import calrilor.mmstanley.stanleyapp.forgotpwd.ForgotPwd;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.register.Register;
import server.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account, gallery, discharge and thread screens in English and in Tamil. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLanguageTest {

    /**
     * The rule's server is used to log in and to supply the gallery album and the base URL that
     * the screens below expect.
     */
    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    /**
     * The application context is used to build intents, to resolve string ids into expected texts
     * and to reach the "Language" preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A screen as its caller opens it, its language icon and back arrow (0: none), and its texts. */
    private final class Screen {
        final Class<? extends Activity> type;
        final Intent intent;
        final int toggle, back;
        /**
         * By default a screen counts as ready at once, so screens without a when() are read
         * straight after setup.
         */
        Predicate<Activity> ready = screen -> true;
        /**
         * The three lists are kept aligned by index only because label() appends to all of them
         * together; shows() relies on that alignment.
         */
        final List<Function<Activity, CharSequence>> labels = new ArrayList<>();
        final List<String> english = new ArrayList<>(), tamil = new ArrayList<>();

        Screen(Class<? extends Activity> type, int toggle, int back) {
            this.type = type;
            // Callers add extras to this intent before opening, and open() reuses the same Intent
            // for both languages, so those extras apply to every launch.
            intent = new Intent(app, type);
            this.toggle = toggle;
            this.back = back;
        }

        /**
         * Appends one label reader with its two expected texts and returns this, so calls can be
         * chained while the screen is declared.
         */
        Screen label(Function<Activity, CharSequence> label, String en, String ta) {
            labels.add(label);
            english.add(en);
            tamil.add(ta);
            return this;
        }

        /** A view's text, or its hint for a text field. */
        Screen view(int id, int en, int ta) {
            // The expected strings are resolved once, when the Screen is built, so they do not
            // depend on the locale the activity later applies.
            return label(screen -> {
                TextView view = screen.findViewById(id);
                return view instanceof EditText ? view.getHint() : view.getText();
            }, app.getString(en), app.getString(ta));
        }

        /**
         * Replaces the readiness check; only one check is kept, so a later call overrides an
         * earlier one.
         */
        Screen when(Predicate<Activity> answered) {
            ready = answered;
            return this;
        }

        /** Stores the language, opens the screen and waits for its server answer. */
        Activity open(String language) throws Exception {
            // commit() writes synchronously, so the language is stored before the activity built
            // on the next line reads it during setup.
            app.getSharedPreferences("Language", 0).edit().putString("Name", language).commit();
            // Robolectric's setup() drives the activity through create, start, resume and visible
            // before the labels are read.
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // Runs HospitalServerRule.idleUntil with the screen's ready check, so labels filled
            // from a server answer are read only after that answer has arrived.
            HospitalServerRule.idleUntil(() -> ready.test(screen));
            return screen;
        }

        void shows(Activity screen, List<String> texts) {
            for (int i = 0; i < labels.size(); i++) {
                // The screen's class name is the failure message, so a mismatch names the screen.
                // String.valueOf turns a missing text into "null" instead of throwing.
                assertEquals(screen.getLocalClassName(), texts.get(i), String.valueOf(labels.get(i).apply(screen)));
            }
        }
    }

    /**
     * Returns null until the list has bound its first row, which is why the gallery's when() polls
     * this method before its row label is read.
     */
    private static RecyclerView.ViewHolder firstRow(Activity screen, int list) {
        return screen.<RecyclerView>findViewById(list).findViewHolderForAdapterPosition(0);
    }

    private String storedLanguage() {
        // Yields "" when no language has been stored.
        return app.getSharedPreferences("Language", 0).getString("Name", "");
    }

    private static void tap(Activity screen, int id) {
        // After the click, pending main-looper tasks are run so that any UI change posted by the
        // click lands before the next assertion.
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void screensShowEnglishOrTamilAndTheIconSwitchesThem() throws Exception {
        // Logs in against the rule's server before any screen is opened.
        AskExpertsTest.logIn(rule.server);
        // The first gallery album's title and titletamil are the expected texts of the first
        // Gallery row.
        HospitalServer.Album album = rule.server.data.gallery.get(0);
        // The thread screen has no language icon (0) and counts as ready only once the question
        // text has been filled in.
        Screen thread = new Screen(AskExpertsQuestion.class, 0, R.id.iv_back)
                .when(screen -> ((TextView) screen.findViewById(R.id.tv_question)).length() > 0)
                .view(R.id.askexpertback, R.string.askexpert2E, R.string.askexpert2T)
                .view(R.id.et_new_answer, R.string.askexpert4E, R.string.askexpert4T)
                .view(R.id.nodata, R.string.nodataE, R.string.nodataT);
        // The extras go on the Screen's own intent, so both the English and the Tamil launch carry
        // them.
        thread.intent.putExtra("questionId", "1").putExtra("backOption", 1);
        Screen login = new Screen(Login.class, R.id.languge_select, R.id.iv_back)
                .view(R.id.welcome, R.string.lp1E, R.string.lp1T)
                .view(R.id.user, R.string.lp2E, R.string.lp2T)
                .view(R.id.login_btn, R.string.lp5E, R.string.lp5T)
                .view(R.id.signup, R.string.lp7E, R.string.lp7T);
        login.intent.putExtra("LoginPageRedirect", 3);
        Screen browser = new Screen(BrowserActivity.class, 0, R.id.iv_back_icon)
                .view(R.id.tv_discharge, R.string.nav_discharge_en, R.string.nav_discharge_ta);
        // Points the browser screen at a document served by the rule's server.
        browser.intent.putExtra("viewUrl", rule.server.baseUrl + "files/instructions.docx");
        // The login, thread and browser screens are declared separately because their intents need
        // extras before the array is built.
        Screen[] screens = {
                login, thread, browser,
                new Screen(Register.class, R.id.iv_languge_select, R.id.iv_back)
                        .view(R.id.welcome, R.string.Rp1E, R.string.Rp1T)
                        .view(R.id.et_reg_name, R.string.Rp2E, R.string.Rp2T)
                        .view(R.id.bt_reg_submit, R.string.Rp7E, R.string.Rp7T),
                new Screen(ForgotPwd.class, R.id.languge_select, R.id.backarrow)
                        .view(R.id.welcome, R.string.fp1E, R.string.fp1T)
                        .view(R.id.et_fg_mail, R.string.fp2E, R.string.fp2T)
                        .view(R.id.bt_fg_submit, R.string.fp3E, R.string.fp3T),
                new Screen(Change_Password.class, R.id.languge_select, 0)
                        .view(R.id.welcome, R.string.cp1E, R.string.cp1T)
                        .view(R.id.et_ch_old_pwd, R.string.cp2E, R.string.cp2T)
                        .view(R.id.bt_ch_submit, R.string.cp5E, R.string.cp5T),
                new Screen(Feedback.class, R.id.languge_select, 0)
                        .view(R.id.title, R.string.fe1E, R.string.fe1T)
                        .view(R.id.name, R.string.fe2E, R.string.fe2T)
                        .view(R.id.feedback_btn, R.string.fe6E, R.string.fe6T)
                        .label(screen -> screen.<NavigationView>findViewById(R.id.nav_view).getMenu()
                                        .findItem(R.id.nav_feedback).getTitle(),
                                app.getString(R.string.navfeedbackenglish), app.getString(R.string.navfeedbacktamil)),
                new Screen(Gallery.class, R.id.languge_select, R.id.iv_back)
                        .when(screen -> firstRow(screen, R.id.rv_list_gallery) != null)
                        .view(R.id.tv_header_name, R.string.navgalleryenglish, R.string.navgallerytamil)
                        .label(screen -> ((TextView) firstRow(screen, R.id.rv_list_gallery).itemView
                                .findViewById(R.id.tv_list_name)).getText(), album.title, album.titletamil),
                new Screen(Discharge.class, 0, R.id.backarrow)
                        .when(screen -> screen.findViewById(R.id.framelayout).getVisibility() == View.GONE)
                        .view(R.id.data0, R.string.nav_discharge_en, R.string.nav_discharge_ta),
        };
        for (Screen screen : screens) {
            // English is checked on a separate instance; only the Tamil instance is kept for the
            // taps and the exit.
            screen.shows(screen.open("e"), screen.english);
            Activity shown = screen.open("t");
            screen.shows(shown, screen.tamil);
            // With Tamil stored, the first tap must show English and store "e", and the second tap
            // must return to Tamil and "t".
            if (screen.toggle != 0) {
                // Each tap switches away from the stored language.
                tap(shown, screen.toggle);
                screen.shows(shown, screen.english);
                assertEquals("e", storedLanguage());
                tap(shown, screen.toggle);
                screen.shows(shown, screen.tamil);
                assertEquals("t", storedLanguage());
            }
            // Screens without a back control (0) are left through the system back action instead;
            // either way the activity must end up finishing.
            if (screen.back != 0) {
                tap(shown, screen.back);
            } else {
                shown.onBackPressed();
            }
            assertTrue(shown.getLocalClassName(), shown.isFinishing());
        }
    }
}
