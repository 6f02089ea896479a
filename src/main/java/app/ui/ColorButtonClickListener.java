/*
 * Click handler that opens the rating dialog over the main activity, tinted with the app's accent
 * colour.
 */
package app.ui;

import android.view.View;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MainActivity;

import rating.RateDialog;

public final class ColorButtonClickListener implements View.OnClickListener {

    public final  MainActivity activity;

    public ColorButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Any exception from the colour lookup or from showing the dialog is swallowed, so a click
        // cannot crash the activity.
        try {

            RateDialog.show(activity, activity.getResources().getColor(R.color.colorAccent));

        } catch (Exception ignored) {
        }
    }
}
