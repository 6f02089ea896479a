package com.velsavel.video.background.activity;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Starts the overlay-only FFmpeg command off the UI thread. RenderCallback receives its outcome.
 */
public final class RenderRunnable implements Runnable {

    public final Activity_Progress activity;
    private final long totalDuration;
    private final String[] ffmpegArgs;

    public RenderRunnable(Activity_Progress activity_Progress, long duration, String[] cmdArray) {
        this.activity = activity_Progress;
        this.totalDuration = duration;
        this.ffmpegArgs = cmdArray;
    }

    @Override
    public final void run() {
        int i = Activity_Progress.ZERO;
        // The duration is only logged here.
        Log.i("Activity_Progress", "renderVideoBackground: FFmpeg initiated " + totalDuration);
        RxFFmpegSubscriber listener = new RenderCallback(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(ffmpegArgs).subscribe(listener);
    }
}
