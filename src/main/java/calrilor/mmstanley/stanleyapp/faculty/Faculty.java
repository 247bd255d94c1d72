/*
 * Shows the faculty title and text in the stored language, with night mode under the key
 * "Faculty".
 */
package calrilor.mmstanley.stanleyapp.faculty;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.TextPage;

/**
 * Text page; OnNightMode knows it as "Faculty".
 */
public class Faculty extends TextPage {

    public Faculty() {
        super("Faculty", R.string.faculty_titleE, R.string.faculty_titleT, R.string.faculty_textE, R.string.faculty_textT);
    }
}
