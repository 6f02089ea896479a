// Stand-in for the consent service (Google UMP): the form loader. a makes the form factory, c holds
// the consent information once an update has run (empty before).
package l7;

import android.app.Application;

import com.google.android.gms.internal.ads.m6_2;

import java.util.concurrent.atomic.AtomicReference;

public final class q {
    public final Provider<m6_2> a;
    public final AtomicReference<r_2> c = new AtomicReference<>();

    q(Application app) {
        a = () -> new m6_2(new f_2(app));
    }
}
