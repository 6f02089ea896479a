// Stand-in for a download library's task: an HTTP GET of the request's address into dirPath/fileName,
// reporting progress, completion and errors to the request's listeners on the callback executor. A
// cancelled request (status 5, future cancelled) stops, reports nothing more and loses its partial
// file.
package downloadcore;

import downloadcallback.DownloadError;
import downloadrequest.DownloadRequest;
import downloadutil.PathUtils;
import executors.ExecutorHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class DownloadTask implements Runnable {
    private final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        DownloadRequest r = request;
        DownloaderConfig config = DownloaderConfig.instance;
        File file = new File(PathUtils.buildPath(r.dirPath, r.fileName));
        HttpURLConnection connection = null;
        if (cancelled()) {
            return;
        }
        try {
            connection = config.httpClient.connect(r.url, config);
            if (connection.getResponseCode() >= 400) {
                fail(file);
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            // Unlike the library, which downloads into a temporary file that it can resume with a
            // Range header and renames once done, this stub writes straight into the final file,
            // so an interrupted download starts over.
            try (InputStream in = connection.getInputStream(); OutputStream out = config.outputStreamFactory.create(file)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1 && !cancelled(); ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100 || done == total) {
                        lastReport = now;
                        progress(done, total);
                    }
                }
            }
            if (cancelled()) {
                file.delete();
                return;
            }
            DownloadQueue.getInstance().requests.remove(r.id, r);
            deliver(() -> {
                if (r.resultCallback != null) r.resultCallback.onComplete();
                if (r.downloadCallback != null) r.downloadCallback.onComplete(r);
            });
        } catch (IOException e) {
            if (cancelled()) {
                file.delete();
            } else {
                fail(file);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean cancelled() {
        return request.status == 5 || Thread.currentThread().isInterrupted();
    }

    private void progress(long done, long total) {
        DownloadRequest r = request;
        deliver(() -> {
            if (r.progressCallback != null) r.progressCallback.onProgress(done, total);
            if (r.downloadCallback != null) r.downloadCallback.onProgress(r, done, total);
        });
    }

    private void fail(File file) {
        DownloadRequest r = request;
        DownloadError error = new DownloadError();
        file.delete();
        DownloadQueue.getInstance().requests.remove(r.id, r);
        deliver(() -> {
            if (r.resultCallback != null) r.resultCallback.onError(error);
            if (r.downloadCallback != null) r.downloadCallback.onError(r, error);
        });
    }

    // Runs on the callback executor; events of a request cancelled meanwhile are dropped.
    private void deliver(Runnable event) {
        ExecutorHolder.getInstance().executorSupplier.forCallbacks.execute(() -> {
            if (request.status != 5) {
                event.run();
            }
        });
    }
}
