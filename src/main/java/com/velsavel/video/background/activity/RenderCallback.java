/*
 * Receives the single overlay pass that RenderRunnable starts when no audio is added, reaching the
 * activity through it. On finish it asks the media scanner to add outputVideoPath, deletes each
 * file in AppStorage.tempDir and opens PlayVideoActivity with that path before closing the
 * progress screen, each step swallowing its own exceptions. On error it shows a message and closes
 * the screen.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import ba.AppStorage;

import app.ui.ProgressRunnable;

import java.io.File;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public final class RenderCallback extends RxFFmpegSubscriber {
    private final RenderRunnable renderRunnable;

    public RenderCallback(RenderRunnable renderRunnable) {
        this.renderRunnable = renderRunnable;
    }

    @Override
    public final void onFinish() {
        try {
            new Activity_Progress.MediaScanner(renderRunnable.activity, new File(renderRunnable.activity.outputVideoPath));
        } catch (Exception ignored) {
        }
        try {
            File tempDir = AppStorage.tempDir;
            if (tempDir.exists()) {
                // If listFiles returns null the loop throws and the catch skips cleanup.
                File[] files = tempDir.listFiles();
                for (File file : files) {
                    AppStorage.deleteFile(file);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            Intent intent = new Intent(renderRunnable.activity, PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The player receives the output path as EXTRA_TEXT, the same way the audio path's
            // final callback sends it.
            intent.putExtra(Intent.EXTRA_TEXT, renderRunnable.activity.outputVideoPath);
            renderRunnable.activity.startActivity(intent);
            renderRunnable.activity.finish();
            Log.i("Activity_Progress", "Command execution completed successfully.");

        } catch (Exception ignored) {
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
        // This pass is the whole export, so FFmpeg's progress is shown unchanged: 100*p/100 is p,
        // so 40 stays 40.
        int progressPercentage = (int) ((100 * ((long) progress)) / 100);
        renderRunnable.activity.runOnUiThread(new ProgressRunnable(renderRunnable.activity, progressPercentage));
        Log.i("Activity_Progress", "onProgress " + progressPercentage);
    }
}
