package com.velsavel.video.background.activity;

import launcher.ActionLauncher;

import sticker.StickerListener;

public final class StickerEditListener implements StickerListener {
    public final Activity_Create_Video activity;

    @Override // sticker.StickerListener
    public final void onStickerEdit() {
        if (activity.selectedSticker != null) {
            if (activity.audioPlayer != null) {
                activity.audioPlayer.stop();
            }
            try {
                ActionLauncher.action = new CutCutLaunchAction(this);
                ActionLauncher.launch(activity);
            } catch (Exception ignored) {
            }
        }
    }

    public StickerEditListener(Activity_Create_Video activity) {
        this.activity = activity;
    }
}
