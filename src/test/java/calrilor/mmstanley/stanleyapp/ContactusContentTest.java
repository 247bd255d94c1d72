/*
 * Robolectric tests for the Contactus_Content screen, opened the way the dashboard opens it, with
 * value "one" and a language code written into the "Language" preferences first. They check that
 * texts and drawer titles follow the stored language and its toggles. They also check that the
 * icons, texts and floating menu items hand navigation, dial and mail Intents to the system, and
 * that the night or normal mode choice changes colours and is stored under "select_mode". Drawer
 * items, settings dialogs and back are checked the same way as on the dashboard, reusing
 * ChooseOptionTest's static pick, assertOpens, drawer and slide helpers.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import calrilor.mmstanley.stanleyapp.ask.AskExperts;
import calrilor.mmstanley.stanleyapp.login.Login;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;
import talneVik.dialogAlert.OnLanguage;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactusContentTest {

    /**
     * This is the expected data string of every navigation Intent, from the icon or the menu item;
     * rows carrying it also require a fixed maps package.
     */
    private static final String NAVIGATION = "google.navigation:q=13.1044,80.2836";

    /** Stores the language and opens the screen as the dashboard and the drawers do, with "value" "one". */
    private static ActivityController<Contactus_Content> open(String language) {
        // commit writes synchronously, so the screen reads the new language during its own start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", 0).edit().putString("Name", language).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Contactus_Content.class).putExtra("value", "one");
        ActivityController<Contactus_Content> controller = Robolectric.buildActivity(Contactus_Content.class, intent).setup();
        // Idling after setup runs work the screen posted during start-up before the test reads its
        // views.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id).getTitle().toString();
    }

    /**
     * ids[i] is checked against en[i] or ta[i] for all six pairs, plus the contact and login
     * drawer titles, since no user is stored here.
     */
    private static void assertTexts(Activity a, boolean english) {
        int[] ids = {R.id.data0, R.id.data1, R.id.data2, R.id.data6, R.id.data8, R.id.data9};
        int[] en = {R.string.cuE0, R.string.cuE, R.string.cu1E, R.string.cu5E, R.string.cu7E, R.string.cu8E};
        int[] ta = {R.string.cuT0, R.string.cuT, R.string.cu1T, R.string.cu5T, R.string.cu7T, R.string.cu8T};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(a.getString(english ? en[i] : ta[i]), text(a, ids[i]));
        }
        assertEquals(a.getString(english ? R.string.navcontactenglish : R.string.navcontacttamil), title(a, R.id.nav_contactus));
        assertEquals(a.getString(english ? R.string.navloginenglish : R.string.navlogintamil), title(a, R.id.nav_logout));
    }

    @Test
    public void showsTextsInStoredLanguageAndHeaderIconSwitchesThem() {
        Contactus_Content a = open("t").get();
        assertTexts(a, false);
        View icon = a.findViewById(R.id.languge_select);
        icon.performClick();
        assertTexts(a, true);
        assertEquals("e", a.getSharedPreferences("Language", 0).getString("Name", ""));
        icon.performClick();
        assertTexts(a, false);
        assertEquals("t", a.getSharedPreferences("Language", 0).getString("Name", ""));
        // A fresh screen opened with "e" shows English from the start, which proves the language
        // is read at creation, not only on toggle.
        assertTexts(open("e").get(), true);
    }

    /** Opens the floating menu by its main button, added last, and returns the item of that id, now shown. */
    private static View menuItem(Activity a, int id) {
        // The main button is the last child of rl_menu. Clicking it reveals the items, and the
        // item must be VISIBLE before the caller taps it.
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.rl_menu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        View item = menu.findViewById(id);
        assertEquals(View.VISIBLE, item.getVisibility());
        return item;
    }

    /** The Intent the code started, unwrapped from the mail chooser. */
    private static Intent started(Activity a, String what) {
        // what names the failing row when no Intent was started.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(what, intent);
        // Mail goes through a chooser, so the real SENDTO Intent is read from EXTRA_INTENT; other
        // Intents are returned unchanged.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    @Test
    public void iconsTextsAndMenuItemsHandMapCallAndMailToTheSystem() {
        Contactus_Content a = open("e").get();
        // view id, true when it is a floating menu item, action, data
        Object[][] rows = {
                {R.id.tv_nav_icon, false, Intent.ACTION_VIEW, NAVIGATION},
                {R.id.tv_call_icon, false, Intent.ACTION_DIAL, "tel:000 00000000"},
                {R.id.tv_mail_icon, false, Intent.ACTION_SENDTO, "mailto:"},
                {R.id.data8, false, Intent.ACTION_SENDTO, "mailto:"},
                {R.id.data9, false, Intent.ACTION_DIAL, "tel:000 00000000"},
                {2, true, Intent.ACTION_VIEW, NAVIGATION},
                {3, true, Intent.ACTION_DIAL, "tel:000 00000000"},
                {4, true, Intent.ACTION_SENDTO, "mailto:"},
        };
        for (Object[] row : rows) {
            // Plain views are labelled by their resource entry name, and menu items by "menu item
            // n", because their ids are plain numbers rather than R ids.
            String what = (Boolean) row[1] ? "menu item " + row[0] : a.getResources().getResourceEntryName((Integer) row[0]);
            if ((Boolean) row[1]) {
                // menuItem clicks the main button before each lookup, so every menu row reopens
                // the menu first.
                menuItem(a, (Integer) row[0]).performClick();
            } else {
                a.findViewById((Integer) row[0]).performClick();
            }
            Intent intent = started(a, what);
            assertEquals(what, row[2], intent.getAction());
            assertEquals(what, row[3], intent.getDataString());
            // Navigation Intents must name the maps package, and mail Intents must carry the
            // address as the first EXTRA_EMAIL entry.
            if (NAVIGATION.equals(row[3])) {
                assertEquals(what, "com.google.android.apps.maps", intent.getPackage());
            }
            if ("mailto:".equals(row[3])) {
                assertEquals(what, "contact@hospital.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            }
        }
    }

    private static int textColor(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private static void assertMode(Activity a, boolean night) {
        // Night mode expects a black card with white text, and normal mode the reverse.
        int black = a.getResources().getColor(R.color.black), white = a.getResources().getColor(R.color.white);
        assertEquals(night ? black : white, ((CardView) a.findViewById(R.id.cv_first)).getCardBackgroundColor().getDefaultColor());
        assertEquals(night ? white : black, textColor(a, R.id.data2));
        assertEquals(night ? white : black, textColor(a, R.id.data9));
    }

    @Test
    public void menuModeItemSwitchesNightAndNormalModeAndKeepsIt() {
        Contactus_Content a = open("e").get();
        assertMode(a, false);
        // Menu item 1 opens the mode dialog, which reuses the language radio ids: englishradio
        // selects night mode and tamilradio normal mode.
        menuItem(a, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.englishradio).performClick();
        assertMode(a, true);
        assertEquals("night_mode", SharedPreference.getDefaults(a, "select_mode"));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        // A new screen starts in the stored mode.
        assertMode(open("e").get(), true);
        // A second screen, opened in night mode, switches back and stores "normal_mode".
        Contactus_Content b = open("e").get();
        menuItem(b, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tamilradio).performClick();
        assertMode(b, false);
        assertEquals("normal_mode", SharedPreference.getDefaults(b, "select_mode"));
    }

    /**
     * Returns the Intent the item started, or null when it only opens a dialog, as settings does.
     */
    private static Intent pick(Activity a, int item) {
        ChooseOptionTest.pick(a, item);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Contactus_Content a = open("e").get();
        // On this screen's drawer, gallery carries no value extra and discharge leads to Login.
        ChooseOptionTest.assertOpens(a, true, ChooseOptionTest.drawer(new Object[]{R.id.nav_gallery, Gallery.class},
                new Object[]{R.id.nav_discharge, Login.class}));
        // With a user logged in, Ask the experts opens, and logout clears the user and restarts.
        Context app = RuntimeEnvironment.getApplication();
        // Setting only userid and email is enough for the logout title to appear and for ask
        // experts to open directly.
        SharedPreference.setDefaults(app, "userid", "1");
        SharedPreference.setDefaults(app, "email", "patient@hospital.example");
        Contactus_Content b = open("e").get();
        assertEquals(b.getString(R.string.navlogoutenglish), title(b, R.id.nav_logout));
        assertEquals(AskExperts.class.getName(), pick(b, R.id.nav_askexperts).getComponent().getClassName());
        // Logout restarts at SplashScreen and empties both keys that were set.
        assertEquals(SplashScreen.class.getName(), pick(b, R.id.nav_logout).getComponent().getClassName());
        assertEquals("", SharedPreference.getDefaults(app, "userid"));
        assertEquals("", SharedPreference.getDefaults(app, "email"));
    }

    @Test
    public void settingsLanguageDialogSwitchesTextsAndClosesByOkAndClose() {
        Contactus_Content a = open("e").get();
        // Each radio choice relabels the screen at once, and the ok text follows the chosen
        // language.
        pick(a, R.id.nav_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tamilradio).performClick();
        assertTexts(a, false);
        assertEquals(a.getString(R.string.ok_ta), ((TextView) dialog.findViewById(R.id.tv_ok)).getText().toString());
        dialog.findViewById(R.id.englishradio).performClick();
        assertTexts(a, true);
        assertEquals("e", a.getSharedPreferences("Language", 0).getString("Name", ""));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        // Reopening shows ok really dismissed the first dialog; this one is closed by the close
        // view instead.
        pick(a, R.id.nav_settings);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.close).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void onLanguageDialogShowsTheStoredLanguageAndClosesByOk() {
        Contactus_Content a = open("t").get();
        // Constructing OnLanguage alone shows the dialog, in the stored Tamil texts.
        new OnLanguage(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.setting_titleT), ((TextView) dialog.findViewById(R.id.data0)).getText().toString());
        assertEquals(a.getString(R.string.setting_tamilT), ((TextView) dialog.findViewById(R.id.tamilradio)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerIconsOpenAndCloseItAndBackClosesItBeforeLeaving() {
        Contactus_Content a = open("e").get();
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        // navigationimage opens the drawer and nav_left closes it; slide runs the animation after
        // each tap.
        a.findViewById(R.id.navigationimage).performClick();
        ChooseOptionTest.slide(a);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        a.findViewById(R.id.nav_left).performClick();
        ChooseOptionTest.slide(a);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        a.findViewById(R.id.navigationimage).performClick();
        ChooseOptionTest.slide(a);
        // Back first closes the open drawer without finishing; a second back finishes the screen
        // and starts no other.
        a.onBackPressed();
        ChooseOptionTest.slide(a);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
