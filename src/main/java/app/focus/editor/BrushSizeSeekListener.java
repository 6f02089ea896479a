/*
 * Turns seek bar movement into a brush size in pixels and keeps the brush overlay's offset in step
 * with it.
 */
package app.focus.editor;

import android.widget.SeekBar;

import com.lanmero.focus.BrushImageView;
import com.lanmero.focus.CutCutActivity;

public final class BrushSizeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public BrushSizeSeekListener(CutCutActivity activity) {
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
        // Progress is scaled by density and 1 is added, so the size is never 0. For example,
        // progress 10 at density 2 gives 21. The same value is also stored as touchYOffset.
        float size = activity.touchYOffset = (int) (progress * activity.density) + 1;
        BrushImageView brushView = activity.brushView;
        // Shift the brush offset by the change in size
        float delta = size - brushView.size;
        brushView.offset += delta;
        brushView.size = size;
        brushView.invalidate();
    }
}
