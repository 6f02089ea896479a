// Stand-in for Glide's request listener/target (image loading library): told when a load starts
// and when its resource is ready.
package imageload;

public interface LoadListener<T> {
    void onLoadStarted();

    void onResourceReady(T resource);
}
