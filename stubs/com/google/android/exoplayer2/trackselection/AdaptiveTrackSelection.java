// Stand-in for ExoPlayer's AdaptiveTrackSelection (a video renderer): there is one track to play.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory {
        public Factory(DefaultBandwidthMeter bandwidthTracker) {
        }
    }
}
