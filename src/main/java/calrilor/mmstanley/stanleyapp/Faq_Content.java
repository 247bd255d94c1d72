package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "FAQ".
 */
public class Faq_Content extends TextPage {

    public Faq_Content() {
        super("FAQ", R.string.faq_titleE, R.string.faq_titleT, R.string.faq_textE, R.string.faq_textT);
    }
}
