/*
 * Plain mutable holder with no checks. Every field keeps its Java default until set, so the
 * strings may be null.
 */
package data;

/**
 * A background clip of the template list: its thumbnail name, its address, and the size and cache
 * file name the editors are handed with it. Pro templates cannot be used directly.
 */
public final class VideoTemplate {
    public String thumbName;
    public String videoUrl;
    public boolean isPro;
    public int width;
    public int height;
    public String fileName;
}
