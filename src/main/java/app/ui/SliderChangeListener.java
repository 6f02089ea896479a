/*
 * One listener serves either editor: the constructor used decides which field is set, and the
 * landscape branch runs whenever that field is non-null. Each branch stores the value in the
 * property chosen by editMode, moves the label and reapplies the filters.
 */
package app.ui;

import android.widget.SeekBar;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Create_Video_Portrait;

/**
 * The effect slider of either editor: the value is stored for the current edit mode, the label
 * follows the thumb, and the selected sticker is filtered again.
 */
public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Exactly one of these two fields is non-null, fixed by the constructor.
     */
    public final Activity_Create_Video landscape;
    public final Activity_Create_Video_Portrait portrait;

    public SliderChangeListener(Activity_Create_Video activity) {
        this.landscape = activity;
        this.portrait = null;
    }

    public SliderChangeListener(Activity_Create_Video_Portrait activity) {
        this.landscape = null;
        this.portrait = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (landscape != null) {
            Activity_Create_Video a = landscape;
            // editMode values 1 to 6 pick exposure, contrast, sharpen, highlight, shadow or
            // temperature; any other mode stores nothing but still updates the label and the
            // filters.
            if (a.editMode == 1) a.exposureProgress = progress;
            else if (a.editMode == 2) a.contrastProgress = progress;
            else if (a.editMode == 3) a.sharpenProgress = progress;
            else if (a.editMode == 4) a.highlightProgress = progress;
            else if (a.editMode == 5) a.shadowProgress = progress;
            else if (a.editMode == 6) a.temperatureProgress = progress;
            // Runs for user drags and for programmatic changes alike, since fromUser is ignored.
            a.updateSlider(progress);
            a.applyFilters();
        } else {
            Activity_Create_Video_Portrait a = portrait;
            if (a.editMode == 1) a.exposureProgress = progress;
            else if (a.editMode == 2) a.contrastProgress = progress;
            else if (a.editMode == 3) a.sharpenProgress = progress;
            else if (a.editMode == 4) a.highlightProgress = progress;
            else if (a.editMode == 5) a.shadowProgress = progress;
            else if (a.editMode == 6) a.temperatureProgress = progress;
            // The portrait editor's label update is named setSliderProgress; otherwise the
            // sequence matches the landscape branch.
            a.setSliderProgress(progress);
            a.applyFilters();
        }
    }

    /**
     * Touch start and stop need no work, because every value change is handled as it arrives.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
