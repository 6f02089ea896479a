// Stand-in for Lottie's LottieAnimationView (animation library): a plain ImageView showing the
// n2.g0_2 drawable, with the members Activity_Progress touches.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import n2.g0_2;

public class LottieAnimationView extends ImageView {
    public enum b_2 { PLAY_OPTION }

    // The user actions taken so far (Lottie keeps them so it does not override them later).
    public final Set<b_2> t = new HashSet<>();
    public final g0_2 h = new g0_2();
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(h);
    }

    // The raw Lottie JSON is not rendered; the drawable's arc stands for it.
    public void setAnimation(int rawRes) {
    }

    public void setRepeatCount(int count) {
        h.b.setRepeatCount(count);
    }
}
