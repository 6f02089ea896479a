package com.velsavel.video.background.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import imageload.LoadListener;

// Shows the cell's progress bar while its icon loads and hides it once loaded
public final class GridIconLoadListener implements LoadListener<Drawable> {
    public final ProgressBar progressBar;

    public GridIconLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Drawable result) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStarted() {
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
