// Stand-in for ExoPlayer's SimpleExoPlayer (a video renderer): keeps the source and the play state;
// nothing is decoded.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer {
    public ExtractorMediaSource source;
    public boolean playWhenReady;
    public boolean prepared;
    public boolean released;

    public void prepare(ExtractorMediaSource source) {
        this.source = source;
        prepared = true;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void stop() {
        prepared = false;
    }

    public void release() {
        prepared = false;
        released = true;
    }
}
