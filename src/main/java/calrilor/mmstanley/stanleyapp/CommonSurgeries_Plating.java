package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "CommonSurgeries_Plating".
 */
public class CommonSurgeries_Plating extends TextPage {

    public CommonSurgeries_Plating() {
        super("CommonSurgeries_Plating", R.string.plating_titleE, R.string.plating_titleT, R.string.plating_textE, R.string.plating_textT);
    }
}
