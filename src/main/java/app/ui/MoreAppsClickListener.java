/*
 * Shows a cancellable dialog that offers a store search for the publisher's apps. The positive
 * button fires a market: search intent and falls back to a toast when no app can handle it. The
 * negative button uses a no-op listener. Both button texts are recoloured with the accent colour
 * once the dialog is showing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

public final class MoreAppsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        try {
            // The builder is kept in the activity's pendingDialogBuilder field.
            // ShareAppClickListener also overwrites this field, so it only ever holds the most
            // recently built dialog's builder.
            activity.pendingDialogBuilder = new AlertDialog.Builder(activity, R.style.Theme_AlertDialog);
            activity.pendingDialogBuilder.setMessage("More App (Developed By Example Studio)");
            activity.pendingDialogBuilder.setCancelable(true);
            activity.pendingDialogBuilder.setPositiveButton("Go To Play Store", new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("InlinedApi")
                public final void onClick(DialogInterface dialogInterface, int i) {

                    boolean adsLoaded = GlobalAppData.adsLoaded;

                    Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);

                    try {
                        // ActivityNotFoundException means no installed app handles the market:
                        // scheme, for example on a device without the store app, so the user gets
                        // a toast instead of a crash.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            activity.pendingDialogBuilder.setNegativeButton("Cancel", new MoreAppsCancelListener());
            AlertDialog dialog = activity.pendingDialogBuilder.create();
            dialog.show();
            // The buttons exist only after show(), so this colouring must stay after it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } catch (Exception ignored) {
        }
    }
}
