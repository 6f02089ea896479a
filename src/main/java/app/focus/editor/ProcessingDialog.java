/*
 * Untitled progress dialog that shows the processing layout and cannot be cancelled by back press
 * or an outside touch.
 */
package app.focus.editor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.velsavel.video.background.R;

public final class ProcessingDialog extends Dialog {

    public ProcessingDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.processsing_dialog);
        setCancelable(false);
    }
}
