// Stand-in for Material BottomSheetBehavior: the sheet's state; hidden hides the sheet view, any
// other state (expanded) shows it.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private int state;
    private final V view;

    private BottomSheetBehavior(V view) {
        this.view = view;
        state = view.getVisibility() == View.VISIBLE ? STATE_EXPANDED : STATE_HIDDEN;
    }

    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Makes a new behavior per call; the library returns the one attached to the view.
        return new BottomSheetBehavior<>(view);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
