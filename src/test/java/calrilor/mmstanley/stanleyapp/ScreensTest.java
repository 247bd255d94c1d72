/*
 * Drives the list, text and video screens through Robolectric and checks what they show and what
 * they start. The helpers store the language in the "Language" preferences before a screen opens,
 * build and set up activities, and then run the main looper so that posted work is done. The list
 * test clicks every entry, checks the started intent's target and its "value" extra, and opens
 * that target to find the entry's label. The text-page test switches language and the night/normal
 * colours through the mode dialog. The video tests check each row's player intent, the way wrapped
 * Tamil headers fit, and how the icon and resume update the titles.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import calrilor.mmstanley.stanleyapp.faculty.Faculty;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list pages, the ten text pages and the video screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Writes the same "Language"/"Name" key that the screens read. commit() makes the value
     * visible before the next activity is built.
     */
    private static void storeLanguage(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", 0).edit().putString("Name", language).commit();
    }

    private static String storedLanguage() {
        // Yields "" when nothing is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Language", 0).getString("Name", "");
    }

    /**
     * Returns the controller rather than the activity, so that a caller can later pause and resume
     * the same instance.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs work posted during setup, such as list binding, before the caller inspects the
        // screen.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window from its decor view, so the id can sit anywhere in the layout.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search for a TextView whose entire text equals the argument. It returns on the
     * first match and returns false when no view in the tree matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void everyListEntryOpensItsPageAndTheListSwitchesLanguage() {
        // Arrays.copyOf(twelve, 13) pads the result with a null, so the thirteenth Services entry
        // (DayCare) is expected to carry no "value" extra. The first twelve entries carry "one" to
        // "twelve".
        String[] twelve = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve"};
        // Thirteen targets: the first twelve are Content_page and the last one is DayCare.
        Class<?>[] services = new Class<?>[13];
        Arrays.fill(services, Content_page.class);
        services[12] = DayCare.class;
        // list, its English and Tamil titles, the screens its entries open and their "value"
        Object[][] lists = {
                {Services.class, R.string.navserviceenglish, R.string.navservicetamil, services, Arrays.copyOf(twelve, 13)},
                {Home.class, R.string.navhomeenglish, R.string.navhometamil,
                        new Class<?>[]{Home_content_page.class, Home_content_page.class}, new String[]{"one", "two"}},
                {CommonSurgeries.class, R.string.navcommonsurgeriesenglish, R.string.navcommonsurgeriestamil,
                        new Class<?>[]{Commonsurgery_content.class, Arthroscopy_Content.class, CommonSurgies_ExternalFixation.class,
                                CommonSurgeries_llizarovFixator.class, CommonSurgeries_kWire.class, CommonSurgeries_Nailing.class,
                                CommonSurgeries_Plating.class, Youtubevideoarthrorecycler.class, HipArthroPlastryYoutube.class},
                        new String[9]},
        };
        for (Object[] list : lists) {
            // English is stored before each list opens, so the later icon click must move it to
            // "t".
            storeLanguage("e");
            Activity page = open(((Class<?>) list[0]).asSubclass(Activity.class));
            ViewGroup entries = (ViewGroup) page.findViewById(R.id.ll_entries);
            Class<?>[] screens = (Class<?>[]) list[3];
            String[] values = (String[]) list[4];
            assertEquals(page.getString((Integer) list[1]), text(page, R.id.data0));
            // Each child of ll_entries is one entry, so the entry count must match the number of
            // expected targets.
            assertEquals(screens.length, entries.getChildCount());
            String[] english = new String[screens.length];
            for (int i = 0; i < screens.length; i++) {
                // The English label is kept so the opened page can be searched for it, and so the
                // Tamil labels can be compared with it later.
                english[i] = ((TextView) entries.getChildAt(i)).getText().toString();
                entries.getChildAt(i).performClick();
                // getNextStartedActivity consumes the recorded intent, so each click is checked
                // against its own intent only.
                Intent intent = shadowOf(page).getNextStartedActivity();
                String what = page.getLocalClassName() + " entry " + i;
                assertEquals(what, screens[i].getName(), intent.getComponent().getClassName());
                assertEquals(what, values[i], intent.getStringExtra("value"));
                // The target is opened with the very intent the entry sent, so its extras reach
                // the page.
                Activity opened = open(screens[i].asSubclass(Activity.class), intent).get();
                // A page shows the entry's label as its title; the video lists have no title.
                if (!(screens[i] == Youtubevideoarthrorecycler.class || screens[i] == HipArthroPlastryYoutube.class)) {
                    assertTrue(what + " shows " + english[i], shows(opened.getWindow().getDecorView(), english[i]));
                }
            }
            page.findViewById(R.id.languge_select).performClick();
            assertEquals("t", storedLanguage());
            assertEquals(page.getString((Integer) list[2]), text(page, R.id.data0));
            for (int i = 0; i < screens.length; i++) {
                // Only a change of every label is required here, not a specific Tamil text.
                assertNotEquals(english[i], ((TextView) entries.getChildAt(i)).getText().toString());
            }
            page.findViewById(R.id.backarrow).performClick();
            assertTrue(page.isFinishing());
        }
    }

    /**
     * Night mode means a black card with white body text, and normal mode the reverse; for
     * example, night=true expects the cv_text card to be black and data1 to be white.
     */
    private static void assertMode(TextPage page, boolean night) {
        int black = page.getResources().getColor(R.color.black), white = page.getResources().getColor(R.color.white);
        String what = page.getLocalClassName() + (night ? " night" : " normal");
        assertEquals(what, night ? black : white, ((CardView) page.findViewById(R.id.cv_text)).getCardBackgroundColor().getDefaultColor());
        assertEquals(what, night ? white : black, ((TextView) page.findViewById(R.id.data1)).getCurrentTextColor());
    }

    @Test
    public void textPagesShowBothLanguagesAndSwitchNightAndNormalMode() {
        // page, title and text in English and Tamil
        Object[][] pages = {
                {DayCare.class, R.string.daycare_titleE, R.string.daycare_titleT, R.string.daycare_textE, R.string.daycare_textT},
                {Faq_Content.class, R.string.faq_titleE, R.string.faq_titleT, R.string.faq_textE, R.string.faq_textT},
                {Faculty.class, R.string.faculty_titleE, R.string.faculty_titleT, R.string.faculty_textE, R.string.faculty_textT},
                {Commonsurgery_content.class, R.string.common_surgery_titleE, R.string.common_surgery_titleT, R.string.common_surgery_textE, R.string.common_surgery_textT},
                {Arthroscopy_Content.class, R.string.arthroscopy_titleE, R.string.arthroscopy_titleT, R.string.arthroscopy_textE, R.string.arthroscopy_textT},
                {CommonSurgies_ExternalFixation.class, R.string.external_fixation_titleE, R.string.external_fixation_titleT, R.string.external_fixation_textE, R.string.external_fixation_textT},
                {CommonSurgeries_llizarovFixator.class, R.string.ilizarov_titleE, R.string.ilizarov_titleT, R.string.ilizarov_textE, R.string.ilizarov_textT},
                {CommonSurgeries_kWire.class, R.string.kwire_titleE, R.string.kwire_titleT, R.string.kwire_textE, R.string.kwire_textT},
                {CommonSurgeries_Nailing.class, R.string.nailing_titleE, R.string.nailing_titleT, R.string.nailing_textE, R.string.nailing_textT},
                {CommonSurgeries_Plating.class, R.string.plating_titleE, R.string.plating_titleT, R.string.plating_textE, R.string.plating_textT},
        };
        for (Object[] row : pages) {
            // Each page starts in English, so the icon click below must switch it to Tamil.
            storeLanguage("e");
            TextPage page = (TextPage) open(((Class<?>) row[0]).asSubclass(Activity.class));
            String what = page.getLocalClassName();
            assertEquals(what, page.getString((Integer) row[1]), text(page, R.id.data0));
            assertEquals(what, page.getString((Integer) row[3]), text(page, R.id.data1));
            page.findViewById(R.id.languge_select).performClick();
            assertEquals(what, "t", storedLanguage());
            assertEquals(what, page.getString((Integer) row[2]), text(page, R.id.data0));
            assertEquals(what, page.getString((Integer) row[4]), text(page, R.id.data1));
            // With Tamil stored, the mode control shows the mode_ta string.
            assertEquals(what, page.getString(R.string.mode_ta), text(page, R.id.tv_mode));
            assertMode(page, false);
            // The click opens a dialog, which ShadowDialog.getLatestDialog then returns.
            page.findViewById(R.id.tv_mode).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // In this dialog englishradio switches the page to night colours at once and
            // tamilradio switches it back to normal, before OK is pressed.
            dialog.findViewById(R.id.englishradio).performClick();
            assertMode(page, true);
            dialog.findViewById(R.id.tamilradio).performClick();
            assertMode(page, false);
            // tv_ok only dismisses the dialog; the colour was already applied by the radio click.
            dialog.findViewById(R.id.tv_ok).performClick();
            assertFalse(dialog.isShowing());
            page.findViewById(R.id.backarrow).performClick();
            assertTrue(what, page.isFinishing());
        }
        // A page opened after night mode was chosen starts in it.
        SharedPreference.setDefaults(RuntimeEnvironment.getApplication(), "select_mode", "night_mode");
        assertMode(open(Faculty.class), true);
    }

    @Test
    public void everyVideoRowHandsItsVideoIdToThePlayer() {
        // With English stored, the first-row titles below are compared with English texts.
        storeLanguage("e");
        // screen, title of its first row (null where rows show none), the video ids of its rows
        Object[][] screens = {
                {HospitalNavigator.class, "Casualty to Zero Delay Surgery", new String[]{"gdgjokmJi9w", "8aCD-UBsISI",
                        "3a4DkNpwV9w", "8ecRRu3BCd0", "2D5-rqVMipI", "vVXnmJBCfEk", "Yybkx4dZbIA", "d8n2zGUtUYU", "aNt9mZnAqS0",
                        "HqPhaQmRi64", "ztpfFo1phEA", "7rJqxStV51E", "YTVwQ18N9Xg", "dGoShaGyoT0", "j4Uh8TUPxBQ", "9tBQ3W5i9DE"}},
                {VideoHospital.class, "Testimonial video 1", new String[]{"PLACEHOLDER_testimonial_1", "PLACEHOLDER_testimonial_2",
                        "PLACEHOLDER_testimonial_3"}},
                {Stanley_Exclusive.class, null, new String[]{"MBZ4eLF0ChM", "HZRAT0MG75E", "ngAWN5MAUmE", "e7UlNByBu24", "qxje4eH8qSY"}},
                {Youtubevideorecycler.class, "Percutaneous Pinning: Finger Tip", new String[]{"vgBY9VHvkEU", "PLACEHOLDER_fracture_2"}},
                {Youtubevideoarthrorecycler.class, "Shoulder arthroscopy", new String[]{"PLACEHOLDER_arthroscopy_1",
                        "PLACEHOLDER_arthroscopy_2", "PLACEHOLDER_arthroscopy_3", "PLACEHOLDER_arthroscopy_4", "PLACEHOLDER_arthroscopy_5"}},
                {HipArthroPlastryYoutube.class, "After Hip Arthroplasty Treatment", new String[]{"eUElvYJk3Gs", "FIzxN2p0nEo"}},
        };
        for (Object[] row : screens) {
            Activity screen = open(((Class<?>) row[0]).asSubclass(Activity.class));
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
            String[] ids = (String[]) row[2];
            // The adapter must hold exactly one row per expected video id.
            assertEquals(ids.length, list.getAdapter().getItemCount());
            for (int i = 0; i < ids.length; i++) {
                String what = screen.getLocalClassName() + " row " + i;
                // Scrolling and then idling one 16 ms frame lets the list bind row i; otherwise
                // findViewHolderForAdapterPosition could return null for rows off screen.
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                View item = list.findViewHolderForAdapterPosition(i).itemView;
                // Only the first row's title is checked. A null expected title means the row's
                // title view must be GONE.
                if (i == 0) {
                    assertEquals(what, row[1] == null ? View.GONE : View.VISIBLE, item.findViewById(R.id.videotitle).getVisibility());
                    if (row[1] != null) {
                        assertEquals(what, row[1], text(item, R.id.videotitle));
                    }
                }
                item.findViewById(R.id.btnYoutube_player).performClick();
                // The play button must start an ACTION_VIEW intent whose data is the YouTube watch
                // address ending in that row's id.
                Intent intent = shadowOf(screen).getNextStartedActivity();
                assertEquals(what, Intent.ACTION_VIEW, intent.getAction());
                assertEquals(what, "https://www.youtube.com/watch?v=" + ids[i], intent.getDataString());
            }
            screen.findViewById(R.id.backarrow).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tamilTitlesThatWrapShowWholeInTheirHeaders() {
        // Tamil is stored so that the long Tamil titles are the ones laid out.
        storeLanguage("t");
        Intent contact = new Intent(RuntimeEnvironment.getApplication(), Contactus_Content.class).putExtra("value", "one");
        for (Activity screen : new Activity[]{open(HospitalNavigator.class), open(Contactus_Content.class, contact).get()}) {
            TextView title = screen.findViewById(R.id.data0);
            View header = (View) title.getParent();
            // The title must actually wrap; otherwise the two height checks below would prove
            // nothing about wrapping.
            assertTrue(screen.getLocalClassName(), title.getLineCount() > 1);
            // The TextView must be at least as tall as its laid-out text, so no line is cut off.
            assertTrue(screen.getLocalClassName(), title.getHeight() >= title.getLayout().getHeight());
            // The title's bottom must lie inside the header's padded area, so the header grows
            // with the wrapped title.
            assertTrue(screen.getLocalClassName(), title.getBottom() <= header.getHeight() - header.getPaddingBottom());
        }
    }

    @Test
    public void videoScreensLanguageIconSwitchesScreenAndRowTitles() throws Exception {
        // screen, its English and Tamil titles, its first row's English and Tamil titles (null where rows show none)
        Object[][] screens = {
                {HospitalNavigator.class, R.string.hn3E, R.string.hn3T, "Casualty to Zero Delay Surgery", "சிகிச்சை பிரிவில் இருந்து உடனடி சிகிச்சை பிரிவு வரை"},
                {VideoHospital.class, R.string.hnnav3E, R.string.hnnav3T, "Testimonial video 1", "சான்றுரை காணொளி 1"},
                {Stanley_Exclusive.class, R.string.stanley_exclusive_en, R.string.stanley_exclusive_ta, null, null},
        };
        for (Object[] row : screens) {
            Class<? extends Activity> type = ((Class<?>) row[0]).asSubclass(Activity.class);
            String what = type.getSimpleName();
            // With nothing stored yet the screen and its rows show Tamil.
            RuntimeEnvironment.getApplication().getSharedPreferences("Language", 0).edit().clear().commit();
            Activity fresh = open(type);
            assertEquals(what, fresh.getString((Integer) row[2]), text(fresh, R.id.data0));
            RecyclerView freshList = (RecyclerView) fresh.findViewById(R.id.list);
            assertTrue(what, freshList.getAdapter().getItemCount() > 0);
            if (row[3] != null) {
                assertEquals(what, row[4], text(freshList.findViewHolderForAdapterPosition(0).itemView, R.id.videotitle));
            }

            storeLanguage("t");
            // A file placed in the cache dir before opening is used to detect that the screen
            // clears the cache.
            File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old");
            assertTrue(cached.createNewFile());
            ActivityController<? extends Activity> controller = open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            Activity screen = controller.get();
            // Each of these screens clears the app's cache when it opens.
            assertFalse(cached.exists());
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
            // Tap 0 does no click and expects Tamil and "t"; tap 1 expects English and "e"; tap 2
            // expects Tamil again. This is english = tap % 2 == 1.
            for (int tap = 0; tap <= 2; tap++) {
                boolean english = tap % 2 == 1;
                if (tap > 0) {
                    screen.findViewById(R.id.languge_select).performClick();
                    // One 16 ms frame lets the list rebind its rows with the new language before
                    // the row title is read.
                    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                }
                assertEquals(what, english ? "e" : "t", storedLanguage());
                assertEquals(what, screen.getString((Integer) row[english ? 1 : 2]), text(screen, R.id.data0));
                if (row[3] != null) {
                    assertEquals(what, row[english ? 3 : 4], text(list.findViewHolderForAdapterPosition(0).itemView, R.id.videotitle));
                }
            }
            // Coming back after English was chosen elsewhere shows the English title.
            storeLanguage("e");
            // Pausing and resuming the same instance, without recreating it, must be enough for
            // the screen to pick up the newly stored "e".
            controller.pause().resume();
            assertEquals(what, screen.getString((Integer) row[1]), text(screen, R.id.data0));
        }
    }
}
