// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (a video renderer): nothing is fetched.
package datasource;

public class HttpSourceFactory {
    public HttpSourceFactory(String userAgent, BandwidthTracker bandwidthTracker) {
    }
}
