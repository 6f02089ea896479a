// Stand-in for Google Mobile Ads (ad service): the full-screen ad callback. No ad is ever shown, so
// it is never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError error);

    public abstract void onAdShowedFullScreenContent();
}
