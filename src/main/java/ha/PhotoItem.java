/*
 * The picker labels buckets with bucketName and loads path into thumbnails.
 */
package ha;

/**
 * A photo of the media store and the name of the bucket (folder) it is in.
 */
public final class PhotoItem {
    public String path;
    public String bucketName;
}
