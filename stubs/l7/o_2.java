// Stand-in for the consent service (Google UMP): the consent form. g is a plain dialog content view
// with one button (id android.R.id.button1) that stores consent_status 3, dismisses the dialog f
// and calls the dismiss listener j. a(...) reports the loaded form on the main looper.
package l7;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class o_2 {
    public final Application a;
    public final f_2 b;
    public Dialog f;
    public final Form g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<ConsentForm.OnConsentFormDismissedListener> j = new AtomicReference<>();
    public final AtomicReference<m_2> k = new AtomicReference<>();
    public boolean l;

    o_2(f_2 host) {
        b = host;
        a = host.b;
        g = new Form(a);
    }

    public void a(UserMessagingPlatform.OnConsentFormLoadSuccessListener onLoaded,
                  UserMessagingPlatform.OnConsentFormLoadFailureListener onFailed) {
        m0_2.a.post(() -> onLoaded.onConsentFormLoadSuccess(this));
    }

    public final class Form extends FrameLayout {
        Form(Context context) {
            super(context);
            Button consent = new Button(context);
            consent.setId(android.R.id.button1);
            consent.setText("Consent");
            consent.setOnClickListener(v -> {
                x_2.a(context).b().a.b.edit().putInt("consent_status", 3).commit();
                f.dismiss();
                j.get().onConsentFormDismissed(null);
            });
            addView(consent, new LayoutParams(-2, -2, Gravity.CENTER));
        }

        // Messages to the form's page; this plain form has none to show.
        public void a(String name, String args) {
        }
    }
}
