/*
 * Holds the list of Gallerylist albums, without status or message.
 */
package calrilor.mmstanley.stanleyapp.response.gallery_res;

import java.util.List;

public class GalleryResponse {

    private List<Gallerylist> gallerylist;

    public List<Gallerylist> getGallerylist() {
        return gallerylist;
    }
}
