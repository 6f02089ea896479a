// Stand-in for HMS ML Kit's task success listener (one type for tasks, analysis and p9 names).
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
