/*
 * Opens the cut-out editor for the selected sticker: the sticker's tag, which addStickerView sets
 * to the image path, becomes the shared selectedImagePath and the "path" extra, and the result
 * comes back under request code 2020.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;

import com.lanmero.focus.CutCutActivity;

import action.ClickAction;

public final class CutoutLaunchAction extends ClickAction {
    final StickerEditCallback callback;

    public CutoutLaunchAction( final StickerEditCallback stickerEditCallback) {
        this.callback = stickerEditCallback;
    }

    @Override
    public final void execute() {
        Activity_Create_Video_Portrait.selectedImagePath = callback.activity.selectedSticker.getTag().toString();
        final Intent intent = new Intent(callback.activity, CutCutActivity.class);
        intent.putExtra("path", Activity_Create_Video_Portrait.selectedImagePath);
        callback.activity.startActivityForResult(intent, 2020);
    }
}
