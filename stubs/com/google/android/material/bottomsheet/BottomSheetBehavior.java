// Stand-in for Material BottomSheetBehavior: the sheet's state L; 5 (hidden) hides the sheet view,
// any other state (3 expanded) shows it.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {

    public int L;
    private final V view;

    private BottomSheetBehavior(V view) {
        this.view = view;
        L = view.getVisibility() == View.VISIBLE ? 3 : 5;
    }

    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        return new BottomSheetBehavior<>(view);
    }

    // setState
    public void C(int state) {
        L = state;
        view.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
    }
}
