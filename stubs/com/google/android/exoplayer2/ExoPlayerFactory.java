// Stand-in for ExoPlayer's ExoPlayerFactory (a video renderer).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderers,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Arguments are ignored; ExoPlayer builds its player from them.
        return new SimpleExoPlayer();
    }
}
