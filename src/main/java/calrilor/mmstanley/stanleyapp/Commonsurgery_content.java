package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "CommonSurgery_Content".
 */
public class Commonsurgery_content extends TextPage {

    public Commonsurgery_content() {
        super("CommonSurgery_Content", R.string.common_surgery_titleE, R.string.common_surgery_titleT, R.string.common_surgery_textE, R.string.common_surgery_textT);
    }
}
