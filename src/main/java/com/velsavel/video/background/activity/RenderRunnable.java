/*
 * Runs the overlay-only FFmpeg command that renderVideo builds, on the thread renderVideo starts,
 * and subscribes a RenderCallback that reaches the activity through this object's activity field.
 * totalDuration, the source length in milliseconds, is only written to the log.
 */
package com.velsavel.video.background.activity;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public final class RenderRunnable implements Runnable {

    public final Activity_Progress activity;
    private final long totalDuration;
    private final String[] ffmpegArgs;

    public RenderRunnable(Activity_Progress activity, long totalDuration, String[] ffmpegArgs) {
        this.activity = activity;
        this.totalDuration = totalDuration;
        this.ffmpegArgs = ffmpegArgs;
    }

    @Override
    public final void run() {
        Log.i("Activity_Progress", "renderVideoBackground: FFmpeg initiated " + totalDuration);
        RxFFmpegSubscriber listener = new RenderCallback(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(ffmpegArgs).subscribe(listener);
    }
}
