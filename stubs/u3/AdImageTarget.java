// Stand-in for a Glide target (image loading library), as the sponsored banner names it.
package u3;

import imageload.LoadListener;

public interface AdImageTarget<T> extends LoadListener<T> {
}
