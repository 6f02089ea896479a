// Stand-in for a sticker view library's StickerView: shows a bitmap that can be selected (focusable)
// and dragged. Corner regions of its content rectangle: delete (top left) removes the view, edit
// (top right) calls the listener, flip (bottom left) mirrors the bitmap, rotate (bottom right)
// turns and resizes it. getContentRect and the region tests use the parent's coordinates.
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class StickerView extends View {
    private static final int DELETE = 0, EDIT = 1, FLIP = 2, ROTATE = 3, DRAG = 4, NONE = -1;

    public Bitmap stickerBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private StickerListener listener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 16 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
    }

    // Sets the bitmap and centres it in the view.
    public void setStickerBitmap(Bitmap bitmap) {
        stickerBitmap = bitmap;
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        invalidate();
    }

    // Replaces the bitmap where it stands (a filtered or restored copy).
    public void setDisplayBitmap(Bitmap bitmap) {
        stickerBitmap = bitmap;
        invalidate();
    }

    public void setCallBackListner(StickerListener listener) {
        this.listener = listener;
    }

    // No text stickers are made, so there is no text to edit.
    public String getText() {
        return "";
    }

    public void setEdit(boolean edit) {
    }

    public RectF getContentRect() {
        RectF rect = content();
        rect.offset(getLeft(), getTop());
        return rect;
    }

    public boolean isInDeleteRegion(float x, float y) {
        return hit(DELETE, x - getLeft(), y - getTop());
    }

    public boolean isInEditRegion(float x, float y) {
        return hit(EDIT, x - getLeft(), y - getTop());
    }

    public boolean isInFlipRegion(float x, float y) {
        return hit(FLIP, x - getLeft(), y - getTop());
    }

    public boolean isInRotateRegion(float x, float y) {
        return hit(ROTATE, x - getLeft(), y - getTop());
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    private RectF content() {
        RectF rect = new RectF(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private boolean hit(int corner, float x, float y) {
        RectF rect = content();
        float cx = corner % 2 == 0 ? rect.left : rect.right;
        float cy = corner < 2 ? rect.top : rect.bottom;
        return Math.hypot(x - cx, y - cy) <= radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldw == 0 && stickerBitmap != null) {
            setStickerBitmap(stickerBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stickerBitmap == null) {
            return;
        }
        canvas.drawBitmap(stickerBitmap, matrix, null);
        if (isFocusable()) {
            RectF rect = content();
            canvas.drawRect(rect, framePaint);
            for (int corner = DELETE; corner <= ROTATE; corner++) {
                canvas.drawCircle(corner % 2 == 0 ? rect.left : rect.right, corner < 2 ? rect.top : rect.bottom, radius, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isFocusable() || stickerBitmap == null) {
                    return false;
                }
                RectF rect = content();
                if (hit(DELETE, x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                } else if (hit(EDIT, x, y)) {
                    if (listener != null) {
                        listener.onStickerEdit();
                    }
                    return true;
                } else if (hit(FLIP, x, y)) {
                    matrix.postScale(-1, 1, rect.centerX(), rect.centerY());
                    invalidate();
                    return true;
                }
                mode = hit(ROTATE, x, y) ? ROTATE : rect.contains(x, y) ? DRAG : NONE;
                if (mode == NONE) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ROTATE) {
                    RectF r = content();
                    float cx = r.centerX(), cy = r.centerY();
                    double angle = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    matrix.postRotate((float) Math.toDegrees(angle), cx, cy);
                    matrix.postScale(scale, scale, cx, cy);
                }
                invalidate();
                break;
            default:
                mode = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
