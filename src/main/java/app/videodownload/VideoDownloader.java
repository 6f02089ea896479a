/*
 * Downloads one url into a hidden .temp folder under the app directory by building a
 * DownloadRequest, giving it an id derived from url, directory and file name, placing it in the
 * shared DownloadQueue and submitting a DownloadTask to the download executor. initialize prepares
 * the folder and the shared DownloaderConfig, then starts the first download; startDownloading can
 * be called again to retry. Completion and errors arrive through the DownloadCallback methods and
 * are passed on to listener. cancelAll is static and works on the whole queue, so it affects every
 * downloader.
 */
package app.videodownload;

import android.content.Context;

import downloadcallback.DownloadCallback;
import downloadcallback.DownloadError;
import downloadcallback.ProgressCallback;
import downloadcallback.ResultCallback;
import downloadcallback.StartCallback;
import downloadcallback.TransferCallback;

import downloadcore.DownloadQueue;
import downloadcore.DownloadTask;
import downloadcore.DownloaderConfig;

import downloadhttp.DownloadHttpClient;

import downloadrequest.CancelNotifier;
import downloadrequest.DownloadRequest;
import downloadrequest.RequestBuilder;

import downloadstream.OutputStreamFactory;

import downloadutil.CleanupTask;
import downloadutil.PathUtils;

import executors.ExecutorHolder;

import ba.AppStorage;

import text.Strings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Objects;

public final class VideoDownloader implements DownloadCallback {

	public final Context context;
	public final String url;

	/**
	 * Id of the most recently started request, set at the end of startDownloading; 0 until then.
	 */
	public long downloadId;

	/**
	 * Static, so all instances share one file name; it must be set before startDownloading, since
	 * it names the temp file and feeds the request id.
	 */
	public static String fileName;

	public VideoDownloader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public interface DownloadListener {
		void onError(DownloadError error);

		void onFailed(int errCode, String errMessage);

		void onComplete();
	}

	/**
	 * Must be assigned before a download ends; onComplete and onError call it without a null
	 * check.
	 */
	public DownloadListener listener;

	/**
	 * These listener classes add no behaviour of their own.
	 */
	public static final class StartListener implements StartCallback {}

	public static final class ResultListener implements ResultCallback {}

	public static final class ProgressListener implements ProgressCallback {}

	@Override
	public void onComplete(DownloadRequest request) {
		listener.onComplete();
	}

	@Override
	public void onError(DownloadRequest request, DownloadError error) {
		listener.onError(error);
	}

	// Cancels every queued download and removes it from the queue
	public static void cancelAll() {
		Map<Integer, DownloadRequest> requests = DownloadQueue.getInstance().requests;

		for (Map.Entry<Integer, DownloadRequest> entry : requests.entrySet()) {
			DownloadRequest requestToCancel = entry.getValue();
			if (requestToCancel != null) {
				// Status 5 is set before the future is cancelled, so it is already in place when a
				// running task is interrupted.
				requestToCancel.status = 5;
				if (requestToCancel.future != null) {
					// Passing true interrupts a task already running, not just one still waiting.
					requestToCancel.future.cancel(true);
				}
				// The cancel notice runs on the callback executor, off the calling thread.
				ExecutorHolder.getInstance().executorSupplier.forCallbacks.execute(new CancelNotifier(requestToCancel));
				String key = PathUtils.buildPath(requestToCancel.dirPath, requestToCancel.fileName);
				int requestId = requestToCancel.id;
				// Cleanup runs on the background executor, keyed by the request id and the path
				// built from its directory and file name.
				ExecutorHolder.getInstance().executorSupplier.forBackgroundTasks.execute(new CleanupTask(requestId, key));
				requests.remove(requestToCancel.id);
			}
		}
	}


	public String getTempPath() {
		String path = AppStorage.getAppDirectory(context).getAbsolutePath();
		Objects.requireNonNull(path);
		// Same folder startDownloading uses, joined with the shared fileName.
		return path + "/.temp//" + fileName;
	}


