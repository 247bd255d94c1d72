package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "ArthrosCopy_ContentPage".
 */
public class Arthroscopy_Content extends TextPage {

    public Arthroscopy_Content() {
        super("ArthrosCopy_ContentPage", R.string.arthroscopy_titleE, R.string.arthroscopy_titleT, R.string.arthroscopy_textE, R.string.arthroscopy_textT);
    }
}
