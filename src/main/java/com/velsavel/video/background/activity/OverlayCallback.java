/*
 * Receives the FFmpeg job that joins the looped audio into audio.mp3. When it finishes, it
 * broadcasts a media scan for audio.mp3 and starts the second FFmpeg pass, which lays the preview
 * PNG over the source video, adds the new audio and writes outputVideoPath, handing that pass to
 * OverlayFinishCallback. The join counts for the first 15% of the on-screen progress and the
 * second pass for the rest; a failed join shows a message and closes the activity.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import ba.AppStorage;

import app.ui.ProgressRunnable;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public final class OverlayCallback extends RxFFmpegSubscriber {

    public final Activity_Progress activity;

    public OverlayCallback(Activity_Progress activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        Uri audioUri = Uri.fromFile(activity.audioFile);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(audioUri);
        activity.sendBroadcast(intent);
        // -map 2:a takes audio only from the third input, audio.mp3. -t cuts the output at
        // totalSeconds, dropping the surplus of the looped track.
        // An argument list, so a path with a space stays one argument.
        String[] command = {"ffmpeg", "-i", activity.sourceVideoPath, "-i", AppStorage.previewImageFile.getAbsolutePath(), "-i", activity.audioFile.getAbsolutePath(), "-filter_complex", "overlay=0:0[final_video]", "-map", "[final_video]", "-map", "2:a", "-t", String.valueOf(activity.totalSeconds), activity.outputVideoPath};
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new OverlayFinishCallback(this));
    }

    @Override
    public final void onError(String message) {
        Toast.makeText(activity, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public final void onProgress(int progress, long progressTime) {
        // The first step leaves progress unchanged, and the second scales it into 0–15; for
        // example 60 becomes 15*60/100 = 9 after integer division.
        int progressPercentage = (int) (((long) progress * 100) / 100);
        int finalProgressPercentage = (15 * progressPercentage) / 100;
        activity.runOnUiThread(new ProgressRunnable(activity, finalProgressPercentage));
        Log.i("Activity_Progress", "onProgress " + finalProgressPercentage);
    }
}
