// Stand-in for Glide's RequestOptions (image loading library), as the sponsored-app screens name it.
package imageload;

public class LoadOptions extends ImageOptions {
}
