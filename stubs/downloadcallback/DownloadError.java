// Stand-in for a download library's error: an HTTP error status or an I/O failure of a request
// (the code's listeners read nothing from it).
package downloadcallback;

public final class DownloadError {
}
