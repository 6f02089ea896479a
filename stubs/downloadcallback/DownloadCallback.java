// Stand-in for a download library's (PRDownloader-like) listener of one request: its progress,
// completion, error and cancellation, delivered on the callback executor (main looper). Default
// methods, so a user overrides only what it needs.
package downloadcallback;

import downloadrequest.DownloadRequest;

public interface DownloadCallback {
    default void onProgress(DownloadRequest request, long downloadedBytes, long totalBytes) {}

    default void onComplete(DownloadRequest request) {}

    default void onError(DownloadRequest request, DownloadError error) {}

    default void onCancel(DownloadRequest request) {}
}
