/*
 * Routes a tap on one editor toolbar button by the index fixed at construction. The photo,
 * background and music branches pause the editor's media and store a ClickAction in
 * ActionLauncher's static slot before calling launch, so the picker opens only after the ad step.
 * The play branch acts at once on the editor's own players. State is shared through the editor's
 * public fields and GlobalAppData, and any index other than 0 to 3 gives the tap no effect.
 */
package com.velsavel.video.background.activity;

import android.view.View;
import android.widget.Toast;

import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import launcher.ActionLauncher;

import app.ui.MusicPickAction;

/**
 * buttonIndex follows img order: 0 photo, 1 video background, 2 music, 3 play. Actions go through
 * ActionLauncher, and their exceptions are ignored.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Activity_Create_Video activity;
    /**
     * Fixed at construction; a value outside 0 to 3 falls through every branch and makes onClick
     * do nothing.
     */
    public final int buttonIndex;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Create_Video createVideo = this.activity;
        // The checks are nested inverted: each index is handled in the else of its own check, so
        // the photo case is the outermost else at the bottom.
        if (buttonIndex != 0) {
            if (buttonIndex != 1) {
                if (buttonIndex != 2) {
                    // Play works only once a video is loaded. It restarts from the start.
                    if (buttonIndex == 3) {
                        // Cleared first so that no sticker frame stays selected while the video
                        // replays.
                        createVideo.deselectSticker();
                        // Without a loaded video, the tap only clears the selection.
                        if (createVideo.currentVideoPath != null) {
                            createVideo.videoView.seekTo(0);
                            createVideo.videoView.start();
                            // With music chosen, the video's own player is muted when idle and the
                            // music starts.
                            if (createVideo.appData.initialized) {
                                if (createVideo.backgroundMusicPlayer != null && !createVideo.backgroundMusicPlayer.isPlaying()) {
                                    createVideo.backgroundMusicPlayer.setVolume(0.0f, 0.0f);
                                }
                                // audioPlayer holds the chosen music; it is started only when
                                // idle, so repeated taps do not restart it from its beginning.
                                if (createVideo.audioPlayer != null && !createVideo.audioPlayer.isPlaying()) {
                                    createVideo.audioPlayer.start();
                                }
                            }
                            // Starts the video's player and videoView only if they are not already
                            // playing.
                            if (createVideo.backgroundMusicPlayer != null && !createVideo.backgroundMusicPlayer.isPlaying()) {
                                createVideo.backgroundMusicPlayer.start();
                            }
                            if (createVideo.videoView != null && !createVideo.videoView.isPlaying()) {
                                createVideo.videoView.start();
                            }
                        }
                    }
                } else {
                    createVideo.deselectSticker();
                    try {
                        // Media is paused before the music picker opens.
                        createVideo.pauseMedia();
                        // The music picker is reached only through the ad step; the action runs
                        // from ActionLauncher's callback, not inside this tap.
                        ActionLauncher.action = new MusicPickAction(createVideo);
                        ActionLauncher.launch(createVideo);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Background and music clear the selection here, before pausing; the photo branch
                // leaves that to PhotoSelectionAction, which clears it when it runs.
                createVideo.deselectSticker();
                createVideo.pauseMedia();
                // Set before the network check, so it stays true when no connection blocks the
                // launch. The MainActivity result clears it.
                GlobalAppData.pickingBackground = true;
                // Checked against the application context; without a connection nothing is queued
                // in ActionLauncher, so no stale action waits.
                if (!GlobalAppData.isNetworkAvailable(createVideo.getApplicationContext())) {
                    Toast.makeText(createVideo, createVideo.getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    ActionLauncher.action = new MainActivityAction(this);
                    ActionLauncher.launch(createVideo);
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                // Pausing happens at tap time, while the sticker selection is cleared later,
                // inside PhotoSelectionAction.execute after the ad step.
                createVideo.pauseMedia();
                ActionLauncher.action = new PhotoSelectionAction(this);
                ActionLauncher.launch(createVideo);
            } catch (Exception ignored) {
            }
        }
    }

    public ToolbarClickListener(Activity_Create_Video activity, int buttonIndex) {
        this.activity = activity;
        this.buttonIndex = buttonIndex;
    }
}
