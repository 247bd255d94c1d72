/*
 * Blends two ARGB colors channel by channel at a given fraction, and rescales a color's alpha
 * while keeping its RGB bits.
 */
package talneVik.seekbar;

import android.graphics.Color;

public class ColorUtil {

    private static int getMiddleValue(int startValue, int endValue, float percent) {
        // Linear interpolation rounded to the nearest int; start 0, end 255, percent 0.5 gives
        // 127.5, which rounds to 128.
        return Math.round(startValue + (endValue - startValue) * percent);
    }

    public static int getMiddleColor(int startColor, int endColor, float percent) {
        // These shortcuts skip the per-channel math; the float checks match only exactly 0 or 1.
        if (startColor == endColor) {
            return endColor;
        } else if (percent == 0) {
            return startColor;
        } else if (percent == 1) {
            return endColor;
        }

        return Color.argb(
                getMiddleValue(Color.alpha(startColor), Color.alpha(endColor), percent),
                getMiddleValue(Color.red(startColor), Color.red(endColor), percent),
                getMiddleValue(Color.green(startColor), Color.green(endColor), percent),
                getMiddleValue(Color.blue(startColor), Color.blue(endColor), percent)
        );
    }

    /**
     * @param percent 取值范围[0,1]
     * @return 0: 完全透明，1不透明
     */
    public static int getColor(int color, float percent) {
        // Masks off the old alpha byte and puts the scaled alpha into the top byte; alpha 255 at
        // 0.5 becomes 128.
        return (color & 0x00FFFFFF) | (Math.round(Color.alpha(color) * percent) << 24);
    }

}
