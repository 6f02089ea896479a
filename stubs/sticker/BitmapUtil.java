// Stand-in for a sticker view library's bitmap helper.
package sticker;

import android.graphics.Bitmap;

public final class BitmapUtil {
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
