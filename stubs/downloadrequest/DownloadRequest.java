// Stand-in for a download library's request: address, target, id, status (1 queued, 5 cancelled),
// queue sequence, the running task's future and the listeners.
package downloadrequest;

import downloadcallback.DownloadCallback;
import downloadcallback.ProgressCallback;
import downloadcallback.ResultCallback;
import downloadcallback.StartCallback;
import downloadcallback.TransferCallback;

import java.util.concurrent.Future;

public final class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int id;
    public volatile int status;
    public int sequenceNumber;
    public Future<?> future;
    public StartCallback startCallback;
    public ProgressCallback progressCallback;
    public ResultCallback resultCallback;
    public TransferCallback transferCallback;
    public DownloadCallback downloadCallback;

    public DownloadRequest(RequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }
}
