/*
 * Carries one fixed percentage value into the export screen's label.
 */
package app.ui;

import android.widget.TextView;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.Activity_Progress;

/**
 * Shows an encoding percentage on the export screen; posted to its UI thread.
 */
public final class ProgressRunnable implements Runnable {
    public final Activity_Progress activity;
    public final int percent;

    public ProgressRunnable(Activity_Progress activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    /**
     * Must run on the UI thread because it changes a view; for example, percent 42 shows as 42%.
     */
    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.txt_videopercentage)).setText(percent + "%");
    }
}
