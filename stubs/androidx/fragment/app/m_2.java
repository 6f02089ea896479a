// Stand-in for AndroidX DialogFragment (obfuscated m): builds a framework Dialog through a0 and
// shows it on the activity given to c0.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m_2 {

    // The dialog, once shown.
    public Dialog i0;
    // Whether the dialog can be cancelled.
    public boolean d0 = true;
    private Activity activity;

    // requireActivity
    public Activity U() {
        return activity;
    }

    // onAttach
    public void B(Context context) {
    }

    // onCreateView: a returned view becomes the dialog's content.
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onCreateDialog
    public Dialog a0() {
        return new Dialog(activity);
    }

    // show(manager, tag): attaches to the activity, builds the dialog and shows it at once.
    public void c0(Activity manager, String tag) {
        activity = manager;
        B(manager);
        i0 = a0();
        View view = D(manager.getLayoutInflater(), null, null);
        if (view != null) {
            i0.setContentView(view);
        }
        i0.setCancelable(d0);
        i0.show();
    }

    // dismissInternal
    public void Z(boolean allowStateLoss, boolean fromOnDismiss) {
        if (i0 != null) {
            i0.dismiss();
        }
    }
}
