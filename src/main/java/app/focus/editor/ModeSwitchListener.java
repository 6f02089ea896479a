/*
 * Puts the activity into MODE_SHOW when its control is clicked. It highlights the zoom control,
 * greys the other three, and hides both the picker row and the show-original button.
 */
package app.focus.editor;

import android.view.View;

import com.velsavel.video.background.R;
import com.lanmero.focus.CutCutActivity;

public final class ModeSwitchListener implements android.view.View.OnClickListener {

    public final CutCutActivity activity;

    public ModeSwitchListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));

        // The brush view gets mode 0, the same value ModeResetListener passes it.
        activity.brushView.setMODE(0);
        activity.mode = activity.MODE_SHOW;
        activity.brushLabel.setText("Brush size");
        // Marked pixels are cleared so no removal overlay remains in MODE_SHOW. Unlike the erase
        // and restore listeners, this one leaves the brush size and seek bar untouched.
        activity.clearMarkedPixels();
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
        activity.recyclerContainer.setVisibility(View.GONE);
    }
}
