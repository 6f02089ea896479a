// Stand-in for Google Mobile Ads (ad service): the native ad loader and its builder. Every load
// (a) reports no fill (code 3) to the builder's ad listener on the main looper.
package z5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.xn;

public final class d_2 {
    final c_2 listener;

    d_2(a_2 builder) {
        listener = builder.listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(new k_2(3, "No fill.", "com.google.android.gms.ads")));
    }

    public static final class a_2 {
        // The side that takes the native ad options (k1); here the builder itself.
        public final a_2 b = this;
        c_2 listener;

        public a_2(Context context, String unitId) {
        }

        public a_2 b(n6.b_2.c_2 onLoaded) {
            return this;
        }

        public a_2 c(c_2 adListener) {
            listener = adListener;
            return this;
        }

        public void k1(xn options) throws RemoteException {
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
