// Stand-in for Lottie's LottieDrawable (animation library): draws a turning arc while its
// animator runs.
package n2;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class g0_2 extends Drawable {
    // Animator of the progress, 0 to 1.
    public final ValueAnimator b = ValueAnimator.ofFloat(0f, 1f);
    // Actions waiting for the composition.
    public final ArrayList<Runnable> g = new ArrayList<>();
    // The action to take once visible again, set by the code when it stops the animation.
    public int f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g0_2() {
        b.setDuration(1000);
        b.addUpdateListener(a -> invalidateSelf());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    // Plays the animation.
    public void j() {
        b.start();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        r.inset(8f, 8f);
        canvas.drawArc(r, 360f * b.getAnimatedFraction(), 270f, false, paint);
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
