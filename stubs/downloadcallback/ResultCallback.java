// Stand-in for a download library's result listener: completion or error of the request.
package downloadcallback;

public interface ResultCallback {
    default void onComplete() {}

    default void onError(DownloadError error) {}
}
