// Stand-in for ExoPlayer's DefaultRenderersFactory (a video renderer): nothing is rendered.
package player;

import android.content.Context;

public class PlayerRenderersFactory {
    public PlayerRenderersFactory(Context context) {
    }
}
