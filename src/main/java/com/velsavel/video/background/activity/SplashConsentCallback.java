package com.velsavel.video.background.activity;

import android.content.SharedPreferences;

import consent.ConsentResultListener;

import consentstate.ConsentState;

public final class SplashConsentCallback implements ConsentResultListener {

    public final Activity_Splash.ConsentUpdateListener owner;

    public SplashConsentCallback(Activity_Splash.ConsentUpdateListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult() {

        ConsentState consentState = owner.activity.consentState;

        boolean ready;
        synchronized (consentState.lock) {
            ready = consentState.ready;
        }

        // The stored status is only read once the consent state is ready.
        if ((!ready ? 0 : consentState.storage.preferences.getInt("consent_status", 0)) == 3) {
            SharedPreferences.Editor edit = owner.activity.getSharedPreferences("LoadAdShared", 0).edit();
            edit.putBoolean("getLoadAdShared", true);
            edit.apply();

            owner.activity.loadAds();
        }
        owner.activity.continueToApp();

    }
}
