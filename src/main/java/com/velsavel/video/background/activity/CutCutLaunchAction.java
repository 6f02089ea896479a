/*
 * A deferred step that reads the selected sticker's tag as an image path, stores it in a static
 * field of Activity_Create_Video, and starts the cut-out screen for a result. The editor has to
 * handle request 2020.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;

import action.ClickAction;

import com.lanmero.focus.CutCutActivity;

/**
 * Opens CutCutActivity for the selected sticker's image under request 2020. The path comes from
 * the sticker's tag, which addSticker sets, and needs a selected sticker.
 */
public final class CutCutLaunchAction extends ClickAction {
    public final StickerEditListener stickerListener;

    @Override // action.ClickAction
    public final void execute() {
        Activity_Create_Video createVideo = this.stickerListener.activity;
        // With no selected sticker, or a sticker with no tag, this line throws
        // NullPointerException.
        Activity_Create_Video.imagePath = createVideo.selectedSticker.getTag().toString();
        Intent intent = new Intent(this.stickerListener.activity, CutCutActivity.class);
        intent.putExtra("path", Activity_Create_Video.imagePath);
        createVideo.startActivityForResult(intent, 2020);
    }

    public CutCutLaunchAction(StickerEditListener stickerEditListener) {
        this.stickerListener = stickerEditListener;
    }
}
