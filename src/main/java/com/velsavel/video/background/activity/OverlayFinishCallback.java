package com.velsavel.video.background.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import ba.AppStorage;

import app.ui.ProgressRunnable;

import java.io.File;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Handles the final pass of the audio path. On success, it scans the output, empties the temp
 * directory and opens PlayVideoActivity with the output path.
 */
public final class OverlayFinishCallback extends RxFFmpegSubscriber {
    private final OverlayCallback callback;
    
    public OverlayFinishCallback(OverlayCallback overlayCallback) {
        this.callback = overlayCallback;
    }

    @Override
    public final void onFinish() {
        try {
            Activity_Progress activity = callback.activity;
            new Activity_Progress.MediaScanner(activity, new File(callback.activity.outputVideoPath));

        } catch (Exception ignored) {

        }

        try {
            // Temp files are removed only after both FFmpeg passes have finished.
            File wallpaperTempDirectory = AppStorage.tempDir;
            if (wallpaperTempDirectory.exists()) {
                File[] listFiles = wallpaperTempDirectory.listFiles();
                // listFiles() can return null. The resulting exception is swallowed by the catch,
                // and the screen still moves on.
                for (File file : listFiles) {
                    AppStorage.deleteFile(file);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            Intent intent = new Intent(this.callback.activity, PlayVideoActivity.class);
            intent.setFlags(268435456);
            intent.addFlags(67108864);
            // The output path is passed under the Intent.EXTRA_TEXT key.
            intent.putExtra("android.intent.extra.TEXT", callback.activity.outputVideoPath);
            callback.activity.startActivity(intent);
            // finish() follows startActivity so the progress screen is not returned to.
            callback.activity.finish();
            Log.i("Activity_Progress", "Command execution completed successfully.");

        } catch (Exception e3) {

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
        int currentProgress = (int) ((85 * ((long) progress)) / 100);
            // The final pass starts at 15, where the audio step's share of the bar ends.
            currentProgress +=  15;
            Activity_Progress activity = callback.activity;
            activity.runOnUiThread(new ProgressRunnable(activity, currentProgress));
            Log.i("Activity_Progress", "onProgress " + currentProgress);

    }
}
