/*
 * Reapplies the most recently undone bitmap. That bitmap moves from redoStack to undoStack and is
 * drawn onto the cleared canvas. The pixel overlay and the undo and redo buttons are then
 * refreshed.
 */
package app.focus.editor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.lanmero.focus.CutCutActivity;

public final class RedoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public RedoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("redo: ", "clicked");
        if (activity.redoStack.size() > 0) {
            // The canvas is cleared to transparent first so that pixels of the current state don't
            // show through the redone bitmap.
            activity.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Bitmap temp = activity.redoStack.pop();
            activity.undoStack.push(temp);

            activity.canvas.drawBitmap(temp, 0, 0, null);
        }

        if (activity.mode == activity.MODE_BACKGROUND) {
            activity.markRemovedPixels();
        } else {
            activity.clearMarkedPixels();
        }
        activity.updateUndoRedoButtons();
    }
}
