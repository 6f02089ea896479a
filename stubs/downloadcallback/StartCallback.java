// Stand-in for a download library's start listener (the code's one has nothing to be told).
package downloadcallback;

public interface StartCallback {
}
