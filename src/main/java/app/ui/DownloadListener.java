/*
 * Reacts to a VideoDownloader's callbacks on behalf of one of the two editor activities. dialog()
 * picks that activity's download dialog by its class, and every callback goes through it. onFailed
 * forwards to onError, so both error paths end the same way: they only reveal the retry and cancel
 * buttons.
 */
package app.ui;

import android.view.View;

import app.videodownload.VideoDownloadDialog;
import app.videodownload.VideoDownloader;

import ba.AppStorage;

import base.BaseActivity;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Create_Video_Portrait;

import downloadcallback.DownloadError;

import java.io.File;

/**
 * Result of an editor's clip download. A finished file is moved from ".temp" into the app folder,
 * the dialog closes and the clip plays; an error leaves the dialog open with retry and cancel.
 */
public final class DownloadListener implements VideoDownloader.DownloadListener {
    public final BaseActivity activity;
    public final VideoDownloader downloader;

    public DownloadListener(BaseActivity activity, VideoDownloader downloader) {
        this.activity = activity;
        this.downloader = downloader;
    }

    /**
     * Needs one of the two editors: any activity that is not Activity_Create_Video is cast to the
     * portrait editor.
     */
    public VideoDownloadDialog dialog() {
        return activity instanceof Activity_Create_Video ? ((Activity_Create_Video) activity).downloadDialogFragment
                : ((Activity_Create_Video_Portrait) activity).downloadDialog;
    }

    @Override
    public void onComplete() {
        File video = new File(AppStorage.getAppDirectory(activity), VideoDownloader.fileName);
        // The file is moved out of the temp path before the dialog closes and playback starts, so
        // loadVideo is given the final location rather than the temp one.
        new File(downloader.getTempPath()).renameTo(video);
        dialog().dismiss();
        activity.loadVideo(video.getAbsolutePath());
    }

    @Override
    public void onError(DownloadError error) {
        dialog().retryButton.setVisibility(View.VISIBLE);
        dialog().cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(int errCode, String errMessage) {
        // The code and message are dropped; onError is passed null because it reads nothing from
        // its argument.
        onError(null);
    }
}
