// Stand-in for Glide's RequestOptions (image loading library): the code sets no option on it.
package imageload;

public class ImageOptions {
}
