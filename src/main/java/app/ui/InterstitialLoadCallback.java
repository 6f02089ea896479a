package app.ui;

import android.util.Log;

import com.velsavel.video.background.activity.Activity_Splash;

/**
 * Every path ends at navigateNext: directly when loading fails, or through
 * InterstitialDismissCallback after the loaded ad is shown.
 */
public final class InterstitialLoadCallback extends j6.b_2 {

    public final Activity_Splash activity;

    public InterstitialLoadCallback(Activity_Splash activity) {
        super();
        this.activity = activity;
    }

    // Loading failed: continue without the ad.
    @Override
    public final void d(z5.k_2 error) {
        Log.i("interstitialAd==>", error.b);
        activity.navigateNext();
    }

    // Loaded: show the ad and listen for its lifecycle events.
    @Override
    public final void e(Object interstitialAd) {
        // The loaded object must be a j6.a_2; anything else throws ClassCastException here.
        j6.a_2 interstitial = (j6.a_2) interstitialAd;

        Log.i("interstitialAd==>", "onAdLoaded");

        interstitial.e(activity);
        interstitial.c(new InterstitialDismissCallback(this));
    }
}
