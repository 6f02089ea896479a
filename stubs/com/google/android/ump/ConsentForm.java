// Stand-in for the consent service (Google UMP): the listener called once the consent form is
// dismissed (with the error, if the form could not be shown).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
