// Stand-in for GPUImage (OpenGL image filtering), computed on the CPU: the image with the filter
// applied.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import common.PassThroughFilter;

public class GPUImage {
    Bitmap image;
    PassThroughFilter filter = new PassThroughFilter();

    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(image);
    }
}
