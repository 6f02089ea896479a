// Stand-in for ExoPlayer's ExtractorMediaSource (a video renderer): keeps the media URI.
package source;

import android.net.Uri;
import android.os.Handler;

import datasource.LocalDataSourceFactory;
import extractor.MediaExtractorsFactory;

public class ExtractorSource {
    public final Uri uri;
    public boolean looping;

    public ExtractorSource(Uri uri, LocalDataSourceFactory dataSourceFactory,
            MediaExtractorsFactory extractorsFactory, Handler handler) {
        this.uri = uri;
    }
}
