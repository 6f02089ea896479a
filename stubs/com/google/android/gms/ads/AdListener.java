// Stand-in for Google Mobile Ads (ad service): the ad listener, told when a load fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdFailedToLoad(LoadAdError error);
}
