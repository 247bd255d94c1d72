package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "DayCare".
 */
public class DayCare extends TextPage {

    public DayCare() {
        super("DayCare", R.string.daycare_titleE, R.string.daycare_titleT, R.string.daycare_textE, R.string.daycare_textT);
    }
}
