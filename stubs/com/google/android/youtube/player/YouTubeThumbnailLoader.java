/*
 * Stand-in for the YouTube Android Player API, whose host app plays the videos on a phone and
 * which no registry here serves. The loader fetches no picture: it tells its listener that the
 * video it was given is loaded, so that the row shows its own placeholder image and play button.
 */
package com.google.android.youtube.player;

public class YouTubeThumbnailLoader {

    public enum ErrorReason {
        NETWORK_ERROR, INTERNAL_ERROR
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    private final YouTubeThumbnailView view;
    private String videoId;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(String videoId) {
        this.videoId = videoId;
        report();
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
        report();
    }

    private void report() {
        if (listener == null || videoId == null) {
            return;
        }
        if (videoId.isEmpty()) {
            listener.onThumbnailError(view, ErrorReason.INTERNAL_ERROR);
        } else {
            listener.onThumbnailLoaded(view, videoId);
        }
    }
}
