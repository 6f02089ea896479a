// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (a video renderer): nothing is fetched.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthTracker) {
    }
}
