/*
 * Shows a cancellable dialog inviting the user to share the app. Its positive button sends a
 * plain-text ACTION_SEND intent whose text combines the app name with a store link built from this
 * package name. The negative button uses a no-op listener. The builder goes into the main
 * activity's shared pendingDialogBuilder field, and both button texts take the accent colour once
 * the dialog is showing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MainActivity;

public final class ShareAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        try {
            activity.pendingDialogBuilder = new AlertDialog.Builder(activity, R.style.Theme_AlertDialog);
            activity.pendingDialogBuilder.setMessage("Share Application to Friend & Family");
            activity.pendingDialogBuilder.setCancelable(true);
            activity.pendingDialogBuilder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("InlinedApi")
                public final void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        Intent shareAppIntent = new Intent("android.intent.action.SEND");
                        // The package name comes from the running app, so the link follows
                        // whatever application id this build is installed under.
                        shareAppIntent.putExtra("android.intent.extra.TEXT", "Get free : " + activity.getString(com.huawei.hms.mlsdk.R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        shareAppIntent.setType("text/plain");
                        // The intent is started directly, without a chooser. If no app accepts
                        // text/plain, the exception is swallowed and nothing happens.
                        activity.startActivity(shareAppIntent);
                    } catch (Exception ignored) {
                    }
                }
            });
            activity.pendingDialogBuilder.setNegativeButton("Cancel", new ShareCancelListener());
            AlertDialog dialog = activity.pendingDialogBuilder.create();
            dialog.show();
            // The buttons exist only after show(), so this colouring must stay after it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } catch (Exception ignored) {
        }
    }
}
