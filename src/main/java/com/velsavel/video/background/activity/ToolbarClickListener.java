package com.velsavel.video.background.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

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
    public final int buttonIndex;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Create_Video createVideo = this.activity;
        int i2 = this.buttonIndex;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    // Play works only once a video is loaded. It restarts from the start.
                    if (i2 == 3) {
                        createVideo.deselectSticker();
                        String str = createVideo.currentVideoPath;
                        if (str != null) {
                            createVideo.videoView.seekTo(0);
                            createVideo.videoView.start();
                            // With music chosen, the video's own player is muted when idle and the
                            // music starts.
                            if (createVideo.appData.initialized) {
                                MediaPlayer mediaPlayer = createVideo.backgroundMusicPlayer;
                                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                    createVideo.backgroundMusicPlayer.setVolume(0.0f, 0.0f);
                                }
                                MediaPlayer musicPlayer = createVideo.audioPlayer;
                                if (musicPlayer != null && !musicPlayer.isPlaying()) {
                                    createVideo.audioPlayer.start();
                                }
                            }
                            // Starts the video's player and videoView only if they are not already
                            // playing.
                            MediaPlayer videoPlayer = createVideo.backgroundMusicPlayer;
                            if (videoPlayer != null && !videoPlayer.isPlaying()) {
                                createVideo.backgroundMusicPlayer.start();
                            }
                            VideoView videoView = createVideo.videoView;
                            if (videoView != null && !videoView.isPlaying()) {
                                createVideo.videoView.start();
                            }
                        }
                    }
                } else {
                    createVideo.deselectSticker();
                    try {
                        // Media is paused before the music picker opens.
                        createVideo.pauseMedia();
                        ActionLauncher.action = new MusicPickAction(createVideo);
                        ActionLauncher.launch(createVideo);
                    } catch (Exception unused) {
                    }
                }
            } else {
                createVideo.deselectSticker();
                createVideo.pauseMedia();
                // Set before the network check, so it stays true when no connection blocks the
                // launch. The MainActivity result clears it.
                GlobalAppData.falseAlias = true;
                if (!GlobalAppData.isNetworkAvailable(createVideo.getApplicationContext())) {
                    // 0 is LENGTH_SHORT.
                    Toast.makeText(createVideo, createVideo.getResources().getString(R.string.internet_warning1), 0).show();
                    return;
                }
                try {
                    ActionLauncher.action = new MainActivityAction(this);
                    ActionLauncher.launch(createVideo);
                } catch (Exception unused2) {
                }
            }
        } else {
            try {
                createVideo.pauseMedia();
                ActionLauncher.action = new PhotoSelectionAction(this);
                ActionLauncher.launch(createVideo);
            } catch (Exception unused3) {
            }
        }
    }

    public ToolbarClickListener(Activity_Create_Video activity, int i) {
        this.activity = activity;
        this.buttonIndex = i;
    }
}
