/*
 * Builds the common surgeries menu: ListPage's onCreate calls addEntries once, and each add
 * inflates one row in call order, so the order of the lines below is the order on screen. Labels
 * swap with the stored language through showTexts.
 */
package calrilor.mmstanley.stanleyapp;

/**
 * Lists the seven surgery pages and the two surgery video lists.
 */
public class CommonSurgeries extends ListPage {

    public CommonSurgeries() {
        super(R.string.navcommonsurgeriesenglish, R.string.navcommonsurgeriestamil);
    }

    @Override
    void addEntries() {
        // Null adds no "value" extra, so each of these nine intents carries only its target class.
        add(R.string.common_surgery_titleE, R.string.common_surgery_titleT, Commonsurgery_content.class, null);
        add(R.string.arthroscopy_titleE, R.string.arthroscopy_titleT, Arthroscopy_Content.class, null);
        add(R.string.external_fixation_titleE, R.string.external_fixation_titleT, CommonSurgies_ExternalFixation.class, null);
        add(R.string.ilizarov_titleE, R.string.ilizarov_titleT, CommonSurgeries_llizarovFixator.class, null);
        add(R.string.kwire_titleE, R.string.kwire_titleT, CommonSurgeries_kWire.class, null);
        add(R.string.nailing_titleE, R.string.nailing_titleT, CommonSurgeries_Nailing.class, null);
        add(R.string.plating_titleE, R.string.plating_titleT, CommonSurgeries_Plating.class, null);
        add(R.string.arthroscopy_videosE, R.string.arthroscopy_videosT, Youtubevideoarthrorecycler.class, null);
        add(R.string.hip_arthroplasty_videosE, R.string.hip_arthroplasty_videosT, HipArthroPlastryYoutube.class, null);
    }
}
