/*
 * Binds the custom alert dialog to the editor activity, whose exit dialog and result its buttons
 * change.
 */
package app.focus.editor;

import android.app.Activity;

import com.lanmero.focus.CutCutActivity;

public final class ActivityAlertDialog extends CustomAlertDialog {

    public final CutCutActivity activity;

    public ActivityAlertDialog(CutCutActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
}
