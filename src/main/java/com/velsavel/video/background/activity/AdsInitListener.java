package com.velsavel.video.background.activity;

import android.util.Log;

/**
 * Passed to MobileAds initialization. The status is only logged, and ad loading does not wait for
 * it.
 */
public final class AdsInitListener implements e6.b_2 {
    @Override
    public final void a(e6.a_2 initializationStatus) {
        // Prepending "" turns the status into a string, so a null result logs as "null".
        Log.d("working", "" + initializationStatus.f());
    }
}
