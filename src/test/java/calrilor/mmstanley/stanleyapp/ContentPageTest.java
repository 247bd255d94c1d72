package calrilor.mmstanley.stanleyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import talneVik.menuAnimation.PromotedActionsLibrary;
import talneVik.seekbar.Slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Content_page, the twelve service pages opened from Services, and the helpers seen from it: the
 * floating menu, the text-size slider, the day/night dialog and the full-size image dialogs. The
 * static helpers here serve HomeContentPageTest as well.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentPageTest {

    /**
     * Each page in Services order: its text prefix, then what imageicon1..5 show: a drawable, an
     * asset (.png) or "-" when hidden; "English|Tamil" where the languages differ. Pages five,
     * eight, ten and twelve show no image card.
     */
    private static final String[][] PAGES = {
            {"ho", "tfhoursstan", "-", "-", "-", "-"},
            {"em", "emergencytrauma", "emergencyfour.png", "emergencyfive.png", "-", "-"},
            {"pc", "servicepainclinic", "-", "-", "-", "-"},
            {"ph", "physiotherapy1", "twenfourhourthree", "emergencythree.png", "phy4eng.png|phy4", "phy5eng.png|phy5"},
            {"or", "-", "-", "-", "-", "-"},
            {"ss", "servicesportone", "surgicalsportstwo", "sportstwo", "-", "-"},
            {"po", "servicepaediatricone", "-", "-", "-", "-"},
            {"jo", "-", "-", "-", "-", "-"},
            {"fo", "footankleone", "-", "-", "-", "-"},
            {"sp", "-", "-", "-", "-", "-"},
            {"mu", "servicemuscleone", "muscosurgerytwo", "-", "-", "-"},
            {"il", "-", "-", "-", "-", "-"},
    };

    /** Page number, language, then what a tap on imageicon2..5 opens full size ("-": no tap). */
    private static final String[][] TAPS = {
            {"2", "e", "emergencyfour.png", "emergencyfive.png", "-", "-"},
            {"4", "e", "twenfourhourthree", "emergencythree.png", "phy4eng.png", "phy5eng.png"},
            {"4", "t", "twenfourhourthree", "emergencythree.png", "phy4", "phy5"},
            {"5", "e", "orthopaedictraumasurgerytwo", "-", "-", "-"},
            {"6", "t", "surgicalsportstwo", "sportstwo", "-", "-"},
            {"8", "e", "commonsurgeriesshoulderone", "-", "-", "-"},
            {"10", "t", "spinesurgerytwo", "-", "-", "-"},
            {"11", "e", "muscosurgerytwo", "-", "-", "-"},
    };

    private static final int[] IMAGES = {R.id.imageicon1, R.id.imageicon2, R.id.imageicon3, R.id.imageicon4, R.id.imageicon5};

    @Test
    public void pagesShowTheirTextsCardsAndImagesInEnglishAndTamil() throws Exception {
        assertPages(Services.class, Content_page.class, PAGES, new int[]{4, 1, 2, 3});
    }

    @Test
    public void tappedImagesOpenFullSizeAndClose() throws Exception {
        for (String[] taps : TAPS) {
            Content_page page = open(Services.class, Integer.parseInt(taps[0]) - 1, taps[1], Content_page.class);
            for (int i = 2; i < taps.length; i++) {
                if (!taps[i].equals("-")) {
                    assertOpensFullSize(taps[i], page.findViewById(IMAGES[i - 1]));
                }
            }
        }
    }

    @Test
    public void languageIconSwitchesThePageEachTap() throws Exception {
        assertIconSwitches(open(Services.class, 0, "e", Content_page.class), "ho4T", "ho4E");

        // Page four's English images open their English versions once switched.
        Content_page four = open(Services.class, 3, "t", Content_page.class);
        four.findViewById(R.id.languge_select).performClick();
        assertTitle(four, "ph4E");
        assertOpensFullSize("phy4eng.png", four.findViewById(R.id.imageicon4));
    }

    @Test
    public void floatingMenuRunsLanguageNightModeAndTextSize() throws Exception {
        Content_page one = open(Services.class, 0, "e", Content_page.class);
        assertMenu(one, one.promotedActionsLibrary, 1, 2, 4, "ho4T", Home.class, Home_content_page.class);
    }

    @Test
    public void pageOneOpensTheFractureClinicVideosAndBackLeaves() {
        Content_page one = open(Services.class, 0, "e", Content_page.class);
        one.findViewById(R.id.video).performClick();
        Intent videos = shadowOf(one).getNextStartedActivity();
        assertEquals(Youtubevideorecycler.class.getName(), videos.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(Youtubevideorecycler.class, videos).setup().get();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());

        one.promotedActionsLibrary.getMainItem().performClick();
        one.findViewById(3).performClick();
        assertEquals(Youtubevideorecycler.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());

        Content_page two = open(Services.class, 1, "e", Content_page.class);
        assertNull(two.findViewById(3));
        two.findViewById(R.id.backarrow).performClick();
        assertTrue(two.isFinishing());
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the language ("e" or "t"), taps entry n of the list page and opens what it starts. */
    static <T extends Activity> T open(Class<? extends ListPage> list, int n, String language, Class<T> screen) {
        context().getSharedPreferences("Language", 0).edit().putString("Name", language).commit();
        ListPage listPage = Robolectric.buildActivity(list).setup().get();
        listPage.ll_entries.getChildAt(n).performClick();
        Intent intent = shadowOf(listPage).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Opens each page of the list in English and in Tamil and checks data1..data4 against the
     * strings named by the page's prefix, order[i] and E or T; what each image shows (see PAGES);
     * the language icon; and the room left below the last card for the floating menu.
     */
    static void assertPages(Class<? extends ListPage> list, Class<? extends Activity> screen, String[][] pages, int[] order) throws Exception {
        for (String language : new String[]{"e", "t"}) {
            for (int n = 0; n < pages.length; n++) {
                String[] texts = new String[order.length];
                for (int i = 0; i < order.length; i++) {
                    texts[i] = pages[n][0] + order[i] + (language.equals("e") ? "E" : "T");
                }
                assertPage(open(list, n, language, screen), language, texts, Arrays.copyOfRange(pages[n], 1, pages[n].length));
            }
        }
    }

    private static void assertPage(Activity page, String language, String[] texts, String[] images) throws Exception {
        int[] data = {R.id.data1, R.id.data2, R.id.data3, R.id.data4};
        for (int i = 0; i < data.length; i++) {
            TextView text = page.findViewById(data[i]);
            assertEquals(string(texts[i]), text.getText().toString());
            assertTrue(texts[i], text.isShown());
        }
        for (int i = 0; i < images.length; i++) {
            String[] both = images[i].split("\\|");
            String name = both[language.equals("e") ? 0 : both.length - 1];
            ImageView image = page.findViewById(IMAGES[i]);
            assertEquals(texts[0] + " imageicon" + (i + 1) + " shown", !name.equals("-"), image.isShown());
            if (!name.equals("-")) {
                assertShows(name, image);
            }
        }
        assertShows(language.equals("e") ? "languageta" : "language", (ImageView) page.findViewById(R.id.languge_select));
        ViewGroup cards = (ViewGroup) page.findViewById(R.id.data1).getParent();
        View last = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof CardView && cards.getChildAt(i).getVisibility() == View.VISIBLE) {
                last = cards.getChildAt(i);
            }
        }
        assertTrue(texts[0] + " last card room", ((ViewGroup.MarginLayoutParams) last.getLayoutParams()).bottomMargin > 0);
    }

    /** Taps the language icon of a page shown in English twice: Tamil first, then English again. */
    static void assertIconSwitches(Activity page, String tamilTitle, String englishTitle) throws Exception {
        ImageView icon = page.findViewById(R.id.languge_select);
        icon.performClick();
        assertTitle(page, tamilTitle);
        assertShows("language", icon);
        icon.performClick();
        assertTitle(page, englishTitle);
        assertShows("languageta", icon);
    }

    static void assertTitle(Activity page, String name) {
        ShadowLooper.idleMainLooper();
        assertEquals(string(name), ((TextView) page.findViewById(R.id.data1)).getText().toString());
    }

    /**
     * The floating menu of a page shown in English, whose title is tamilTitle in Tamil: the main
     * item opens and closes it; the language and night mode items run their dialogs; the text
     * size item resizes the texts, and the next page (entry 0 of nextList) keeps that size.
     */
    static void assertMenu(Activity page, PromotedActionsLibrary menu, int sizeItem, int languageItem, int modeItem,
                           String tamilTitle, Class<? extends ListPage> nextList, Class<? extends Activity> next) {
        String englishTitle = ((TextView) page.findViewById(R.id.data1)).getText().toString();
        menu.getMainItem().performClick();
        assertTrue(menu.isMenuOpen() && page.findViewById(languageItem).isShown());
        menu.getMainItem().performClick();
        assertFalse(menu.isMenuOpen() || page.findViewById(languageItem).isShown());

        Dialog language = runItem(page, menu, languageItem);
        language.findViewById(R.id.tamilradio).performClick();
        assertTitle(page, tamilTitle);
        language.findViewById(R.id.englishradio).performClick();
        assertEquals(englishTitle, ((TextView) page.findViewById(R.id.data1)).getText().toString());
        language.findViewById(R.id.close).performClick();
        assertFalse(language.isShowing());

        CardView card = page.findViewById(R.id.cv_tv_two);
        TextView text = page.findViewById(R.id.data2);
        View top = page.findViewById(R.id.ll_top);
        Dialog mode = runItem(page, menu, modeItem);
        mode.findViewById(R.id.englishradio).performClick();
        assertEquals(Color.BLACK, card.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) top.getBackground()).getColor());
        mode.findViewById(R.id.tamilradio).performClick();
        assertEquals(Color.WHITE, card.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(page, R.color.colorPrimary), ((ColorDrawable) top.getBackground()).getColor());
        mode.findViewById(R.id.tv_ok).performClick();
        assertFalse(mode.isShowing());

        Dialog size = runItem(page, menu, sizeItem);
        TextView current = size.findViewById(R.id.tv_current_size);
        assertEquals("13", current.getText().toString());
        ((Slider) size.findViewById(R.id.slider_screen_shot)).setValue(20, false);
        assertEquals("20", current.getText().toString());
        assertEquals(sp(20), text.getTextSize(), 0.01);
        size.findViewById(R.id.tv_ok).performClick();
        assertFalse(size.isShowing());
        Activity nextPage = open(nextList, 0, "e", next);
        assertEquals(sp(20), ((TextView) nextPage.findViewById(R.id.data2)).getTextSize(), 0.01);
    }

    /** Opens the menu, taps the item and returns the dialog it shows; the menu closes. */
    private static Dialog runItem(Activity page, PromotedActionsLibrary menu, int item) {
        menu.getMainItem().performClick();
        page.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isMenuOpen());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the image and checks that the dialog shows the named picture, then closes it. */
    static void assertOpensFullSize(String name, View image) throws Exception {
        image.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(name, dialog.isShowing());
        Drawable full = ((ImageView) dialog.findViewById(R.id.imageView)).getDrawable();
        assertEquals(name, colour(drawable(name)), colour(full));
        dialog.findViewById(R.id.img_dismiss).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Lets the image loaders work until the view shows the named drawable or asset; the
     * placeholders are told apart by their colour.
     */
    static void assertShows(String name, ImageView view) throws Exception {
        int expected = colour(drawable(name));
        int shown = 0;
        for (int i = 0; i < 200; i++) {
            shown = view.getDrawable() == null ? 0 : colour(view.getDrawable());
            if (shown == expected) {
                return;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(name, Integer.toHexString(expected), Integer.toHexString(shown));
    }

    private static Drawable drawable(String name) throws Exception {
        if (name.endsWith(".png")) {
            return Drawable.createFromStream(context().getAssets().open(name), null);
        }
        return ContextCompat.getDrawable(context(), R.drawable.class.getField(name).getInt(null));
    }

    /**
     * The colour of a placeholder image, whichever loader wrapped it, to the 5-6-5 bits that Glide
     * decodes to.
     */
    private static int colour(Drawable drawable) {
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        drawable = drawable.getCurrent();
        return (drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap().getPixel(0, 0)
                : ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0)) & 0xFFF8FCF8;
    }

    private static String string(String name) {
        try {
            return context().getString(R.string.class.getField(name).getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    private static float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context().getResources().getDisplayMetrics());
    }
}
