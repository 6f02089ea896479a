/*
 * A deferred step that opens the template screen for a result, using the editor's own
 * mainActivityRequestCode rather than a fixed number; the editor is reached through the toolbar
 * listener's activity field.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;

import action.ClickAction;

/**
 * Toolbar index 1. It opens MainActivity under request 1000; a result reloads the background video
 * through prepareVideo.
 */
public final class MainActivityAction extends ClickAction {
    public final ToolbarClickListener clickListener;

    @Override // action.ClickAction
    public final void execute() {
        Activity_Create_Video createVideo = this.clickListener.activity;
        createVideo.startActivityForResult(new Intent(this.clickListener.activity, MainActivity.class), createVideo.mainActivityRequestCode);
    }

    public MainActivityAction(ToolbarClickListener toolbarClickListener) {
        this.clickListener = toolbarClickListener;
    }
}
