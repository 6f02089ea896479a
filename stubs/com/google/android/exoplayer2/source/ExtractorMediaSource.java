// Stand-in for ExoPlayer's ExtractorMediaSource (a video renderer): keeps the media URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class ExtractorMediaSource {
    public final Uri uri;
    public boolean looping;

    /**
     * Unlike ExoPlayer, the factories and handler are ignored here.
     */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler handler) {
        this.uri = uri;
    }
}
