/*
 * Ad listener for the native ad loader in Activity_Progress; on a failed load it formats the
 * error's domain, code and message.
 */
package com.velsavel.video.background.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String format = String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
    }
}
