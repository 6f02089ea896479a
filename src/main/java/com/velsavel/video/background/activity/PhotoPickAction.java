package com.velsavel.video.background.activity;

import android.content.Intent;

import com.zalletor.gallery.proexample.PhotoSelectionActivity;

import action.ClickAction;

/**
 * Clears the selection and opens PhotoSelectionActivity. The result comes back as
 * cutoutRequestCode and goes through segmentation.
 */
public final class PhotoPickAction extends ClickAction {
    
    final RayMenuItemClick itemClick;
    
   public PhotoPickAction(RayMenuItemClick rayMenuItemClick) {
        itemClick = rayMenuItemClick;
    }

    @Override
    public final void execute() {
    final RayMenuItemClick stuff = itemClick;
        stuff.activity.clearStickerFocus();
       Intent intent4 = new Intent(stuff.activity, PhotoSelectionActivity.class);
       stuff.activity.startActivityForResult(intent4, stuff.activity.cutoutRequestCode);
    }
}
