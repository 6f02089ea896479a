// Stand-in for HMS ML Kit's task failure listener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    /**
     * The library passes the Exception.
     */
    void onFailure();
}
