/*
 * A passive overlay that handles no touches: other code sets its public fields, then calls setMODE
 * or invalidate to redraw it.
 */
package com.lanmero.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brush cursor over the cut-out editor: a circle of the brush radius drawn offset pixels above
 * the finger (centerX, centerY), where strokes land, with a dot at the finger. Nothing is drawn in
 * mode 0. size is the last offset the offset seek bar set.
 */
public class BrushImageView extends View {
    /**
     * Plain fields: changing them alone does not redraw the view.
     */
    public float centerX, centerY, radius, offset, size;
    public int mode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == 0) {
            return;
        }
        // One Paint is reused, so its style is reset before each circle: first a stroked ring,
        // then a filled dot of radius 6.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // The ring sits offset pixels above the touch point; for example, centerY 500 with offset
        // 100 draws it at y 400.
        canvas.drawCircle(centerX, centerY - offset, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 6, paint);
    }
}
