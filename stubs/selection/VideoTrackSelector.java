// Stand-in for ExoPlayer's DefaultTrackSelector (a video renderer): there is one track to play.
package selection;

public class VideoTrackSelector {
    public static class Parameters {
        public static final Parameters DEFAULT = new Parameters();
    }

    public VideoTrackSelector(Parameters parameters, AdaptiveSelection.Factory factory) {
    }
}
