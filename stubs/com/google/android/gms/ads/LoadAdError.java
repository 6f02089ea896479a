// Stand-in for Google Mobile Ads (ad service): a load error; every load here fails with no fill.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /**
     * The SDK has no such constant.
     */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
