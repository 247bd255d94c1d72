package calrilor.mmstanley.stanleyapp;

import android.content.Context;

import java.util.List;

/**
 * FractureClinicRecycler's rows for the five arthroscopy titles of Youtubevideoarthrorecycler.
 * The video IDs are placeholders until the real videos are known.
 */
public class ArthroscopyRecyclerAdapter extends FractureClinicRecycler {

    public ArthroscopyRecyclerAdapter(Context context, List<String> data) {
        super(context, data);
        VideoID = new String[]{"PLACEHOLDER_arthroscopy_1", "PLACEHOLDER_arthroscopy_2",
                "PLACEHOLDER_arthroscopy_3", "PLACEHOLDER_arthroscopy_4", "PLACEHOLDER_arthroscopy_5"};
    }
}
