// Stand-in for Glide's f_2 (a manager callback told about an activity), which StyleableAttrs
// implements.
package com.bumptech.glide.manager;

import android.app.Activity;

public interface f_2 {
    void a(Activity activity);
}
