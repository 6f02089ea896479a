package com.velsavel.video.background.activity;

/**
 * Passed to MobileAds initialization. The status is ignored, and ad loading does not wait for it.
 */
public final class AdsInitListener implements e6.b_2 {
    /* The initialization result is not used. */
    @Override
    public void a(e6.a_2 initializationStatus) {
    }
}
