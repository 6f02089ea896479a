// Stand-in for a download library's (PRDownloader-like) listener of one request: every event of the
// request, delivered on the callback executor (main looper). Default methods, so a user overrides
// only what it needs.
package downloadcallback;

import downloadrequest.DownloadRequest;

public interface DownloadCallback {
    // status: 1 queued, 2 running, 4 completed, 5 cancelled, 6 failed
    default void onStatusChanged(DownloadRequest request, int status) {}

    default void onStart(DownloadRequest request) {}

    default void onProgress(DownloadRequest request, long downloadedBytes, long totalBytes) {}

    default void onComplete(DownloadRequest request) {}

    default void onError(DownloadRequest request, DownloadError error) {}

    default void onCancel(DownloadRequest request) {}
}
