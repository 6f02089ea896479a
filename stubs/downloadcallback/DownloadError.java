// Stand-in for a download library's error: an HTTP status the server answered (serverError,
// responseCode) or an I/O failure (connectionError, cause).
package downloadcallback;

public final class DownloadError {
    public final boolean serverError;
    public final boolean connectionError;
    public final int responseCode;
    public final String message;
    public final Exception cause;

    public DownloadError(int responseCode, String message, Exception cause) {
        this.serverError = cause == null;
        this.connectionError = cause != null;
        this.responseCode = responseCode;
        this.message = message;
        this.cause = cause;
    }
}
