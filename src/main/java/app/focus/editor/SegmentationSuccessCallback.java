/*
 * Handles a finished segmentation. The foreground, when present, replaces activity.originalBitmap,
 * and a mutable copy of the decoded bitmap becomes patternBitmap. The analyzer is then stopped,
 * and the activity loads and shows the image.
 */
package app.focus.editor;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.lanmero.focus.CutCutActivity;

import java.io.IOException;

public final class SegmentationSuccessCallback implements OnSuccessListener {

    public final CutCutActivity activity;
    public final Bitmap bitmap;

    public SegmentationSuccessCallback(CutCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onSuccess(Object value) {
        MLImageSegmentation result = (MLImageSegmentation) value;
        // If the result or its foreground is null, the decoded bitmap stays in originalBitmap, so
        // the flow continues as it does on failure.
        if (result != null && result.getForeground() != null) {
            activity.originalBitmap = result.getForeground();
        }
        activity.patternBitmap = bitmap.copy(bitmap.getConfig(), true);
        if (activity.segmenter != null) {
            try {
                activity.segmenter.stop();
            } catch (IOException e) { //Swallowed
            }
        }

        activity.loadOriginalImage();

        CutCutActivity.showSegmentedImage(activity);
    }
}
