// Stand-in for HMS ML Kit's task failure listener (one type for tasks, analysis and p9 names).
package tasks;

public interface FailureListener {
    void onFailure();
}
