// Stand-in for ExoPlayer's ExoPlayerFactory (a video renderer).
package player;

import android.content.Context;

import selection.VideoTrackSelector;

public final class PlayerFactory {
    public static VideoPlayer newInstance(Context context, PlayerRenderersFactory renderers,
            VideoTrackSelector trackSelector, PlayerLoadControl loadControl) {
        return new VideoPlayer();
    }
}
