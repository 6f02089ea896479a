/*
 * Handles the result of an interstitial ad request for the splash screen. On failure it moves
 * straight on through navigateNext(). On success it shows the ad and attaches a callback that
 * moves on once the ad closes or fails to show.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velsavel.video.background.activity.Activity_Splash;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Activity_Splash activity;

    public InterstitialLoadCallback(Activity_Splash activity) {
        super();
        this.activity = activity;
    }

    // Loading failed: continue without the ad.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Navigation also happens on failure, so the splash screen moves on whether or not an ad
        // arrives.
        Log.i("interstitialAd==>", error.getMessage());
        activity.navigateNext();
    }

    // Loaded: show the ad and listen for its lifecycle events.
    @Override
    public final void onAdLoaded(InterstitialAd interstitial) {

        Log.i("interstitialAd==>", "onAdLoaded");

        interstitial.show(activity);
        interstitial.setFullScreenContentCallback(new InterstitialDismissCallback(this));
    }
}
