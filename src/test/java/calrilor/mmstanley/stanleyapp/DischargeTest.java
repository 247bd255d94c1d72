/*
 * Checks that the discharge screen lists the documents the server returns and that each row's view
 * button opens it according to its type. The test logs in against this test's server, builds
 * Discharge and waits for the rows to load. Row 1 is a .docx and starts BrowserActivity with the
 * raw file URL. Row 2 opens the picture in a dialog on the same screen. Row 0 is a .pdf, and its
 * browser loads it through the Google Docs viewer.
 */
package calrilor.mmstanley.stanleyapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import calrilor.mmstanley.stanleyapp.browser.BrowserActivity;
import calrilor.mmstanley.stanleyapp.discharge.Discharge;

import static calrilor.mmstanley.stanleyapp.AskExpertsTest.row;
import static calrilor.mmstanley.stanleyapp.AskExpertsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DischargeTest {

    /**
     * Before each test the rule starts a server on a free port and points APIClient.BASE_URL at
     * it, so every expected URL below is built from rule.server.baseUrl.
     */
    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    @Test
    public void listsDocumentsAndOpensEachByType() throws Exception {
        AskExpertsTest.logIn(rule.server);
        Discharge discharge = Robolectric.buildActivity(Discharge.class).setup().get();
        RecyclerView documents = discharge.findViewById(R.id.rv_list_discharge);
        // The rows arrive asynchronously. A view holder at position 2 means all three rows are
        // bound, and idleUntil fails after 10 s.
        HospitalServerRule.idleUntil(() -> documents.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Discharge: part 1", text(documents, 0, R.id.tv_title));
        assertEquals("Discharge: part 3", text(documents, 2, R.id.tv_title));

        row(documents, 1, R.id.ll_view_zoom).performClick();
        Intent docx = shadowOf(discharge).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), docx.getComponent().getClassName());
        assertEquals(rule.server.baseUrl + "files/instructions.docx", docx.getStringExtra("viewUrl"));

        row(documents, 2, R.id.ll_view_zoom).performClick();
        // Null means no activity was started, because this row shows its picture in a dialog
        // instead.
        assertNull(shadowOf(discharge).getNextStartedActivity());
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // shownColour returns 0 while the placeholder shows, so this passes only once Glide has
        // loaded the picture and its first pixel, masked like the expected value, matches.
        HospitalServerRule.idleUntil(() -> GalleryTest.shownColour(image) == (0xC8C8C8 & 0xF8FCF8));

        row(documents, 0, R.id.ll_view_zoom).performClick();
        Intent pdf = shadowOf(discharge).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, pdf).setup().get();
        WebView page = browser.findViewById(R.id.wv_tamil_bible_list);
        // The browser does not load the .pdf directly. It loads the gview URL with the file URL
        // appended as it is, without encoding.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + rule.server.baseUrl + "files/summary.pdf",
                shadowOf(page).getLastLoadedUrl());
    }
}
