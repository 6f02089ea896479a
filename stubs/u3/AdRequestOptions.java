// Stand-in for Glide's RequestOptions (image loading library), as the sponsored banner names it.
package u3;

import imageload.ImageOptions;

public class AdRequestOptions extends ImageOptions {
}
