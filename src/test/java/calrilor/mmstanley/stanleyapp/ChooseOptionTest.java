/*
 * Robolectric tests for the ChooseOption dashboard, plus static helpers that other screen tests
 * reuse. A user counts as logged in when the five SESSION keys are set in SharedPreference, and
 * the chosen language is stored in the "Language" preferences file under "Name". The helpers
 * click, clickIn and pick perform a tap and then idle the main looper, so posted work and started
 * screens are recorded before anything is asserted. assertOpens walks tables of rows holding a
 * tapped id, the expected Activity class and an optional "value" extra. For each row it uses opens
 * to take the started Intent, build the target screen from it and check that nothing else was
 * started.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;
import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's jobs; its static helpers serve AboutAppTest too. */
@RunWith(RobolectricTestRunner.class)
public class ChooseOptionTest {

    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    /**
     * These preference keys together make a logged-in user; logIn and assertLoggedOut go through
     * all five, while the back test checks userid alone.
     */
    static final String[] SESSION = {"token", "userid", "name", "email", "mobile"};

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String text(int id) {
        return app().getString(id);
    }

    /**
     * Reads the stored language code with private mode 0 and returns "" when none is stored; the
     * tests expect "t" or "e" once a dashboard has started.
     */
    static String language() {
        return app().getSharedPreferences("Language", 0).getString("Name", "");
    }

    /**
     * Writes "1" under every SESSION key, after which the screens show logout labels and open
     * AskExperts and Discharge directly instead of Login.
     */
    static void logIn() {
        for (String key : SESSION) {
            SharedPreference.setDefaults(app(), key, "1");
        }
    }

    /**
     * The key is the assertion message, so a failure names which preference was left set.
     */
    static void assertLoggedOut() {
        for (String key : SESSION) {
            assertEquals(key, "", SharedPreference.getDefaults(app(), key));
        }
    }

    /**
     * Idling after the click lets handlers, posted runnables and startActivity calls finish before
     * the caller asserts.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Dialog views live in the dialog's own window, not the Activity's hierarchy, so they are
     * looked up here.
     */
    static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a drawer item the way a tap on it does, through the NavigationView's menu. */
    static void pick(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction with flag 0 sends the item to the NavigationView's selection
        // listener; idling afterwards lets the resulting start or drawer close settle.
        ShadowLooper.idleMainLooper();
    }

