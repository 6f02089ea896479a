package app.videos;

import com.google.android.gms.ads.VideoController;

/**
 * Ignores the end of a native ad's video playback.
 */
public final class NoOpAdCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
