/*
 * Handles taps on the ray menu; index is the item's position in MENU_ICONS, so 0 picks a photo, 1
 * picks music and 2 plays the video from the start. The two pickers run through ActionLauncher,
 * which takes the action from its static field when launched. Media is paused before either picker
 * opens.
 */
package com.velsavel.video.background.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import app.ui.MusicPickAction;

import launcher.ActionLauncher;

public final class RayMenuItemClick implements View.OnClickListener {
    final Activity_Create_Video_Portrait activity;
    final int index;

    public RayMenuItemClick(Activity_Create_Video_Portrait activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        final Activity_Create_Video_Portrait stuff = activity;
        int i = index;
        // Exceptions from launching are swallowed, so a failed launch leaves the screen as it was.
        if (i == 0) {
            try {
                stuff.pauseAllMedia();
                ActionLauncher.action = new PhotoPickAction(RayMenuItemClick.this);
                ActionLauncher.launch(stuff);
            } catch (Exception e) {
            }
        } else if (i == 1) {
            stuff. clearStickerFocus();
            stuff.pauseAllMedia();
            try {
                stuff.pauseAllMedia();
                ActionLauncher.action = new MusicPickAction(stuff);
                ActionLauncher.launch(stuff);
            } catch (Exception e) {
            }
        } else if (i == 2) {
            // Play does nothing until a video is loaded, since loadVideo is what sets
            // selectedVideoMediaFilePath.
            stuff.clearStickerFocus();
            if (stuff.selectedVideoMediaFilePath != null) {
                stuff.videoView.seekTo(0);
                stuff.videoView.start();
                // Once music has been picked, the video's own sound is set to zero volume and the
                // music is started, each only when that player reports it is not playing.
                if (stuff.appData.initialized) {
                    MediaPlayer videoAudio = stuff.videoAudioPlayer;
                    if (videoAudio != null && !videoAudio.isPlaying()) {
                        stuff.videoAudioPlayer.setVolume(0.0f, 0.0f);
                    }
                    MediaPlayer music = stuff.musicPlayer;
                    if (music != null && !music.isPlaying()) {
                        stuff.musicPlayer.start();
                    }
                }
                // These starts run whether or not music was picked, and each is skipped when that
                // player is already playing.
                MediaPlayer audioPlayer = stuff.videoAudioPlayer;
                if (audioPlayer != null && !audioPlayer.isPlaying()) {
                    stuff.videoAudioPlayer.start();
                }
                VideoView videoView = stuff.videoView;
                if (videoView != null && !videoView.isPlaying()) {
                    stuff.videoView.start();
                }
            }
        }
    }
}
