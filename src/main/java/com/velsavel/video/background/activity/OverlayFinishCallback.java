/*
 * Receives the final FFmpeg pass started by OverlayCallback and reaches the activity through that
 * callback. On success it asks the media scanner to add the output video, deletes each file in
 * AppStorage.tempDir and opens PlayVideoActivity with the output path, then closes the progress
 * screen. Each of these steps swallows its own exceptions, so later steps still run.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import ba.AppStorage;

import app.ui.ProgressRunnable;

import java.io.File;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public final class OverlayFinishCallback extends RxFFmpegSubscriber {
    private final OverlayCallback callback;
    
    public OverlayFinishCallback(OverlayCallback overlayCallback) {
        this.callback = overlayCallback;
    }

    @Override
    public final void onFinish() {
        try {
            new Activity_Progress.MediaScanner(callback.activity, new File(callback.activity.outputVideoPath));

        } catch (Exception ignored) {

        }

        try {
            File tempDir = AppStorage.tempDir;
            if (tempDir.exists()) {
                File[] files = tempDir.listFiles();
                // A null result from listFiles makes the loop throw, and the catch skips cleanup.
                for (File file : files) {
                    AppStorage.deleteFile(file);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            Intent intent = new Intent(this.callback.activity, PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The output path is passed as EXTRA_TEXT, and this activity is finished right after
            // the player is started.
            intent.putExtra(Intent.EXTRA_TEXT, callback.activity.outputVideoPath);
            callback.activity.startActivity(intent);
            callback.activity.finish();
            Log.i("Activity_Progress", "Command execution completed successfully.");

        } catch (Exception ignored) {

            Log.i("Activity_Progress", "Command execution completed successfully.");

        }

    }

    @Override
    public final void onError(String message) {
        Log.i("Activity_Progress", "addVideoAsset Command execution cancelled by user.");
        // As a failed audio step does: the user is told and the screen closes.
        Toast.makeText(callback.activity, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
        callback.activity.finish();
    }

    @Override
    public final void onProgress(int progress, long progressTime) {
        // Maps this pass into 15–100 after the audio step's 0–15: for example progress 50 gives
        // 85*50/100 = 42, plus 15, shown as 57.
        int currentProgress = (int) ((85 * ((long) progress)) / 100);
        currentProgress += 15;
        callback.activity.runOnUiThread(new ProgressRunnable(callback.activity, currentProgress));
        Log.i("Activity_Progress", "onProgress " + currentProgress);

    }
}
