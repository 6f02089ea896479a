/*
 * Reconfigures the editor when its control is clicked. It highlights the restore control, greys
 * the others and hides the picker row. It puts the brush view in MODE_ERASE while the activity
 * mode becomes MODE_BACKGROUND, then reapplies the stored brush size to the view and the seek bar.
 */
package app.focus.editor;

import android.view.View;

import com.velsavel.video.background.R;
import com.lanmero.focus.CutCutActivity;

public final class EraserModeListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public EraserModeListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));

        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.recyclerContainer.setVisibility(View.GONE);
        activity.brushLabel.setText("Brush size");
        activity.brushView.setMODE(activity.MODE_ERASE);
        activity.mode = activity.MODE_BACKGROUND;
        activity.setBrushSize(activity.brushSize);
        activity.brushSeekBar.setProgress(activity.brushSize);
        // Unlike BrushModeListener, removed pixels are marked right away, and the show-original
        // button becomes visible in this mode.
        activity.markRemovedPixels();

        activity.showOriginalButton.setVisibility(View.VISIBLE);

    }
}
