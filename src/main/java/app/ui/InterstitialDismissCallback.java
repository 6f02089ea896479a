package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both a dismissed ad and an ad that fails to show call navigateNext, so the splash screen moves
 * on however the ad ends.
 */
public final class InterstitialDismissCallback extends FullScreenContentCallback {

    public final  InterstitialLoadCallback owner;

    public InterstitialDismissCallback(InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    // The ad was dismissed: continue from the splash screen.
    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was dismissed.");
        owner.activity.navigateNext();
    }

    // The ad could not be shown: continue from the splash screen.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("interstitialAd==>", "The ad failed to show.");
        owner.activity.navigateNext();
    }

    // The ad is on screen.
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
