// Stand-in for GPUImage (OpenGL image filtering), computed on the CPU: a() is the image with the
// filter applied.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import common.PassThroughFilter;

public class GPUImage {
    Bitmap image;
    PassThroughFilter filter = new PassThroughFilter();

    public Bitmap a() {
        return filter.apply(image);
    }
}
