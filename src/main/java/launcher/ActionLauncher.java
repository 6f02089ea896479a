/*
 * A one-slot handoff: callers store a ClickAction in the static action field, then call launch
 * with the current activity. Every ad outcome that ends the ad step funnels into runAction, which
 * empties the slot before running the action. A second store before the callbacks arrive replaces
 * the waiting action.
 */
package launcher;

import android.app.Activity;

import action.ClickAction;

import com.velsavel.video.background.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Runs the queued action behind an interstitial ad: the ad is asked for, and the action runs once,
 * when the load fails or when the shown ad is closed.
 */
public final class ActionLauncher {
    /**
     * Shared across the whole app; set it immediately before calling launch.
     */
    public static ClickAction action;

    public static void launch(Activity activity) {
        // The ad unit id comes from resources. The load is asynchronous, so the queued action
        // never runs inside launch itself.
        InterstitialAd.load(activity, activity.getString(R.string.ads_interstial_video), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                runAction();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitial) {
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        runAction();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        runAction();
                    }

                    // Showing alone runs nothing; the action waits for dismissal or a show
                    // failure.
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                interstitial.show(activity);
            }
        });
    }

    static void runAction() {
        ClickAction queued = action;
        // Cleared before execute, so an action that queues another one and calls launch keeps the
        // new one, and a later callback finds nothing to run.
        action = null;
        if (queued != null) {
            queued.execute();
        }
    }
}
