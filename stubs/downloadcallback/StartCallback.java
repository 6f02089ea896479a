// Stand-in for a download library's start listener: called when the request's task starts running.
package downloadcallback;

public interface StartCallback {
    default void onStart() {}
}
