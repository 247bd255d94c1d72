/*
 * Shows one album image at a time in a full-screen dialog, loaded by Glide with the app logo as
 * both placeholder and error image. The arrow listeners and show() share mPosition. show() updates
 * it only for an index inside the list, so a tap past either end changes nothing.
 */
package talneVik;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import calrilor.mmstanley.stanleyapp.R;

/**
 * Full-screen dialog over an album: shows the image at position and moves to the previous or
 * next one with the arrows; the ends of the list stay where they are.
 */
public class GallerySlider {

    private final Activity mActivity;
    private final List<String> mUrls;
    private final ImageView mImageView;
    /**
     * Index of the image on screen; if the starting position is out of range it stays at 0, so the
     * next arrow then shows index 1.
     */
    private int mPosition;

    public GallerySlider(Activity activity, List<String> urls, int position) {
        mActivity = activity;
        mUrls = urls;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_gallery_slider);
        mImageView = dialog.findViewById(R.id.iv_gallery_image);

        dialog.findViewById(R.id.tv_gallery_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(mPosition - 1);
            }
        });
        dialog.findViewById(R.id.tv_gallery_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(mPosition + 1);
            }
        });
        dialog.findViewById(R.id.iv_gallery_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        show(position);
        // The window animation style is set before show(), so the opening of the dialog already
        // uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

    private void show(int position) {
        if (position < 0 || position >= mUrls.size()) {
            return;
        }
        mPosition = position;
        Glide.with(mActivity)
                .load(mUrls.get(position))
                .placeholder(R.drawable.app_logo_splash)
                .error(R.drawable.app_logo_splash)
                .into(mImageView);
    }
}
