/*
 * Reconfigures the editor for erasing when its control is clicked. It highlights the erase
 * control, greys the other three and hides the picker row. It sets MODE_ERASE on both the activity
 * and the brush view, then clears pixel marking and hides the show-original button.
 */
package app.focus.editor;

import android.view.View;

import com.velsavel.video.background.R;
import com.lanmero.focus.CutCutActivity;

public final class BrushModeListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public BrushModeListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));

        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.recyclerContainer.setVisibility(View.GONE);


        activity.mode = activity.MODE_ERASE;
        activity.brushView.setMODE(activity.mode);
        activity.brushLabel.setText("Brush size");

        // Reapplies the stored size so the brush reappears at the size last chosen, and moves the
        // seek bar to match so both stay in step.
        activity.setBrushSize(activity.brushSize);
        activity.brushSeekBar.setProgress(activity.brushSize);

        activity.clearMarkedPixels();
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
    }
}
