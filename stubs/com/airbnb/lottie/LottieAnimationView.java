// Stand-in for Lottie's LottieAnimationView (animation library): a plain ImageView showing a
// LottieDrawable, with the members Activity_Progress touches.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final LottieDrawable lottieDrawable = new LottieDrawable();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(lottieDrawable);
    }

    // The raw Lottie JSON is not rendered; the drawable's arc stands for it.
    public void setAnimation(int rawRes) {
    }

    public void setRepeatCount(int count) {
        lottieDrawable.animator.setRepeatCount(count);
    }

    public void playAnimation() {
        lottieDrawable.playAnimation();
    }

    public void cancelAnimation() {
        lottieDrawable.cancelAnimation();
    }
}
