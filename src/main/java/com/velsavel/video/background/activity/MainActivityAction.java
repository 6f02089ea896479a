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
        Activity_Create_Video activity = this.clickListener.activity;
        activity.startActivityForResult(new Intent(activity, MainActivity.class), activity.mainActivityRequestCode);
    }

    public MainActivityAction(ToolbarClickListener toolbarClickListener) {
        this.clickListener = toolbarClickListener;
    }
}
