// Stand-in for ExoPlayer's SimpleExoPlayerView (a video renderer): a plain view that keeps its
// player and resize mode.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import player.VideoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    public VideoPlayer player;
    public int resizeMode;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
