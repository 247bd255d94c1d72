package talneVik.dialogAlert;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Full-screen view of a drawable read from assets, in the same dialog as ShowImageDialog.
 */
public class ShowImageDialogAssert extends ShowImageDialog {

    public ShowImageDialogAssert(Activity mActivity, Drawable image) {
        super(mActivity, image);
    }
}
