// Stand-in for ExoPlayer's LoopingMediaSource (a video renderer): the wrapped source's URI, looping.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource extends ExtractorMediaSource {
    public LoopingMediaSource(ExtractorMediaSource source) {
        super(source.uri, null, null, null);
        looping = true;
    }
}
