// Stand-in for a download library's cancel delivery: tells the request's listeners it was cancelled.
package downloadrequest;

public final class CancelNotifier implements Runnable {
    private final DownloadRequest request;

    public CancelNotifier(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.transferCallback != null) {
            request.transferCallback.onCancel();
        }
        if (request.downloadCallback != null) {
            request.downloadCallback.onCancel(request);
        }
    }
}
