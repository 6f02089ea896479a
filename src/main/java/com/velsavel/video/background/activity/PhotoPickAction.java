/*
 * Starts photo selection for a new sticker: it clears the sticker selection, then launches the
 * picker with cutoutRequestCode so that onActivityResult segments the chosen photo.
 */
package com.velsavel.video.background.activity;

import android.content.Intent;

import com.zalletor.gallery.proexample.PhotoSelectionActivity;

import action.ClickAction;

public final class PhotoPickAction extends ClickAction {
    
    final RayMenuItemClick itemClick;
    
   public PhotoPickAction(RayMenuItemClick rayMenuItemClick) {
        itemClick = rayMenuItemClick;
    }

    @Override
    public final void execute() {
        itemClick.activity.clearStickerFocus();
        Intent intent = new Intent(itemClick.activity, PhotoSelectionActivity.class);
        itemClick.activity.startActivityForResult(intent, itemClick.activity.cutoutRequestCode);
    }
}
