// Stand-in for ExoPlayer's DefaultExtractorsFactory (a video renderer): nothing is demuxed.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
