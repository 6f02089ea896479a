// Stand-in for Glide (image loading library): the entry point that hands out a request manager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    /**
     * Each call makes a new manager; Glide hands back one tied to the context.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
