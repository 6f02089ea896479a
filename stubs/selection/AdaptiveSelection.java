// Stand-in for ExoPlayer's AdaptiveTrackSelection (a video renderer): there is one track to play.
package selection;

import datasource.BandwidthTracker;

public class AdaptiveSelection {
    public static class Factory {
        public Factory(BandwidthTracker bandwidthTracker) {
        }
    }
}
