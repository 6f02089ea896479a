package app.focus.editor;

import android.widget.SeekBar;

import com.lanmero.focus.CutCutActivity;

/**
 * Seek bar handler whose effect depends on the activity mode.
 */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public ProgressSeekListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // In view mode the progress never reaches the brush. In every other mode it is passed
        // through unchanged.
        if (activity.mode == activity.MODE_VIEW) {
            // The brush is left as it is.
        } else {
            activity.setBrushSize(progress);
        }

    }
}
