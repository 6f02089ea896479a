// Stand-in for ExoPlayer's DefaultExtractorsFactory (a video renderer): nothing is demuxed.
package extractor;

public class MediaExtractorsFactory {
}
