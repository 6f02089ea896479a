// Stand-in for HMS ML Kit's task failure listener.
package tasks;

public interface FailureListener {
    void onFailure();
}
