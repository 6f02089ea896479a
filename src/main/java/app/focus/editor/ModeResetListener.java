/*
 * Returns the editor to mode 0 when its control is clicked. It highlights the background control,
 * greys the other three and sets mode 0 on both the brush view and the activity. It then shows the
 * picker row, hides the show-original button and clears marked pixels.
 */
package app.focus.editor;

import android.view.View;

import com.velsavel.video.background.R;
import com.lanmero.focus.CutCutActivity;

public final class ModeResetListener implements android.view.View.OnClickListener {
    public final CutCutActivity activity;

    public ModeResetListener(final CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));

        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));

        activity.brushView.setMODE(0);
        activity.mode = 0;
        activity.brushLabel.setText("Brush size");
        // This is the only mode listener here that shows recyclerContainer; the erase, restore and
        // zoom listeners hide it.
        activity.recyclerContainer.setVisibility(View.VISIBLE);
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
        // Clearing the marks last leaves no removal overlay on the canvas in this mode.
        activity.clearMarkedPixels();
    }
}
