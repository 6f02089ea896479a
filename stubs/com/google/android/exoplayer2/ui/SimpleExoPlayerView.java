// Stand-in for ExoPlayer's SimpleExoPlayerView (a video renderer): a plain view; nothing is
// decoded, so it shows nothing of its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
    }

    /**
     * Ignored here; ExoPlayer's view passes it to its aspect-ratio frame.
     */
    public void setResizeMode(int resizeMode) {
    }
}
