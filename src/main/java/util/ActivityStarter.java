/*
 * From a context that is not an activity, Android requires FLAG_ACTIVITY_NEW_TASK on the intent.
 */
package util;

import android.content.Intent;
import android.view.View;

/**
 * Starts an activity from the context of a view.
 */
public final class ActivityStarter {
    public static void start(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }
}
