package com.velsavel.video.background.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import app.ui.MusicPickAction;

import launcher.ActionLauncher;

/**
 * Handles one ray menu icon. The index follows MENU_ICONS order: 0 add photo, 1 add music, 2
 * restart playback.
 */
public final class RayMenuItemClick implements View.OnClickListener {
    final Activity_Create_Video_Portrait activity;
    final int index;

    public RayMenuItemClick(Activity_Create_Video_Portrait activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) {
            try {
                // Pauses everything first, so nothing plays while the picker is open.
                activity.pauseAllMedia();
                ActionLauncher.action = new PhotoPickAction(this);
                ActionLauncher.launch(activity);
            } catch (Exception e) {
            }
        } else if (index == 1) {
            activity.clearStickerFocus();
            activity.pauseAllMedia();
            try {
                activity.pauseAllMedia();
                ActionLauncher.action = new MusicPickAction(activity);
                ActionLauncher.launch(activity);
            } catch (Exception e) {
            }
        } else if (index == 2) {
            activity.clearStickerFocus();
            // Play needs a loaded video, and selectedVideoMediaFilePath is only set by loadVideo.
            if (activity.selectedVideoMediaFilePath != null) {
                activity.videoView.seekTo(0);
                activity.videoView.start();
                if (activity.appData.initialized) {
                    MediaPlayer videoAudio = activity.videoAudioPlayer;
                    if (videoAudio != null && !videoAudio.isPlaying()) {
                        // With music picked, the video's own sound is muted, but only when its
                        // player is not playing at this point. The volume stays at 0 on that
                        // player afterwards.
                        activity.videoAudioPlayer.setVolume(0.0f, 0.0f);
                    }
                    MediaPlayer music = activity.musicPlayer;
                    if (music != null && !music.isPlaying()) {
                        activity.musicPlayer.start();
                    }
                }
                // The isPlaying checks skip any player that is already running.
                MediaPlayer audioPlayer = activity.videoAudioPlayer;
                if (audioPlayer != null && !audioPlayer.isPlaying()) {
                    activity.videoAudioPlayer.start();
                }
                VideoView videoView = activity.videoView;
                if (videoView != null && !videoView.isPlaying()) {
                    activity.videoView.start();
                }
            }
        }
    }
}
