// Stand-in for a download library's cleanup of a cancelled request: removes its partial file unless a
// live request with the same id (a retry) has taken the path over.
package downloadutil;

import downloadcore.DownloadQueue;
import downloadrequest.DownloadRequest;

import java.io.File;

public final class CleanupTask implements Runnable {
    private final int requestId;
    private final String path;

    public CleanupTask(int requestId, String path) {
        this.requestId = requestId;
        this.path = path;
    }

    @Override
    public void run() {
        DownloadRequest current = DownloadQueue.getInstance().requests.get(requestId);
        if (current == null || current.status == 5) {
            new File(path).delete();
        }
    }
}
