/*
 * When the consent form is dismissed, writes getLoadAdShared=true to the LoadAdShared preferences
 * if the stored consent status is 3. It then asks the splash activity to show its interstitial.
 */
package com.velsavel.video.background.activity;

import android.content.SharedPreferences;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import l7.k1_2;

public final class SplashConsentCallback implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity_Splash owner;

    public SplashConsentCallback(Activity_Splash owner)
    {
        this.owner = owner;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {

        k1_2 consentState = owner.consentInfo;

        boolean ready;
        synchronized (consentState.d) {
            ready = consentState.e;
        }

        // The stored status is only read once the consent state is ready.
        if ((!ready ? 0 : consentState.a.b.getInt("consent_status", 0)) == 3) {
            // Mode 0 is MODE_PRIVATE, and apply writes the change asynchronously.
            SharedPreferences.Editor edit = owner.getSharedPreferences("LoadAdShared", 0).edit();
            edit.putBoolean("getLoadAdShared", true);
            edit.apply();
        }
        // Runs whether or not the flag was written, including when error is non-null.
        owner.showInterstitialAd();

    }
}
