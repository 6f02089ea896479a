// Stand-in for a download library's executors: download tasks and background work on daemon
// threads, callbacks posted to the main looper.
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final Supplier executorSupplier = new Supplier();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public static final class Supplier {
        private static final ThreadFactory DAEMON = r -> {
            Thread t = new Thread(r, "download");
            t.setDaemon(true);
            return t;
        };
        public final ExecutorService forDownloadTasks = Executors.newFixedThreadPool(3, DAEMON);
        public final Executor forBackgroundTasks = Executors.newSingleThreadExecutor(DAEMON);
        public final Executor forCallbacks = r -> new Handler(Looper.getMainLooper()).post(r);
    }
}
