// Stand-in for ExoPlayer's LoopingMediaSource (a video renderer): the wrapped source's URI, looping.
package source;

public class LoopingSource extends ExtractorSource {
    public LoopingSource(ExtractorSource source) {
        super(source.uri, null, null, null);
        looping = true;
    }
}