	public void initialize() {

		// Creating the direcory for temporary saving the video file...
		String tempPath = AppStorage.getAppDirectory(context).getAbsolutePath();
		Objects.requireNonNull(tempPath);
		// mkdirs also creates any missing parent folders.
		if (!new File(tempPath.concat("/.temp/")).exists()) {
			new File(tempPath.concat("/.temp/")).mkdirs();
		}

		OutputStreamFactory outputStreamFactory = new OutputStreamFactory();
		DownloaderConfig config = DownloaderConfig.instance;
		config.connectTimeout = 20000;
		config.readTimeout = 20000;
		config.userAgent = "PRDownloader";
		config.outputStreamFactory = outputStreamFactory;
		config.httpClient = new DownloadHttpClient();
		DownloadQueue.getInstance();

		OutputStreamFactory outputStreamFactory1 = new OutputStreamFactory();
		DownloaderConfig config1 = DownloaderConfig.instance;
		// These assignments write the same shared DownloaderConfig.instance as the block above, so
		// the settings left in place are 30000 ms timeouts with this block's factory and client.
		config1.connectTimeout = 30000;
		config1.readTimeout = 30000;
		config1.userAgent = "PRDownloader";
		config1.outputStreamFactory = outputStreamFactory1;
		config1.httpClient = new DownloadHttpClient();
		DownloadQueue.getInstance();

		// Ends by starting the first download, so callers need not call startDownloading
		// separately.
		startDownloading();
	}

	public void startDownloading() {
		String tempPath = AppStorage.getAppDirectory(context).getAbsolutePath();
		Objects.requireNonNull(tempPath);
		if (!new File(tempPath.concat("/.temp/")).exists()) {
			new File(tempPath.concat("/.temp/")).mkdirs();
		}

			RequestBuilder request = new RequestBuilder(url, tempPath.concat("/.temp/"), fileName);

			DownloadRequest downloadRequest = new DownloadRequest(request);
			downloadRequest.startCallback = new StartListener();
			downloadRequest.progressCallback = new ProgressListener();
			downloadRequest.resultCallback = new ResultListener();
			downloadRequest.transferCallback = new TransferCallback() {
			};
			// This object receives the completion and error calls that are forwarded to listener.
			downloadRequest.downloadCallback = this;

			// The request id is the hash code of the MD5 of url, directory and file name
			StringBuilder builder = Strings.newBuilder(downloadRequest.url);
			String separator = File.separator;
			String idSource = builder.append(separator).append(downloadRequest.dirPath).append(separator).append(downloadRequest.fileName).toString();
			byte[] digest;
			try {
				digest = MessageDigest.getInstance("MD5").digest(idSource.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException("NoSuchAlgorithmException", e);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException("UnsupportedEncodingException", e);
			}
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking turns the signed byte into 0..255, and values under 16 get a leading
				// zero so each byte gives two digits: -1 becomes ff, 10 becomes 0a.
				int value = b & 0xff;
				if (value < 16) {
					hex.append("0");
				}
				hex.append(Integer.toHexString(value));
			}
			// The 32-character hex string is reduced with String.hashCode to an int id; the same
			// url, directory and file name always give the same id.
			downloadRequest.id = hex.toString().hashCode();

			DownloadQueue queue = DownloadQueue.getInstance();
			// Putting under an existing id replaces the older entry in the queue map.
			queue.requests.put(downloadRequest.id, downloadRequest);
			downloadRequest.status = 1;
			// Sequence numbers come from the queue's shared counter, so later requests get higher
			// numbers.
			downloadRequest.sequenceNumber = queue.sequence.incrementAndGet();
			// The returned future is what cancelAll cancels.
			downloadRequest.future = ExecutorHolder.getInstance().executorSupplier.forDownloadTasks.submit(new DownloadTask(downloadRequest));

			// Stored after submission, so downloadId still holds the previous id while this
			// request is being set up.
			downloadId = downloadRequest.id;
	}
}
