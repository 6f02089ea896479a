// Stand-in for GPUImage's base (pass-through) filter, computed on the CPU: apply() returns a
// filtered copy of the bitmap, passing each pixel's red, green and blue (0..1) through pixel().
package common;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PassThroughFilter {

    /** Sets the parameter at a location; each filter names its locations. */
    public void setFloat(int location, float value) {
    }

    public Bitmap apply(Bitmap in) {
        int w = in.getWidth();
        int h = in.getHeight();
        int[] px = new int[w * h];
        in.getPixels(px, 0, w, 0, 0, w, h);
        float[] c = new float[3];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            c[0] = Color.red(p) / 255f;
            c[1] = Color.green(p) / 255f;
            c[2] = Color.blue(p) / 255f;
            pixel(c);
            px[i] = Color.argb(Color.alpha(p), to255(c[0]), to255(c[1]), to255(c[2]));
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    protected void pixel(float[] rgb) {
    }

    protected static int to255(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }
}
