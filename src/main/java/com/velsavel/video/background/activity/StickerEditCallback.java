/*
 * Receives edit requests from a StickerView, which gets this callback when it is selected in
 * dispatchTouchEvent, and routes them through ActionLauncher to reopen that sticker's image in the
 * cut-out editor.
 */
package com.velsavel.video.background.activity;

import sticker.StickerListener;

import launcher.ActionLauncher;

public final class StickerEditCallback implements StickerListener {
    final Activity_Create_Video_Portrait activity;

    public StickerEditCallback(Activity_Create_Video_Portrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerEdit() {
        // Reopens the selected sticker's image in the cut-out editor.
        if (activity.selectedSticker != null) {
            try {
                ActionLauncher.action = new CutoutLaunchAction(this);
                ActionLauncher.launch(activity);
            } catch (Exception ignored) {
            }
        }
    }
}
