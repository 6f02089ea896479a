// Stand-in for Glide's FrameWaiter (a manager callback told about an activity), which StyleableAttrs
// implements.
package com.bumptech.glide.manager;

import android.app.Activity;

public interface FrameWaiter {
    void registerSelf(Activity activity);
}
