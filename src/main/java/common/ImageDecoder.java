/*
 * Decodes in two passes over the same Uri: a bounds-only decode reads the size, the sample size is
 * doubled while the sampled size still exceeds either limit, and a second stream decodes with that
 * sample size. Any exception, including a stream that can't be opened, ends in the catch.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes an image, sampled down by powers of two until it fits maxWidth x maxHeight (no limit when
 * either is 0). Gives null when the image can't be read.
 */
public final class ImageDecoder {
    public static Bitmap decodeScaled(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Integer division per step. For a 4000x3000 image with limits of 1080x1920: at a
            // sample size of 2, the width of 2000 is still too wide; at 4, 1000x750 fits. The
            // sample size is 4 and the bitmap is about 1000x750.
            while (maxWidth > 0 && maxHeight > 0
                    && (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight)) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // Reopened because the bounds pass has already consumed the first stream.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
