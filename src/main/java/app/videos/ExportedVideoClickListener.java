/*
 * Handles a tap on a published video row by recording its position in the adapter and handing a
 * PlayVideoAction to ActionLauncher.
 */
package app.videos;

import android.view.View;

import launcher.ActionLauncher;

public final class ExportedVideoClickListener implements View.OnClickListener {
    public final PublishedVideoAdapter adapter;
    public final int position;

    public ExportedVideoClickListener(PublishedVideoAdapter publishedVideoAdapter, int i) {
        super();
        this.adapter = publishedVideoAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PublishedVideoAdapter publishedVideoAdapter = this.adapter;
        int i = this.position;
        // Must be set first, because PlayVideoAction reads the video at selectedPosition when it
        // runs.
        publishedVideoAdapter.selectedPosition = i;
        try {
            ActionLauncher.action = new PlayVideoAction(publishedVideoAdapter);
            ActionLauncher.launch(publishedVideoAdapter.activity);
        } catch (Exception ignored) {
        }
    }
}
