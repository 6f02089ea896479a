/*
 * Each tap creates a new SaveCutTask through the activity instance, since it is an inner class,
 * and executes it.
 */
package com.lanmero.focus;

import android.view.View;

/**
 * Save button of the cut-out editor: SaveCutTask crops the result and returns it.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public SaveClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new SaveCutTask().execute();
    }
}
