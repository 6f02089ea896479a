/*
 * Base alert dialog with a custom two-button layout whose buttons act on the editor activity's
 * exit dialog. The labels are fixed in the constructor and applied in onCreate once the layout is
 * inflated. Both click handlers cast this dialog to ActivityAlertDialog to reach the activity, so
 * the clicks only work when the instance is an ActivityAlertDialog.
 */
package app.focus.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velsavel.video.background.R;
import com.lanmero.focus.CutCutActivity;

public abstract class CustomAlertDialog extends AlertDialog {
    public final String TAG;
    public final String positiveLabel, negativeLabel;
    public View leftButton, rightButton;
    public TextView leftText, rightText;

    public CustomAlertDialog(Activity activity) {
        super(activity);
        TAG = "CustomDialog";
        positiveLabel = "YES";
        negativeLabel = "NO,THANKS";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.custom_alert_with_ad);

        leftText = findViewById(R.id.tv_left_button);
        rightText = findViewById(R.id.tv_right_button);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftText.setText(positiveLabel);
        rightText.setText(negativeLabel);

        // Left button closes the dialog and leaves the activity without a result
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, " left button clicked");
                // The dialog dismissed is activity.exitDialog rather than this instance, and only
                // when it is showing.
                CutCutActivity activity = ((ActivityAlertDialog) CustomAlertDialog.this).activity;
                if (activity.exitDialog.isShowing()) {
                    activity.exitDialog.dismiss();
                }
                // RESULT_CANCELED is set before finish so the calling screen receives it.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
        // Right button only closes the dialog
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, " right button clicked");
                CutCutActivity activity = ((ActivityAlertDialog) CustomAlertDialog.this).activity;
                if (activity.exitDialog.isShowing()) {
                    activity.exitDialog.dismiss();
                }
            }
        });
    }
}
