// Stand-in for Lottie's LottieDrawable (animation library): draws a turning arc while its
// animator runs.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class LottieDrawable extends Drawable {
    public static final int INFINITE = ValueAnimator.INFINITE;

    // Animator of the progress, 0 to 1.
    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LottieDrawable() {
        // One second per cycle is fixed here; Lottie takes the duration from the loaded
        // composition.
        animator.setDuration(1000);
        animator.addUpdateListener(a -> invalidateSelf());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        r.inset(8f, 8f);
        canvas.drawArc(r, 360f * animator.getAnimatedFraction(), 270f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
