package com.velsavel.video.background.activity;

import launcher.ActionLauncher;

import sticker.StickerListener;

public final class Activity_Create_Video$StickerEditListener implements StickerListener {
    public final Activity_Create_Video activity;

    @Override // sticker.StickerListener
    public final void onStickerEdit() {
        Activity_Create_Video createVideo = this.activity;
        if (createVideo.selectedSticker != null) {
            if (createVideo.audioPlayer != null) {
                createVideo.audioPlayer.stop();
            }
            try {
                ActionLauncher.action = new Activity_Create_Video$StickerEditListener$CutCutLaunchAction(this);
                ActionLauncher.launch(createVideo);
            } catch (Exception unused) {
            }
        }
    }

    public Activity_Create_Video$StickerEditListener(Activity_Create_Video activity) {
        this.activity = activity;
    }
}
