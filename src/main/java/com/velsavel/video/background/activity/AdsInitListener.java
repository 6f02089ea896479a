package com.velsavel.video.background.activity;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds initialization. The status is only logged, and ad loading does not wait for
 * it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Prepending "" turns the status into a string, so a null result logs as "null".
        Log.d("working", "" + initializationStatus.getAdapterStatusMap());
    }
}
