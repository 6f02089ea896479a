/*
 * Click listener that only dismisses the dialog it was built with; here it serves the permission
 * dialog's Later button.
 */
package com.velsavel.video.background.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
