// Stand-in for a download library's request: address, target, id, status, queue sequence, the
// running task's future and the listeners (see DownloadCallback for the status numbers).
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
