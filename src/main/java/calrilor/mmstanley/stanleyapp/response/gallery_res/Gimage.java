package calrilor.mmstanley.stanleyapp.response.gallery_res;

/** One image of an album. */
public class Gimage {

    private String galimage;

    public String getGalimage() {
        return galimage;
    }
}
