// Stand-in for HMS ML Kit's task success listener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
