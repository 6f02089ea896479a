package app.ui;

import media.PlaybackController;

/**
 * Video lifecycle callbacks of the export screen's native ad; none of its events is acted on.
 */
public final class EmptyLifecycleCallback extends PlaybackController.Callbacks {
    @Override
    public final void onAdDismissed() {
    }
}
