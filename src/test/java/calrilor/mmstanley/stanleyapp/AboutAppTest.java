/*
 * Robolectric tests of the About_app screen: its texts in Tamil ("t") and English ("e"), stored
 * under Name in the "Language" preferences, the logo link, the settings dialog, the drawer items
 * for logged-out and logged-in users, and the back key. Helpers such as click, pick, label and
 * opens come from ChooseOptionTest's static members.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;
import calrilor.mmstanley.stanleyapp.login.Login;

import static calrilor.mmstanley.stanleyapp.ChooseOptionTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

    /**
     * Runs the hospital server that the screens call during each test.
     */
    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    /**
     * The language is written with commit(), which writes at once, before the activity is built,
     * so its first layout already reads it; setup() takes the activity through create, start and
     * resume.
     */
    static ActivityController<About_app> start(String language) {
        app().getSharedPreferences("Language", 0).edit().putString("Name", language).commit();
        return Robolectric.buildActivity(About_app.class).setup();
    }

    /**
     * Checks every text for one language. The third text must end with the version " 1.0". The
     * Powered By text is a Spanned whose first ForegroundColorSpan carries exactly this ARGB
     * colour, and its English wording is a literal rather than a string resource.
     */
    static void assertTexts(About_app about, boolean english) {
        assertEquals(text(english ? R.string.aboutapp1E : R.string.aboutapp1T), label(about, R.id.data1));
        assertEquals(text(english ? R.string.aboutapp2E : R.string.aboutapp2T), label(about, R.id.data2));
        assertEquals(text(english ? R.string.aboutapp3E : R.string.aboutapp3T) + " 1.0", label(about, R.id.data3));
        Spanned poweredBy = (Spanned) ((TextView) about.findViewById(R.id.data4)).getText();
        assertEquals(english ? "Powered By" : text(R.string.aboutapp4T), poweredBy.toString().trim());
        assertEquals(0xFF163174, poweredBy.getSpans(0, poweredBy.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(text(english ? R.string.aboutapp5E : R.string.aboutapp5T), label(about, R.id.data5));
        assertEquals(text(english ? R.string.aboutapp6E : R.string.aboutapp6T), label(about, R.id.data6));
        assertEquals(text(english ? R.string.aboutapp7E : R.string.aboutapp7T), label(about, R.id.data7));
        assertEquals(text(english ? R.string.navhomeenglish : R.string.navhometamil), title(about, R.id.nav_home));
        assertEquals(text(english ? R.string.nav_discharge_en : R.string.nav_discharge_ta), title(about, R.id.nav_discharge));
        // When logged out, the last drawer item carries the login title rather than logout.
        assertEquals(text(english ? R.string.navloginenglish : R.string.navlogintamil), title(about, R.id.nav_logout));
    }

    @Test
    public void textsFollowTheLanguageIconsAndTheStoredChoice() {
        ActivityController<About_app> controller = start("t");
        About_app about = controller.get();
        assertTexts(about, false);
        // Each icon switches away from the stored language.
        click(about, R.id.languge_select);
        assertTexts(about, true);
        // The switch is stored as well as shown, so other screens read the new choice.
        assertEquals("e", language());
        click(about, R.id.nav_right);
        assertTexts(about, false);
        assertEquals("t", language());
        // A choice made on another screen shows on return.
        app().getSharedPreferences("Language", 0).edit().putString("Name", "e").commit();
        // Pausing and resuming makes the screen read the stored language again rather than keep
        // the one it showed.
        controller.pause().resume();
        assertTexts(about, true);
    }

    @Test
    public void logoOpensTheWebPage() {
        About_app about = start("t").get();
        click(about, R.id.logoicon);
        Intent link = org.robolectric.Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the action and the scheme are checked, not the address itself.
        assertEquals("http", link.getData().getScheme());
    }

    @Test
    public void settingsDialogSwitchesTheLanguageAndOnlyOkOrCloseShutIt() {
        About_app about = start("t").get();
        pick(about, R.id.nav_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.tamilradio)).isChecked());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Picking a radio button relabels the screen and the dialog and stores the choice at once,
        // before OK is pressed.
        clickIn(dialog, R.id.englishradio);
        assertTexts(about, true);
        assertEquals("e", language());
        assertEquals(text(R.string.setting_titleE), ((TextView) dialog.findViewById(R.id.data0)).getText().toString());
        assertEquals(text(R.string.ok_en), ((TextView) dialog.findViewById(R.id.tv_ok)).getText().toString());
        clickIn(dialog, R.id.tv_ok);
        assertFalse(dialog.isShowing());

        pick(about, R.id.nav_settings);
        dialog = ShadowDialog.getLatestDialog();
        // On reopening, the checked radio button follows the stored language, which is English
        // after the first round.
        assertTrue(((RadioButton) dialog.findViewById(R.id.englishradio)).isChecked());
        clickIn(dialog, R.id.tamilradio);
        assertTexts(about, false);
        assertEquals(text(R.string.setting_EnglishT), ((TextView) dialog.findViewById(R.id.englishradio)).getText().toString());
        clickIn(dialog, R.id.close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerOpensClosesAndEachItemOpensItsScreen() {
        About_app about = start("t").get();
        DrawerLayout drawer = about.findViewById(R.id.drawer_layout);
        click(about, R.id.navigationimage);
        slide(about);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(about, R.id.nav_left);
        slide(about);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The gallery item opens Gallery even when no user is logged in.
        assertOpens(about, true, drawer(new Object[]{R.id.nav_gallery, Gallery.class}));
        pick(about, R.id.nav_discharge);
        // When logged out, discharge goes through Login with LoginPageRedirect 3, as CallIntent
        // does.
        assertEquals(3, opens(about, Login.class).getIntExtra("LoginPageRedirect", 0));
    }

    @Test
    public void loggedInDrawerOpensAskAndDischargeAndLogsOut() {
        logIn();
        About_app about = start("t").get();
        // When logged in, the same drawer item reads logout in Tamil.
        assertEquals(text(R.string.navlogouttamil), title(about, R.id.nav_logout));
        pick(about, R.id.nav_askexperts);
        opens(about, AskExperts.class);
        pick(about, R.id.nav_discharge);
        opens(about, Discharge.class);
        pick(about, R.id.nav_logout);
        // Logout leads to SplashScreen and clears the stored session, which assertLoggedOut
        // checks.
        opens(about, SplashScreen.class);
        assertLoggedOut();
    }

    @Test
    public void backLeavesTheScreen() {
        About_app about = start("t").get();
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }
}
