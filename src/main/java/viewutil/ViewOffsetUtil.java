/*
 * Each getter allocates a new array and asks for the full window location, keeping only x or y;
 * calling both methods measures twice.
 */
package viewutil;

import android.view.View;

/**
 * A view's position in its window, the space of the touch events an activity dispatches.
 */
public final class ViewOffsetUtil {
    public static int getLeftOffset(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    public static int getTopOffset(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
