/*
 * Keeps all placement in one Matrix: setZoom rebuilds it from scratch, while touches only compose
 * changes onto it. Two fingers scale around their previous midpoint, then follow that midpoint's
 * move; one finger pans only when pan is on. lastX, lastY and lastSpan carry the previous event's
 * state from one call to the next.
 */
package com.lanmero.focus;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that two fingers zoom (by the change of their distance) and pan (by the move of their
 * midpoint); with setPan(true) one finger pans too. The image is drawn through one matrix:
 * getCurrentZoom is its scale and getTransForm its translation, so a view point (x, y) shows the
 * image pixel ((x - trans.x) / zoom, (y - trans.y) / zoom).
 */
public class TouchImageView extends ImageView {
    /**
     * The only record of where the image sits; getCurrentZoom and getTransForm read it back, so
     * they reflect gestures as well.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Remembered so that applyZoom can redo the layout when the view's size changes.
     */
    private float zoom = 1f, focusX = 0.5f, focusY = 0.5f;
    private boolean pan;
    /**
     * lastSpan of 0 means there is no two-finger baseline yet.
     */
    private float lastX, lastY, lastSpan;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the image at scale times the size that fits the view, with its point (focusX, focusY),
     * given as fractions of its width and height, in the view's centre. Applied again once the view
     * has its size.
     */
    public void setZoom(float scale, float focusX, float focusY) {
        this.zoom = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        applyZoom();
    }

    private void applyZoom() {
        Drawable image = getDrawable();
        // Before layout, or with no image, nothing can be computed; onSizeChanged calls this again
        // once the size is known.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = image.getIntrinsicWidth();
        int h = image.getIntrinsicHeight();
        // The fit scale times zoom; for example, a 1000×500 image in a 500×500 view fits at 0.5,
        // so zoom 2 gives scale 1.
        float scale = zoom * Math.min(getWidth() / (float) w, getHeight() / (float) h);
        matrix.setScale(scale, scale);
        // Moves the focus point to the centre; with the numbers above and focus 0.5, 0.5, the
        // translation is 250 - 500 = -250 across and 250 - 250 = 0 down.
        matrix.postTranslate(getWidth() / 2f - focusX * w * scale, getHeight() / 2f - focusY * h * scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the placement from the stored zoom and focus, which also discards any changes
        // made by gestures.
        applyZoom();
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Scale is always uniform in this class, so MSCALE_X alone gives the zoom.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE;
        if (event.getPointerCount() >= 2) {
            float x = (event.getX(0) + event.getX(1)) / 2;
            float y = (event.getY(0) + event.getY(1)) / 2;
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            // Needs a previous span, so the first event with two fingers only records the
            // baseline.
            if (move && lastSpan > 0) {
                // Scales around the old midpoint, then shifts by the midpoint's move; for example,
                // a span going from 200 to 300 zooms by 1.5.
                matrix.postScale(span / lastSpan, span / lastSpan, lastX, lastY);
                matrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(matrix);
            }
            lastSpan = span;
            lastX = x;
            lastY = y;
        } else {
            if (move && pan) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(matrix);
            }
            // Clearing the span makes the next two-finger event start a fresh baseline instead of
            // scaling against a stale one.
            lastSpan = 0;
            // The last point is tracked on every one-finger event, whether pan is on or off.
            lastX = event.getX();
            lastY = event.getY();
        }
        // Consumes every event so the view keeps receiving the rest of each gesture.
        return true;
    }
}
