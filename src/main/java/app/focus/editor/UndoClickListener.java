/*
 * Steps back one edit. The top of undoStack moves to redoStack, and the cleared canvas is redrawn
 * from the new top, or from originalBitmap once undoStack is empty.
 */
package app.focus.editor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.lanmero.focus.CutCutActivity;

public final class UndoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public UndoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.undoStack.size() > 0) {
            activity.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            activity.redoStack.push(activity.undoStack.pop());

            // For example, with two saved states one undo draws the first. A second undo empties
            // the stack and draws originalBitmap.
            if (activity.undoStack.empty()) {
                activity.canvas.drawBitmap(activity.originalBitmap, 0, 0, null);
            } else {
                activity.canvas.drawBitmap(activity.undoStack.peek(), 0, 0, null);
            }
        }
        if (activity.mode == activity.MODE_BACKGROUND) {
            activity.markRemovedPixels();
        } else {
            activity.clearMarkedPixels();
        }
        activity.updateUndoRedoButtons();
    }
}
