/*
 * Once the video is prepared, starts it with both channel volumes at zero and makes it loop.
 */
package com.velsavel.video.background.activity;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        mp.start();
        mp.setLooping(true);
    }
}
