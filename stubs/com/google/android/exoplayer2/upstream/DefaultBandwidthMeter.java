// Stand-in for ExoPlayer's DefaultBandwidthMeter (a video renderer): nothing is measured.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
