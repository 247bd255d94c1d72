package calrilor.mmstanley.stanleyapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * RecyclerAdapterHospitalNavigatorVideo's rows (title in the stored language, thumbnail, play
 * button) for the testimonial videos of VideoHospital. Titles, thumbnails and video IDs are
 * placeholders until the real videos are known.
 */
public class RecyclerAdapterHospital extends RecyclerAdapterHospitalNavigatorVideo {

    public RecyclerAdapterHospital(Activity ctx) {
        super(ctx);
        videoTitles = new ArrayList<>(Arrays.asList("Testimonial video 1", "Testimonial video 2",
                "Testimonial video 3"));
        videoTitlesTamil = new ArrayList<>(Arrays.asList("சான்றுரை காணொளி 1", "சான்றுரை காணொளி 2",
                "சான்றுரை காணொளி 3"));
        imgAssets = new int[]{R.drawable.vid_testimonial_1, R.drawable.vid_testimonial_2,
                R.drawable.vid_testimonial_3};
        VideoID = new String[]{"PLACEHOLDER_testimonial_1", "PLACEHOLDER_testimonial_2",
                "PLACEHOLDER_testimonial_3"};
    }
}
