/*
 * A deferred step that starts the music picker for a result. The caller's onActivityResult must
 * recognise code 101, since nothing here links the choice back.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import action.ClickAction;

import com.velsavel.video.background.activity.MusicSelectionActivity;

/**
 * Opens the music picker for either editor; the chosen track comes back as request 101.
 */
public final class MusicPickAction extends ClickAction {
    public final Activity activity;

    public MusicPickAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.startActivityForResult(new Intent(activity, MusicSelectionActivity.class), 101);
    }
}
