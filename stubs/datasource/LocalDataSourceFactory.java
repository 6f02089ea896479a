// Stand-in for ExoPlayer's DefaultDataSourceFactory (a video renderer): nothing is read.
package datasource;

import android.content.Context;

public class LocalDataSourceFactory {
    public LocalDataSourceFactory(Context context, BandwidthTracker bandwidthTracker, HttpSourceFactory httpFactory) {
    }
}
