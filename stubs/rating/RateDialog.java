// Stand-in for a rate-this-app library: a dialog in the given accent colour. "Rate" opens this
// package's store page and stops further showing; "Later" only closes it.
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RateDialog {
    public static void show(Activity activity, int colour) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", (d, which) -> {
                    activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit().putBoolean("SP_KEY_RATE_APP", false).apply();
                    String id = activity.getPackageName();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colour);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colour);
    }
}
