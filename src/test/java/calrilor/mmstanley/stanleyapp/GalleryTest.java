/*
 * Checks the gallery flow against the test server. Gallery lists the albums, and tapping an album
 * starts GalleryList with that album's image URLs. A picture row there opens a slider dialog whose
 * next button moves on to the following image. An album with no images shows a toast and starts
 * nothing, and an empty album list shows the no-record text. showAlbums and shownColour hold the
 * waiting and pixel-reading logic, and DischargeTest reuses shownColour.
 */
package calrilor.mmstanley.stanleyapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.HospitalServer;

import static calrilor.mmstanley.stanleyapp.AskExpertsTest.row;
import static calrilor.mmstanley.stanleyapp.AskExpertsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Rule
    public HospitalServerRule rule = new HospitalServerRule();

    /**
     * The colour of the picture that Glide has put in the view, to the 5-6-5 bits that Glide decodes
     * to (0 while the placeholder shows).
     */
    static int shownColour(ImageView view) {
        // A fresh load may sit inside a cross-fade TransitionDrawable, whose layer 1 is the
        // incoming picture, so that layer is read instead.
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Anything other than a GlideBitmapDrawable, such as a placeholder or null, gives 0. The
        // mask keeps the top 5, 6 and 5 bits of red, green and blue and drops alpha, so 0x4682B4
        // becomes 0x4080B0.
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap().getPixel(0, 0) & 0xF8FCF8 : 0;
    }

    /** Gallery once the server's albums are laid out. */
    private static Gallery showAlbums(int count) throws Exception {
        // The language is stored before the activity is built, so the rows show the English titles
        // rather than titletamil.
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", 0).edit().putString("Name", "e").apply();
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.rv_list_gallery);
        // A gone framelayout means loading has finished. With count 0 the row check is skipped, so
        // an empty list returns as soon as loading ends.
        HospitalServerRule.idleUntil(() -> gallery.findViewById(R.id.framelayout).getVisibility() == View.GONE
                && (count == 0 || albums.findViewHolderForAdapterPosition(count - 1) != null));
        return gallery;
    }

    @Test
    public void albumOpensItsImagesAndSlider() throws Exception {
        Gallery gallery = showAlbums(2);
        RecyclerView albums = gallery.findViewById(R.id.rv_list_gallery);
        assertEquals("Gallery: album 1", text(albums, 0, R.id.tv_list_name));
        assertEquals("Gallery: album 2", text(albums, 1, R.id.tv_list_name));

        row(albums, 0, R.id.ll_video_view).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // The extra lists the album's files as baseUrl plus "files/" plus name, in album order.
        assertEquals(Arrays.asList(rule.server.baseUrl + "files/gallery1.png", rule.server.baseUrl + "files/gallery2.png"),
                intent.getStringArrayListExtra("imageURL"));
        GalleryList list = Robolectric.buildActivity(GalleryList.class, intent).setup().get();
        RecyclerView images = list.findViewById(R.id.rv_list_gallery);
        // Waiting for the second image row ensures both pictures are bound before one is tapped.
        HospitalServerRule.idleUntil(() -> images.findViewHolderForAdapterPosition(1) != null);

        row(images, 0, R.id.ll_video_view).performClick();
        Dialog slider = ShadowDialog.getLatestDialog();
        ImageView image = slider.findViewById(R.id.iv_gallery_image);
        // The two waits expect different colours, so the second can pass only after next has
        // replaced the first picture.
        HospitalServerRule.idleUntil(() -> shownColour(image) == (0x4682B4 & 0xF8FCF8));
        slider.findViewById(R.id.tv_gallery_next).performClick();
        HospitalServerRule.idleUntil(() -> shownColour(image) == (0x3CA05A & 0xF8FCF8));
    }

    @Test
    public void albumWithoutImagesOrNoAlbums() throws Exception {
        // The album gets a title and a cover image but no image list. Adding it to this test's
        // server data changes only the answers this test sees.
        HospitalServer.Album empty = new HospitalServer.Album();
        empty.title = "Gallery: album 3";
        empty.titletamil = "காட்சியகம்: தொகுப்பு 3";
        empty.image = "gallery3.png";
        rule.server.data.gallery.add(empty);
        Gallery gallery = showAlbums(3);
        // The new album was added last, so it is row 2 of three.
        row(gallery.findViewById(R.id.rv_list_gallery), 2, R.id.ll_video_view).performClick();
        assertEquals("No More Gallery Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // The same server then returns no albums, and a fresh Gallery built with count 0 waits
        // only for loading to end.
        rule.server.data.gallery.clear();
        assertEquals(View.VISIBLE, showAlbums(0).findViewById(R.id.tv_no_record_found).getVisibility());
    }
}
