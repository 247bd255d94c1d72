/*
 * Shows or hides a loading overlay made of a frame, a progress bar and a text label, switching all
 * three views together so none is left visible on its own.
 */
package calrilor.mmstanley.stanleyapp.progressBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import calrilor.mmstanley.stanleyapp.R;

public class ProgressBarAlert {
    public static void ProgressBarView(Context context, FrameLayout frameLayout, ProgressBar progressBar, TextView label)  {
        frameLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        // SRC_IN keeps the spinner's shape but paints it in the app's green color; the tint is set
        // again each time the overlay is shown.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,R.color.green), PorterDuff.Mode.SRC_IN);
    }

    public static void ProgressBarHide(FrameLayout frameLayout, ProgressBar progressBar, TextView label){
        frameLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
    }
}
