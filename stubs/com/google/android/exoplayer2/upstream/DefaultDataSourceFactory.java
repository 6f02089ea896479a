// Stand-in for ExoPlayer's DefaultDataSourceFactory (a video renderer): nothing is read.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthTracker, DefaultHttpDataSourceFactory httpFactory) {
    }
}
