// Stand-in for GPUImage's sharpen filter on the CPU: each channel gains sharpness times its
// difference from its four neighbours (edges repeat).
package filter;

import android.graphics.Bitmap;

import common.PassThroughFilter;

public class SharpenFilter extends PassThroughFilter {
    public float sharpness;
    public int sharpnessLocation = 1;

    @Override
    public void setFloat(int location, float value) {
        if (location == sharpnessLocation) sharpness = value;
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int w = in.getWidth();
        int h = in.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        in.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src[y * w + x];
                int l = src[y * w + Math.max(x - 1, 0)];
                int r = src[y * w + Math.min(x + 1, w - 1)];
                int u = src[Math.max(y - 1, 0) * w + x];
                int d = src[Math.min(y + 1, h - 1) * w + x];
                int out = c & 0xff000000;
                for (int s = 0; s < 24; s += 8) {
                    float v = ((c >> s) & 0xff) * (1 + 4 * sharpness) - sharpness
                            * (((l >> s) & 0xff) + ((r >> s) & 0xff) + ((u >> s) & 0xff) + ((d >> s) & 0xff));
                    out |= to255(v / 255f) << s;
                }
                dst[y * w + x] = out;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(dst, 0, w, 0, 0, w, h);
        return out;
    }
}
