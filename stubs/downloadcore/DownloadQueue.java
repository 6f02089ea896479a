// Stand-in for a download library's queue: the requests by id and the sequence numbering them.
package downloadcore;

import downloadrequest.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadQueue {
    private static final DownloadQueue INSTANCE = new DownloadQueue();

    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }
}
