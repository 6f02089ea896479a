// Stand-in for Google Mobile Ads (ad service): the initialisation status, each adapter's state.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    public Map<String, String> getAdapterStatusMap() {
        // The SDK's values are AdapterStatus objects, not strings.
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", "READY");
    }
}
