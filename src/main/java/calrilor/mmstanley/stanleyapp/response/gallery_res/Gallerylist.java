package calrilor.mmstanley.stanleyapp.response.gallery_res;

import java.util.List;

/** An album: English and Tamil titles, the cover image's URL and its images. */
public class Gallerylist {

    private String title;
    private String titletamil;
    private String image;
    private List<Gimage> gimage;

    public String getTitle() {
        return title;
    }

    public String getTitletamil() {
        return titletamil;
    }

    public String getImage() {
        return image;
    }

    public List<Gimage> getGimage() {
        return gimage;
    }
}
