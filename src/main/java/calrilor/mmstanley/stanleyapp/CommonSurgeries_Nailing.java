package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "CommonSurgeries_Nailing".
 */
public class CommonSurgeries_Nailing extends TextPage {

    public CommonSurgeries_Nailing() {
        super("CommonSurgeries_Nailing", R.string.nailing_titleE, R.string.nailing_titleT, R.string.nailing_textE, R.string.nailing_textT);
    }
}
