/*
 * Splits each canvas gesture into two steps: finger down clears the marked-pixel overlay, and
 * finger up marks removed pixels again.
 */
package app.focus.editor;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanmero.focus.CutCutActivity;

public final class CanvasTouchListener implements View.OnTouchListener {
    public final CutCutActivity activity;

    public CanvasTouchListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(CutCutActivity.class.getSimpleName(), " MotionEvent.ACTION_DOWN");
                activity.clearMarkedPixels();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(CutCutActivity.class.getSimpleName(), " MotionEvent.ACTION_UP:");
                activity.markRemovedPixels();
                break;
        }

        // Returning true for every action consumes the gesture, so this view keeps receiving its
        // later events, including ACTION_UP.
        return true;
    }
}
