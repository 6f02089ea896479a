// Stand-in for Google Mobile Ads (ad service): the interstitial ad. Every load reports no fill to
// the callback on the main looper, so none is ever shown or given a full-screen callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The unit id and request are ignored, and nothing is sent.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
