/*
 * Dialog button handler that finishes the music selection activity whenever it is pressed,
 * whatever button index i it receives.
 */
package app.ui;

import android.content.DialogInterface;

import com.velsavel.video.background.activity.MusicSelectionActivity;

public final class MusicSelectionCloseListener implements DialogInterface.OnClickListener {

    public final MusicSelectionActivity activity;

    public MusicSelectionCloseListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        activity.finish();
    }
}
