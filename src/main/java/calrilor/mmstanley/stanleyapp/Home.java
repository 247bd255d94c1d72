package calrilor.mmstanley.stanleyapp;

/**
 * Lists the two pages of Home_content_page under the titles they show.
 */
public class Home extends ListPage {

    public Home() {
        super(R.string.navhomeenglish, R.string.navhometamil);
    }

    @Override
    void addEntries() {
        add(R.string.hm1d1E, R.string.hm1d1T, Home_content_page.class, "one");
        add(R.string.hm2d1E, R.string.hm2d1T, Home_content_page.class, "two");
    }
}
