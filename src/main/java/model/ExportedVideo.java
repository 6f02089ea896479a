package model;

/**
 * One exported video as read from the media store. duration and date are in milliseconds.
 */
public final class ExportedVideo {
    public long duration;
    public String path;
    public String title;
    public long date;
}
