package com.velsavel.video.background.activity;

import android.view.View;
import android.widget.Toast;

import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import launcher.ActionLauncher;

import app.ui.MusicPickAction;

/**
 * buttonIndex follows toolbarIcons order: 0 photo, 1 video background, 2 music, 3 play. Actions go through
 * ActionLauncher, and their exceptions are ignored.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Activity_Create_Video activity;
    public final int buttonIndex;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (buttonIndex != 0) {
            if (buttonIndex != 1) {
                if (buttonIndex != 2) {
                    // Play works only once a video is loaded. It restarts from the start.
                    if (buttonIndex == 3) {
                        activity.deselectSticker();
                        if (activity.currentVideoPath != null) {
                            activity.videoView.seekTo(0);
                            activity.videoView.start();
                            // With music chosen, the video's own player is muted when idle and the
                            // music starts.
                            if (activity.appData.initialized) {
                                if (activity.videoAudioPlayer != null && !activity.videoAudioPlayer.isPlaying()) {
                                    activity.videoAudioPlayer.setVolume(0.0f, 0.0f);
                                }
                                if (activity.audioPlayer != null && !activity.audioPlayer.isPlaying()) {
                                    activity.audioPlayer.start();
                                }
                            }
                            // Starts the video's player and videoView only if they are not already
                            // playing.
                            if (activity.videoAudioPlayer != null && !activity.videoAudioPlayer.isPlaying()) {
                                activity.videoAudioPlayer.start();
                            }
                            if (activity.videoView != null && !activity.videoView.isPlaying()) {
                                activity.videoView.start();
                            }
                        }
                    }
                } else {
                    activity.deselectSticker();
                    try {
                        // Media is paused before the music picker opens.
                        activity.pauseMedia();
                        ActionLauncher.action = new MusicPickAction(activity);
                        ActionLauncher.launch(activity);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                activity.deselectSticker();
                activity.pauseMedia();
                // Set before the network check, so it stays true when no connection blocks the
                // launch. The MainActivity result clears it.
                GlobalAppData.falseAlias = true;
                if (!GlobalAppData.isNetworkAvailable(activity.getApplicationContext())) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    ActionLauncher.action = new MainActivityAction(this);
                    ActionLauncher.launch(activity);
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                activity.pauseMedia();
                ActionLauncher.action = new PhotoSelectionAction(this);
                ActionLauncher.launch(activity);
            } catch (Exception ignored) {
            }
        }
    }

    public ToolbarClickListener(Activity_Create_Video activity, int buttonIndex) {
        this.activity = activity;
        this.buttonIndex = buttonIndex;
    }
}
