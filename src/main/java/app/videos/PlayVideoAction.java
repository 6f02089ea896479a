/*
 * Opens PlayVideoActivity for the video at the adapter's selectedPosition, passing its file path
 * as EXTRA_TEXT.
 */
package app.videos;

import android.content.Intent;

import com.velsavel.video.background.activity.PlayVideoActivity;

import action.ClickAction;

public final class PlayVideoAction extends ClickAction {
    public final PublishedVideoAdapter adapter;

    public PlayVideoAction(PublishedVideoAdapter publishedVideoAdapter) {
        this.adapter = publishedVideoAdapter;
    }

    @Override
    public final void execute() {
        PublishedVideoAdapter publishedVideoAdapter = this.adapter;
        Intent intent = new Intent(publishedVideoAdapter.activity, PlayVideoActivity.class);
        // setFlags replaces any existing flags with NEW_TASK, then addFlags ORs in CLEAR_TOP;
        // reversing the two calls would drop CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // selectedPosition is set by the row's click listener before this action is launched.
        intent.putExtra(Intent.EXTRA_TEXT, publishedVideoAdapter.videos.get(publishedVideoAdapter.selectedPosition).path);
        // Back from the player returns to this list.
        com.zalletor.gallery.proexample.GlobalAppData.instance.backPressFalseMode = true;
        publishedVideoAdapter.activity.startActivity(intent);
    }
}
