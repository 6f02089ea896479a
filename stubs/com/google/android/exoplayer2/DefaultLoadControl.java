// Stand-in for ExoPlayer's DefaultLoadControl (a video renderer): nothing is buffered.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
