/*
 * Shows the external fixation title and text in the stored language; its night-mode key
 * "CommonSurgiesExternal" differs from the class name.
 */
package calrilor.mmstanley.stanleyapp;

/**
 * Text page; OnNightMode knows it as "CommonSurgiesExternal".
 */
public class CommonSurgies_ExternalFixation extends TextPage {

    public CommonSurgies_ExternalFixation() {
        super("CommonSurgiesExternal", R.string.external_fixation_titleE, R.string.external_fixation_titleT, R.string.external_fixation_textE, R.string.external_fixation_textT);
    }
}
