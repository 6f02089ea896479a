package app.ui;

import android.widget.SeekBar;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Create_Video_Portrait;

/**
 * The effect slider of either editor: the value is stored for the current edit mode, the label
 * follows the thumb, and the selected sticker is filtered again.
 */
public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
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
            if (landscape.editMode == 1) landscape.exposureProgress = progress;
            else if (landscape.editMode == 2) landscape.contrastProgress = progress;
            else if (landscape.editMode == 3) landscape.sharpenProgress = progress;
            else if (landscape.editMode == 4) landscape.highlightProgress = progress;
            else if (landscape.editMode == 5) landscape.shadowProgress = progress;
            else if (landscape.editMode == 6) landscape.temperatureProgress = progress;
            landscape.updateSlider(progress);
            landscape.applyFilters();
        } else {
            if (portrait.editMode == 1) portrait.exposureProgress = progress;
            else if (portrait.editMode == 2) portrait.contrastProgress = progress;
            else if (portrait.editMode == 3) portrait.sharpenProgress = progress;
            else if (portrait.editMode == 4) portrait.highlightProgress = progress;
            else if (portrait.editMode == 5) portrait.shadowProgress = progress;
            else if (portrait.editMode == 6) portrait.temperatureProgress = progress;
            portrait.setSliderProgress(progress);
            portrait.applyFilters();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
