/*
 * Shows a local image full-screen in a zoomable PhotoView on a black background; the dialog is
 * built and shown as soon as a constructor runs. The public constructor resolves a drawable
 * resource id and delegates to the package-private one, which does all the work and also serves
 * callers that already hold a Drawable. Tapping the dismiss icon closes the dialog; back and
 * outside taps also cancel it.
 */
package talneVik.dialogAlert;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.stanortho.R;

public class ShowImageDialog{

    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    public ShowImageDialog(Activity mActivity,int image){
        // An id that is not a drawable resource makes getDrawable throw
        // Resources.NotFoundException before any dialog is built.
        this(mActivity, ContextCompat.getDrawable(mActivity, image));
    }

    /**
     * Shows a drawable already loaded, e.g. read from assets (ShowImageDialogAssert).
     */
    ShowImageDialog(Activity mActivity, Drawable image){

        mBuilder = new AlertDialog.Builder(mActivity, R.style.MyDialogTheme);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View mView = inflater.inflate(R.layout.dialog_popupimage, null);
        PhotoView imageView = mView.findViewById(R.id.imageView);
        // The drawable is set at once, so no loading placeholder is needed, unlike the URL
        // variant.
        imageView.setImageDrawable(image);
        mBuilder.setView(mView);
        mDialog = mBuilder.create();

        ImageView imgDismiss = mView.findViewById(R.id.img_dismiss);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


        // The window is stretched to the display's full width and height after create and before
        // show, so the first display already uses that size.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setView(mView);
        mDialog.setTitle("");
        mDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation; //style id
        mDialog.show();
    }
}
