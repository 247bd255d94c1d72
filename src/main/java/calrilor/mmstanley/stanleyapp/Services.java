/*
 * Builds the services menu: addEntries adds thirteen rows in call order. The twelve Content_page
 * rows share one target class and differ only in the "value" extra, "one" to "twelve", so that
 * extra alone distinguishes them.
 */
package calrilor.mmstanley.stanleyapp;

/**
 * Lists the twelve service pages of Content_page, each under the title that page shows, and the
 * day care page.
 */
public class Services extends ListPage {

    public Services() {
        super(R.string.navserviceenglish, R.string.navservicetamil);
    }

    @Override
    void addEntries() {
        add(R.string.ho4E, R.string.ho4T, Content_page.class, "one");
        add(R.string.em4E, R.string.em4T, Content_page.class, "two");
        add(R.string.pc4E, R.string.pc4T, Content_page.class, "three");
        add(R.string.ph4E, R.string.ph4T, Content_page.class, "four");
        add(R.string.or4E, R.string.or4T, Content_page.class, "five");
        add(R.string.ss4E, R.string.ss4T, Content_page.class, "six");
        add(R.string.po4E, R.string.po4T, Content_page.class, "seven");
        add(R.string.jo4E, R.string.jo4T, Content_page.class, "eight");
        add(R.string.fo4E, R.string.fo4T, Content_page.class, "nine");
        add(R.string.sp4E, R.string.sp4T, Content_page.class, "ten");
        add(R.string.mu4E, R.string.mu4T, Content_page.class, "eleven");
        add(R.string.il4E, R.string.il4T, Content_page.class, "twelve");
        // Null adds no extra, so DayCare opens with a plain intent.
        add(R.string.daycare_titleE, R.string.daycare_titleT, DayCare.class, null);
    }
}
