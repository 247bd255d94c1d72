/*
 * Runs the shared checks of ContentPageTest on Home_content_page. open stores the language, taps a
 * Home entry and builds the page that entry starts. The strings are named by PAGES' prefix, a
 * number and E or T, so page two in English expects hm2d1E in data1. Image names ending in .png
 * load from assets, and the others from drawables.
 */
package calrilor.mmstanley.stanleyapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static calrilor.mmstanley.stanleyapp.ContentPageTest.assertIconSwitches;
import static calrilor.mmstanley.stanleyapp.ContentPageTest.assertMenu;
import static calrilor.mmstanley.stanleyapp.ContentPageTest.assertOpensFullSize;
import static calrilor.mmstanley.stanleyapp.ContentPageTest.assertPages;
import static calrilor.mmstanley.stanleyapp.ContentPageTest.open;
import static org.junit.Assert.assertTrue;

/**
 * Home_content_page, the two pages opened from Home, through the helpers of ContentPageTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeContentPageTest {

    /** Each page in Home order: its text prefix, then what imageicon1..3 show ("-": hidden). */
    private static final String[][] PAGES = {
            {"hm1d", "hours1new", "hours2new", "-"},
            {"hm2d", "orthopaedicsurgeryimage.png", "opdtwo.png", "opdthree"},
    };

    /**
     * The order {1, 2, 3, 4} puts string n into dataN. Services pages use {4, 1, 2, 3} instead.
     */
    @Test
    public void pagesShowTheirTextsCardsAndImagesInEnglishAndTamil() throws Exception {
        assertPages(Home.class, Home_content_page.class, PAGES, new int[]{1, 2, 3, 4});
    }

    @Test
    public void tappedImagesOpenFullSizeAndClose() throws Exception {
        // On page one in Tamil, hours2new has no .png, so the expected picture is the drawable of
        // that name.
        Home_content_page one = open(Home.class, 0, "t", Home_content_page.class);
        assertOpensFullSize("hours2new", one.findViewById(R.id.imageicon2));
        Home_content_page two = open(Home.class, 1, "e", Home_content_page.class);
        assertOpensFullSize("opdtwo.png", two.findViewById(R.id.imageicon2));
        assertOpensFullSize("opdthree", two.findViewById(R.id.imageicon3));
    }

    @Test
    public void floatingMenuAndLanguageIconRunAndBackLeaves() throws Exception {
        Home_content_page two = open(Home.class, 1, "e", Home_content_page.class);
        // The menu item view ids are 1 for size, 2 for language and 3 for night mode; Content_page
        // uses 4 for night mode. The size check then opens Services entry 0 to see that the new
        // text size carries over.
        assertMenu(two, two.promotedActionsLibrary, 1, 2, 3, "hm2d1T", Services.class, Content_page.class);
        // assertMenu leaves the page in English, which is the state assertIconSwitches expects to
        // start from.
        assertIconSwitches(two, "hm2d1T", "hm2d1E");
        two.findViewById(R.id.backarrow).performClick();
        assertTrue(two.isFinishing());
    }
}
