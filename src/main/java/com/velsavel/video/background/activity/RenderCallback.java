package com.velsavel.video.background.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import ba.AppStorage;

import app.ui.ProgressRunnable;

import java.io.File;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Handles the overlay-only path and mirrors OverlayFinishCallback. On success, it scans the
 * output, empties the temp directory and opens PlayVideoActivity.
 */
public final class RenderCallback extends RxFFmpegSubscriber {
    private final RenderRunnable renderRunnable;

    public RenderCallback(RenderRunnable renderRunnable) {
        this.renderRunnable = renderRunnable;
    }

    @Override
    public final void onFinish() {
        try {

            Activity_Progress activity = renderRunnable.activity;
            new Activity_Progress.MediaScanner(activity, new File(renderRunnable.activity.outputVideoPath));
        } catch (Exception ignored) {
        }
        try {
            File wallpaperTempDirectory = AppStorage.tempDir;
            if (wallpaperTempDirectory.exists()) {
                File[] listFiles = wallpaperTempDirectory.listFiles();
                // listFiles() can return null. The catch swallows that case, and the hand-off
                // below still runs.
                for (File file : listFiles) {
                    AppStorage.deleteFile(file);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            Intent intent = new Intent(renderRunnable.activity, PlayVideoActivity.class);
            intent.setFlags(268435456);
            intent.addFlags(67108864);
            intent.putExtra("android.intent.extra.TEXT", renderRunnable.activity.outputVideoPath);
            renderRunnable.activity.startActivity(intent);
            // finish() follows startActivity so the progress screen is not returned to.
            renderRunnable.activity.finish();
            Log.i("Activity_Progress", "Command execution completed successfully.");

        } catch (Exception ignore) {
            Log.i("Activity_Progress", "Command execution completed successfully.");
        }

    }

    @Override
    public final void onError(String message) {
        Log.i("Activity_Progress", "addVideoAsset Command execution cancelled by user.");
        // As a failed audio step does: the user is told and the screen closes.
        Toast.makeText(renderRunnable.activity, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
        renderRunnable.activity.finish();
    }

    @Override
    public final void onProgress(int progress, long progressTime) {
        int progressPercentage = (int) ((100 * ((long) progress)) / 100);
        Activity_Progress activity = renderRunnable.activity;
        activity.runOnUiThread(new ProgressRunnable(activity, progressPercentage));
        Log.i("Activity_Progress", "onProgress " + progressPercentage);
    }
}
