// Stand-in for ExoPlayer's DefaultTrackSelector (a video renderer): there is one track to play.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public static class Parameters {
        public static final Parameters DEFAULT = new Parameters();
    }

    public DefaultTrackSelector(Parameters parameters, AdaptiveTrackSelection.Factory factory) {
    }
}
