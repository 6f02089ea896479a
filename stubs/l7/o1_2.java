// Stand-in for the consent service (Google UMP): the info update, as in a region where consent is
// required. It stores consent_status 2, gives the form loader its consent information and calls
// the success listener on the main looper.
package l7;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class o1_2 implements Runnable {
    final p1_2 requester;
    final Activity activity;
    final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public o1_2(p1_2 requester, Activity activity, ConsentRequestParameters params,
                ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
        this.requester = requester;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        requester.b.edit().putInt("consent_status", 2).commit();
        x_2.a(activity).c().c.set(new r_2());
        m0_2.a.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
