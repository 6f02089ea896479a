/*
 * Handles a sticker's edit request. It acts only while the editor has a selected sticker: it stops
 * the chosen music, then queues CutCutLaunchAction through ActionLauncher and drops any exception
 * from the launch.
 */
package com.velsavel.video.background.activity;

import launcher.ActionLauncher;

import sticker.StickerListener;

public final class StickerEditListener implements StickerListener {
    public final Activity_Create_Video activity;

    @Override // sticker.StickerListener
    public final void onStickerEdit() {
        Activity_Create_Video createVideo = this.activity;
        // With no selection, nothing happens, not even the music stop.
        if (createVideo.selectedSticker != null) {
            if (createVideo.audioPlayer != null) {
                createVideo.audioPlayer.stop();
            }
            try {
                ActionLauncher.action = new CutCutLaunchAction(this);
                ActionLauncher.launch(createVideo);
            } catch (Exception ignored) {
            }
        }
    }

    public StickerEditListener(Activity_Create_Video activity) {
        this.activity = activity;
    }
}
