/*
 * When segmentation fails, the decoded bitmap is kept as the editable image. It is copied into
 * patternBitmap, the analyzer is stopped, and the activity then loads and shows the image as on
 * success.
 */
package app.focus.editor;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.lanmero.focus.CutCutActivity;

import java.io.IOException;

public final class SegmentationFailureCallback implements OnFailureListener {
    public final CutCutActivity activity;
    public final Bitmap bitmap;

    public SegmentationFailureCallback(CutCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onFailure() {
        activity.patternBitmap = bitmap.copy(bitmap.getConfig(), true);
        if (activity.segmenter != null) {
            try {
                // An IOException from stop is ignored so the image still loads.
                activity.segmenter.stop();
            } catch (IOException e) { //Swallowed
            }

        }

        activity.loadOriginalImage();

        CutCutActivity.showSegmentedImage(activity);

    }
}
