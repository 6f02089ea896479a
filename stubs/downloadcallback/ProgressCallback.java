// Stand-in for a download library's progress listener (totalBytes is -1 when the server sends no length).
package downloadcallback;

public interface ProgressCallback {
    default void onProgress(long downloadedBytes, long totalBytes) {}
}
