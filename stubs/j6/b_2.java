// Stand-in for Google Mobile Ads (ad service): the interstitial load callback, d on failure, e with
// the loaded ad.
package j6;

import z5.k_2;

public abstract class b_2 {
    public abstract void d(k_2 error);

    public abstract void e(Object ad);
}
