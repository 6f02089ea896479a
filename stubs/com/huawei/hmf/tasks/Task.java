// Stand-in for HMS ML Kit's asynchronous task: runs its job on the main looper and hands the
// result to the success listener, or any failure to the failure listener.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class Task<T> {
    private OnSuccessListener success;
    private OnFailureListener failure;

    public Task(Callable<T> job) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = job.call();
            } catch (Exception e) {
                if (failure != null) failure.onFailure();
                return;
            }
            if (success != null) success.onSuccess(result);
        });
    }

    public void addOnSuccessListener(OnSuccessListener listener) {
        // Replaces the earlier listener, and one added after the job ran is never called.
        success = listener;
    }

    public void addOnFailureListener(OnFailureListener listener) {
        failure = listener;
    }
}
