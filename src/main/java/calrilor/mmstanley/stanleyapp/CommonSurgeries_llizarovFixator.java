package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "CommonSurgeries_llizarov".
 */
public class CommonSurgeries_llizarovFixator extends TextPage {

    public CommonSurgeries_llizarovFixator() {
        super("CommonSurgeries_llizarov", R.string.ilizarov_titleE, R.string.ilizarov_titleT, R.string.ilizarov_textE, R.string.ilizarov_textT);
    }
}
