/*
 * Click handler that opens the sponsored-app screen only when GlobalAppData reports an available
 * network. Otherwise it shows a long toast with the internet warning text. Any exception from the
 * connectivity check, the launch or the toast is swallowed, so a failed click simply does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.Act_SponsoredApp;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

public final class SponsoredAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SponsoredAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {

            if (GlobalAppData.isNetworkAvailable(activity.getApplicationContext())) {
                activity.startActivity(new Intent(activity, Act_SponsoredApp.class));
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }

        } catch (Exception ignored) {
        }
    }
}
