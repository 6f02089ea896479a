// Stand-in for Google Mobile Ads (ad service): its error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class h40 {
    public static void h(Throwable error, String message) {
        Log.w("Ads", message, error);
    }
}
