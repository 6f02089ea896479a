/*
 * A ClickAction that ActionLauncher runs after its ad step. It reaches the editor through the
 * toolbar listener that queued it, so the sticker selection is cleared only when the action runs,
 * not at tap time.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;

import action.ClickAction;

import com.zalletor.gallery.proexample.PhotoSelectionActivity;

/**
 * Toolbar index 0. It clears sticker selection, then opens PhotoSelectionActivity under
 * FROM_POP_UP_GALLERY (2040). onActivityResult segments the picked image into a sticker.
 */
public final class PhotoSelectionAction extends ClickAction {
    public final ToolbarClickListener clickListener;

    @Override // action.ClickAction
    public final void execute() {
        Activity_Create_Video createVideo = this.clickListener.activity;
        createVideo.deselectSticker();
        Intent intent = new Intent(createVideo, PhotoSelectionActivity.class);
        // The request code is the editor's own field, so the editor's result handler must check
        // against the same value; the tests expect 2040 here.
        createVideo.startActivityForResult(intent, createVideo.FROM_POP_UP_GALLERY);
    }

    public PhotoSelectionAction(ToolbarClickListener toolbarClickListener) {
        this.clickListener = toolbarClickListener;
    }
}
