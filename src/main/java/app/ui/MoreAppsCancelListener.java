/*
 * Negative-button handler for the more-apps dialog; it does nothing beyond the dialog's own
 * dismissal.
 */
package app.ui;

import android.content.DialogInterface;

public final class MoreAppsCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
