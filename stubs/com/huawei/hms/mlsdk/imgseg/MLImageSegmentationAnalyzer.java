// Stand-in for HMS ML Kit's image segmentation analyzer: a colour-key cut that makes every pixel
// near the top-left pixel's colour fully transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

import com.huawei.hmf.tasks.Task;

public class MLImageSegmentationAnalyzer {
    /** Largest per-channel difference from the key colour that still counts as background. */
    private static final int THRESHOLD = 32;

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return new Task<>(() -> new MLImageSegmentation(cut(frame.bitmap)));
    }

    private static Bitmap cut(Bitmap in) {
        if (in == null) {
            throw new IllegalArgumentException("no bitmap");
        }
        int w = in.getWidth();
        int h = in.getHeight();
        int[] px = new int[w * h];
        in.getPixels(px, 0, w, 0, 0, w, h);
        int key = px[0];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            if (Math.abs(((c >> 16) & 0xff) - ((key >> 16) & 0xff)) < THRESHOLD
                    && Math.abs(((c >> 8) & 0xff) - ((key >> 8) & 0xff)) < THRESHOLD
                    && Math.abs((c & 0xff) - (key & 0xff)) < THRESHOLD) {
                px[i] = 0;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Empty here; the library's stop releases the analyzer's resources.
     */
    public void stop() throws IOException {
    }
}
