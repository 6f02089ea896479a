// Stand-in for HMS ML Kit's task success listener.
package com.huawei.hmf.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
