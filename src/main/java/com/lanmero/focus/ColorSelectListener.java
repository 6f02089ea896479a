/*
 * Not an Android listener type: the picker calls onColorSelected directly, and the colour becomes
 * the touch image view's background, drawn behind its image.
 */
package com.lanmero.focus;

/**
 * A colour picked in the background tool becomes the backdrop behind the cut-out, so its edges can
 * be checked against it.
 */
public final class ColorSelectListener {
    public final CutCutActivity activity;

    public ColorSelectListener(CutCutActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
        activity.touchImageView.setBackgroundColor(color);
    }
}
