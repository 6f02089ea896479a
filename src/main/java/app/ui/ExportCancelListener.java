/*
 * Handles the negative button; dismissing the dialog is its only effect, so the editor's state is
 * left as it was.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * "No" of the export question: closes it and stays in the editor.
 */
public final class ExportCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
