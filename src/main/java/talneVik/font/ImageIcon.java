package talneVik.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Icon font for the icon TextViews, whose text is a symbol glyph of the font in assets.
 */
public enum ImageIcon {
    imageLogo;

    public void apply(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/icons.ttf"));
    }
}
