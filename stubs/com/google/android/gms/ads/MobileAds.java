// Stand-in for Google Mobile Ads (ad service): initialisation completes at once and calls the
// listener with its status on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static void a(Context context, e6.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new e6.a_2()));
    }
}