    /** Draws the screen frame by frame for a second, as the device does, so that the drawer slides. */
    static void slide(Activity activity) {
        // The off-screen bitmap matches the decor view's size, so each draw renders the whole
        // window, drawer included.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms each make the one second the comment above speaks of.
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /**
     * Drawer titles come from the NavigationView's menu, because menu items are not TextViews that
     * findViewById could return.
     */
    static String title(Activity activity, int item) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item).getTitle().toString();
    }

    static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the last action started the given screen, builds that screen with the Intent and
     * returns the Intent.
     */
    static Intent opens(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call consumes
        // one start; with none left it returns null and the component check fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Setting up the target with the captured Intent checks that the screen can start from
        // exactly what the caller sent.
        Robolectric.buildActivity(screen, next).setup();
        return next;
    }

    /**
     * Each row: what is tapped, the screen it opens and its "value" extra. Checks every row and
     * that nothing else was started.
     */
    /**
     * The drawer items that open the same screen from every drawer when no one is logged in (item,
     * screen, "value" extra), followed by the given rows.
     */
    static Object[][] drawer(Object[]... more) {
        // These rows apply to every drawer while logged out: ask experts and logout both lead to
        // Login. Faq, faculty and contact expect "one" as the value extra; two-cell rows expect
        // none.
        Object[][] same = {
                {R.id.nav_dashboard, ChooseOption.class},
                {R.id.nav_home, Home.class},
                {R.id.nav_service, Services.class},
                {R.id.nav_aboutus, About_app.class},
                {R.id.nav_hospitalnavigator, HospitalNavigator.class},
                {R.id.nav_commonsurgies, CommonSurgeries.class},
                {R.id.nav_faq, Faq_Content.class, "one"},
                {R.id.nav_faculty, Faculty.class, "one"},
                {R.id.nav_contactus, Contactus_Content.class, "one"},
                {R.id.nav_feedback, Feedback.class},
                {R.id.nav_video, Stanley_Exclusive.class},
                {R.id.nav_testimonial, VideoHospital.class},
                {R.id.nav_askexperts, Login.class},
                {R.id.nav_logout, Login.class},
        };
        // copyOf pads the array with nulls up to the new length, and arraycopy fills those slots.
        // For example, the 14 shared rows plus 2 extra rows give 16.
        Object[][] rows = Arrays.copyOf(same, same.length + more.length);
        System.arraycopy(more, 0, rows, same.length, more.length);
        return rows;
    }

    static void assertOpens(Activity from, boolean drawer, Object[][] rows) {
        for (Object[] row : rows) {
            if (drawer) {
                // The first cell must be an Integer id in both branches: a menu item for drawers,
                // a view for boxes.
                pick(from, (Integer) row[0]);
            } else {
                click(from, (Integer) row[0]);
            }
            @SuppressWarnings("unchecked")
            Intent next = opens(from, (Class<? extends Activity>) row[1]);
            // A two-cell row requires getStringExtra to return null, and a three-cell row requires
            // an exact string match.
            assertEquals(row.length > 2 ? row[2] : null, next.getStringExtra("value"));
            // The queue must be empty after each tap, which proves that exactly one screen was
            // started.
            assertNull(shadowOf(from).getNextStartedActivity());
        }
    }

    static ChooseOption start() {
        // setup runs create, start, post-create, resume and visible, so the dashboard is fully
        // shown when it is returned.
        return Robolectric.buildActivity(ChooseOption.class).setup().get();
    }

    /**
     * Samples box labels and drawer titles against the English or Tamil resource chosen by the
     * flag.
     */
    static void assertLabels(ChooseOption dashboard, boolean english) {
        assertEquals(text(english ? R.string.co1E : R.string.co1T), label(dashboard, R.id.home));
        assertEquals(text(english ? R.string.co7E : R.string.co7T), label(dashboard, R.id.ask));
        assertEquals(text(english ? R.string.fac0E : R.string.fac0T), label(dashboard, R.id.faculty));
        assertEquals(text(english ? R.string.navvideoenglish : R.string.navvideotamil), label(dashboard, R.id.video));
        assertEquals(text(english ? R.string.nav_discharge_en : R.string.nav_discharge_ta), label(dashboard, R.id.tv_discharge));
        assertEquals(text(english ? R.string.navloginenglish : R.string.navlogintamil), label(dashboard, R.id.logout));
        assertEquals(text(english ? R.string.navhomeenglish : R.string.navhometamil), title(dashboard, R.id.nav_home));
        assertEquals(text(english ? R.string.navsettingenglish : R.string.navsettingtamil), title(dashboard, R.id.nav_settings));
    }

    @Test
    public void firstStartStoresTamilAndShowsTheIntroductionOnce() {
        // Nothing is stored before the first start; the dashboard writes "t" and shows Tamil
        // labels.
        ChooseOption dashboard = start();
        assertEquals("t", language());
        assertLabels(dashboard, false);
        // No dialog is shown at first; the introduction appears only after the looper is advanced
        // six seconds.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertEquals(text(R.string.intro0T), ((TextView) intro.findViewById(R.id.tv_zero)).getText().toString());
        // The first-run popup does not close itself; its language image switches away from Tamil.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(intro.isShowing());
        // The popup's language image also relabels the dashboard behind it, since both read the
        // stored language.
        clickIn(intro, R.id.img_lang);
        assertEquals(text(R.string.intro8E), ((TextView) intro.findViewById(R.id.tv_eight)).getText().toString());
        assertLabels(dashboard, true);
        clickIn(intro, R.id.ln_close);
        assertFalse(intro.isShowing());

        // A second dashboard shows no new dialog even after thirty seconds: the latest dialog is
        // still the first one, and the English choice persists.
        start();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertSame(intro, ShadowDialog.getLatestDialog());
        assertEquals("e", language());
    }

    @Test
    public void updateCheckRunsBehindTheOpenDashboardAndShowsNoPromptWhenTheStoreCannotBeReached() throws Exception {
        // The store's answer is held back for up to 5 s; the dashboard must open without it.
        CountDownLatch store = new CountDownLatch(1);
        // asked turns true only once the task thread gets past the held-back wait; it is still
        // false after start returns, so the dashboard did not block.
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch done = new CountDownLatch(1);
        // Every AsyncTask gets its own thread, which waits on the store latch for up to five
        // seconds and then runs the task; done counts down after run.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                store.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            asked.set(true);
            task.run();
            done.countDown();
        }).start());
        start();
        assertFalse(asked.get());

        // Releasing the latch lets the task run. idleUntil waits for done, and the looper idle
        // then delivers whatever the task posted back, after which no alert may show.
        store.countDown();
        HospitalServerRule.idleUntil(() -> done.getCount() == 0);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void languageIconAndSettingsDialogSwitchEveryLabel() {
        ChooseOption dashboard = start();
        // The first start stores Tamil; each tap switches away from the stored language.
        click(dashboard, R.id.languge_select);
        assertLabels(dashboard, true);
        assertEquals("e", language());
        click(dashboard, R.id.languge_select);
        assertLabels(dashboard, false);
        assertEquals("t", language());

        click(dashboard, R.id.settings_box);
        Dialog box = ShadowDialog.getLatestDialog();
        // After the two toggles the stored language is Tamil, so the settings dialog opens with
        // the Tamil radio checked.
        assertTrue(((RadioButton) box.findViewById(R.id.tamilradio)).isChecked());
        // Back leaves the settings dialog open; only the ok or close views dismiss it.
        box.onBackPressed();
        assertTrue(box.isShowing());
        // A radio choice applies the language at once, before ok is pressed.
        clickIn(box, R.id.englishradio);
        assertLabels(dashboard, true);
        assertEquals("e", language());
        clickIn(box, R.id.tv_ok);
        assertFalse(box.isShowing());

        // The drawer's settings item opens the same kind of dialog, now with English checked and
        // English button text.
        pick(dashboard, R.id.nav_settings);
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) drawer.findViewById(R.id.englishradio)).isChecked());
        assertEquals(text(R.string.ok_en), ((TextView) drawer.findViewById(R.id.tv_ok)).getText().toString());
        clickIn(drawer, R.id.tamilradio);
        assertLabels(dashboard, false);
        assertEquals(text(R.string.setting_titleT), ((TextView) drawer.findViewById(R.id.data0)).getText().toString());
        assertEquals("t", language());
        clickIn(drawer, R.id.close);
        assertFalse(drawer.isShowing());
    }

    @Test
    public void eachBoxOpensItsScreen() {
        // While logged out, discharge, ask and logout boxes all lead to Login; the gallery box
        // sends no value extra.
        assertOpens(start(), false, new Object[][]{
                {R.id.home_box, Home.class},
                {R.id.services_box, Services.class},
                {R.id.about_box, About_app.class},
                {R.id.navigator_box, HospitalNavigator.class},
                {R.id.common_box, CommonSurgeries.class},
                {R.id.faq_box, Faq_Content.class, "one"},
                {R.id.faculty_box, Faculty.class, "one"},
                {R.id.contact_box, Contactus_Content.class, "one"},
                {R.id.feedback_box, Feedback.class},
                {R.id.gallery_box, Gallery.class},
                {R.id.video_box, Stanley_Exclusive.class},
                {R.id.ll_testimonial, VideoHospital.class},
                {R.id.ll_discharge, Login.class},
                {R.id.ask_box, Login.class},
                {R.id.logout_box, Login.class},
        });
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        // From the drawer, gallery carries value "one" and discharge leads to Login with no value
        // extra.
        assertOpens(start(), true, drawer(new Object[]{R.id.nav_gallery, Gallery.class, "one"}, new Object[]{R.id.nav_discharge, Login.class}));
    }

    @Test
    public void askAndDischargeGoThroughLoginUnlessSomeoneIsLoggedIn() {
        ChooseOption dashboard = start();
        click(dashboard, R.id.ask_box);
        // Ask experts reaches Login with no LoginPageRedirect extra, discharge with 3 and logout
        // with 2; the default 0 makes a missing extra fail the check.
        assertFalse(opens(dashboard, Login.class).hasExtra("LoginPageRedirect"));
        click(dashboard, R.id.ll_discharge);
        assertEquals(3, opens(dashboard, Login.class).getIntExtra("LoginPageRedirect", 0));
        pick(dashboard, R.id.nav_askexperts);
        assertFalse(opens(dashboard, Login.class).hasExtra("LoginPageRedirect"));
        pick(dashboard, R.id.nav_discharge);
        assertEquals(3, opens(dashboard, Login.class).getIntExtra("LoginPageRedirect", 0));
        pick(dashboard, R.id.nav_logout);
        assertEquals(2, opens(dashboard, Login.class).getIntExtra("LoginPageRedirect", 0));

        // Once logged in, the same taps skip Login and open the target screens directly.
        logIn();
        click(dashboard, R.id.ask_box);
        opens(dashboard, AskExperts.class);
        click(dashboard, R.id.ll_discharge);
        opens(dashboard, Discharge.class);
        pick(dashboard, R.id.nav_askexperts);
        opens(dashboard, AskExperts.class);
        pick(dashboard, R.id.nav_discharge);
        opens(dashboard, Discharge.class);
    }

    @Test
    public void logoutClearsTheUserAndReturnsToSplash() {
        logIn();
        ChooseOption dashboard = start();
        // When logged in, the box label and the drawer title both switch to the Tamil logout
        // string, Tamil being the language stored on first start.
        assertEquals(text(R.string.navlogouttamil), label(dashboard, R.id.logout));
        assertEquals(text(R.string.navlogouttamil), title(dashboard, R.id.nav_logout));
        // Logout starts SplashScreen instead of Login and clears every SESSION key.
        click(dashboard, R.id.logout_box);
        opens(dashboard, SplashScreen.class);
        assertLoggedOut();

        logIn();
        dashboard = start();
        pick(dashboard, R.id.nav_logout);
        opens(dashboard, SplashScreen.class);
        assertLoggedOut();
    }

    @Test
    public void backClosesTheDrawerThenLeavesAndClearsTheUser() {
        logIn();
        ChooseOption dashboard = start();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // The menu image opens the drawer, and slide lets the animation finish before isDrawerOpen
        // is read.
        click(dashboard, R.id.navigationdrawerimage);
        slide(dashboard);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it; the dashboard stays and userid is still "1".
        dashboard.onBackPressed();
        slide(dashboard);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(dashboard.isFinishing());
        assertEquals("1", SharedPreference.getDefaults(app(), "userid"));

        // With the drawer closed, back finishes the dashboard and clears the session.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
        assertLoggedOut();
    }
}
