// Stand-in for the consent service (Google UMP): the info update, as in a region where consent is
// required. It stores consent_status 2, gives the form loader its consent information and calls
// the success listener on the main looper.
package l7;

import android.app.Activity;

import b9.b_2;
import b9.c_2;
import b9.e_2;

public final class o1_2 implements Runnable {
    final p1_2 requester;
    final Activity activity;
    final c_2 onSuccess;

    public o1_2(p1_2 requester, Activity activity, e_2 params, c_2 onSuccess, b_2 onFailure) {
        this.requester = requester;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        requester.b.edit().putInt("consent_status", 2).commit();
        x_2.a(activity).c().c.set(new r_2());
        m0_2.a.post(onSuccess::a);
    }
}
