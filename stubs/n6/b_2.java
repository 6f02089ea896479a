// Stand-in for Google Mobile Ads (ad service): a native ad (a destroys it) and its loaded listener.
package n6;

import com.google.android.gms.internal.ads.ux;

public abstract class b_2 {
    public abstract void a();

    public interface c_2 {
        void a(ux ad);
    }
}
