// Stand-in for the consent service (Google UMP): the form load success and failure listeners.
package com.google.android.ump;

import l7.o_2;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(o_2 form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
