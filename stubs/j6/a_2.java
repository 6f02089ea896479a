// Stand-in for Google Mobile Ads (ad service): the interstitial ad. Every load (b) reports no fill
// (code 3) to the callback's d on the main looper, so none is ever shown (e) or given a
// full-screen callback (c).
package j6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import z5.e_2;
import z5.k_2;

public abstract class a_2 {
    public static void b(Context context, String unitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new k_2(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void c(androidx.activity.result.c_2 callback);

    public abstract void e(Activity activity);
}
