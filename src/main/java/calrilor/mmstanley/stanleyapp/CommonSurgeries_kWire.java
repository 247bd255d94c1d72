package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "CommonSurgeries_kWire".
 */
public class CommonSurgeries_kWire extends TextPage {

    public CommonSurgeries_kWire() {
        super("CommonSurgeries_kWire", R.string.kwire_titleE, R.string.kwire_titleT, R.string.kwire_textE, R.string.kwire_textT);
    }
}
