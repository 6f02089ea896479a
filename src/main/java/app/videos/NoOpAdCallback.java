package app.videos;

import media.PlaybackController;

/**
 * Ignores the dismiss event for a native ad's video playback.
 */
public final class NoOpAdCallback extends PlaybackController.Callbacks {
    @Override
    public final void onAdDismissed() {
    }
}
