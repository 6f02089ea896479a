// Stand-in for AndroidX DialogFragment: builds a framework Dialog through onCreateDialog and shows it
// on the activity of the fragment manager given to show.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment {

    // The dialog, once shown.
    private Dialog dialog;
    // Whether the dialog can be cancelled.
    private boolean cancelable = true;
    private Activity activity;

    public Activity requireActivity() {
        // Null before show, where AndroidX throws IllegalStateException.
        return activity;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void onAttach(Context context) {
    }

    // A returned view becomes the dialog's content.
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(activity);
    }

    // Attaches to the manager's activity, builds the dialog and shows it at once.
    public void show(FragmentManager manager, String tag) {
        // AndroidX instead commits a fragment transaction, so its dialog appears only after that
        // transaction runs.
        activity = manager.activity;
        onAttach(activity);
        dialog = onCreateDialog(null);
        View view = onCreateView(activity.getLayoutInflater(), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
