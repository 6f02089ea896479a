// Stand-in for ExoPlayer's DefaultBandwidthMeter (a video renderer): nothing is measured.
package datasource;

public class BandwidthTracker {
}
