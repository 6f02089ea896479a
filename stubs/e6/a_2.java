// Stand-in for Google Mobile Ads (ad service): the initialisation status; f maps each adapter to
// its state.
package e6;

import java.util.Collections;
import java.util.Map;

public final class a_2 {
    public Map<String, String> f() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", "READY");
    }
}
