/*
 * Same progress handling as the grid callback, for list cells: the bar is reset and shown when a
 * load starts and hidden once the drawable is ready, which is not otherwise used.
 */
package com.velsavel.video.background.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import imageload.LoadListener;

public final class ListImageCallback implements LoadListener<Drawable> {

    public final ProgressBar progressBar;

    public ListImageCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadStarted() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }


	 @Override
	public void onResourceReady(final Drawable resource) {
		
		progressBar.setVisibility(View.GONE);
	}

	
}
