/*
 * Forwards seek bar progress to the activity as the brush size, except in MODE_VIEW, where the
 * brush is not resized.
 */
package app.focus.editor;

import android.widget.SeekBar;

import com.lanmero.focus.CutCutActivity;

public final class ProgressSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public ProgressSeekListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar s) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar s) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.mode == activity.MODE_VIEW) {
            int percentage = ((activity.defaultBrushLimit - activity.defaultPadding) / activity.defaultBrushLimit);
        } else {
            // Progress goes to setBrushSize as it is, with none of the density scaling that
            // BrushSizeSeekListener applies.
            activity.setBrushSize(progress);
        }

    }
}
