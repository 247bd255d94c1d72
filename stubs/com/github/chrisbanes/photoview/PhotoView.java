/*
 * Stand-in for PhotoView (a zoomable ImageView), which no registry here serves.
 * It is a plain ImageView that layouts can hold; it shows its image full size without zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
