/*
 * Mutable holder; the tests hand one over through GlobalAppData's mediaInfo.
 */
package ha;

/**
 * A music track: its file path and its length in milliseconds.
 */
public final class MusicItem {
    public String path;
    public long duration;
}
