/*
 * Loads the photo at activity.imagePath into activity.originalBitmap, then starts foreground
 * segmentation on it. The file is first read for its bounds only, and a power-of-two sample size
 * is chosen against the screen size. The full decode then uses that sample size in ARGB_8888. The
 * EXIF orientation decides whether the decoded bitmap is rotated. Segmentation is posted with
 * runOnUiThread, and its success and failure callbacks each receive the decoded bitmap and
 * continue through the activity.
 */
package app.focus.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.lanmero.focus.CutCutActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.io.File;

public final class ImageLoadRunnable implements Runnable {
    public final CutCutActivity activity;

    public ImageLoadRunnable(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String photoPath = activity.imagePath;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        if (photoH == -1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPath, options);
            photoH = options.outHeight;
        }


        boolean adsLoaded = GlobalAppData.adsLoaded;
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Get some basic information about the file
        options.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth and outHeight without allocating pixels. On a
        // decode error both are set to -1.
        BitmapFactory.decodeFile(photoPath, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;

        // The requested size is the screen's. Example: 4000x3000 against 1000x750 gives halves of
        // 2000x1500. The loop stops at 4 because 2000/4 = 500 < 1000, so the decode is 1000x750.
        photoW = activity.screenSize.x;
        photoH = activity.screenSize.y;
        // Sampling starts only when the image exceeds the screen on either side. Otherwise
        // inSampleSize stays 1 and the image is decoded at full size.
        if (outHeight > photoH || outWidth > photoW) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= photoH && (halfWidth / inSampleSize) >= photoW) {
                inSampleSize *= 2;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        // Turning bounds-only mode off lets the same options object, which now carries the sample
        // size, decode the pixels.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        //decode respective bitmap
        int rotate = 0;
        // Reading EXIF can throw. The catch leaves rotate at 0, so the image is then decoded
        // without rotation.
        try {
            File imageFile = new File(photoPath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped. Normal, flipped or transposed orientations
            // keep rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rotate > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // Rotation builds a filtered copy through the matrix. A 90 or 270 degree turn swaps
            // width and height, so a 1000x750 decode becomes 750x1000.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            activity.originalBitmap = bitmap == null ? null
                    : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            activity.originalBitmap = BitmapFactory.decodeFile(photoPath, options);
        }

        if (activity.originalBitmap != null) {
            Log.d("resizedBitmap", "resizedBitmap : w" + activity.originalBitmap.getWidth() + " h " + activity.originalBitmap.getHeight());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap means the decode failed, so the activity ends here before any
                // analyzer is created.
                if (activity.originalBitmap == null) {
                    Toast.makeText(activity, "Image may be corrupted", Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                }
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                        .setExact(true)
                        .setAnalyzerType(0)
                        .setScene(2)
                        .create();
                // The analyzer is kept on the activity so that either callback can stop it once a
                // result or failure arrives.
                activity.segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                Task<MLImageSegmentation> task = activity.segmenter.asyncAnalyseFrame(MLFrame.fromBitmap(activity.originalBitmap));
                // Both listeners get the decoded bitmap, which each copies into patternBitmap.
                task.addOnSuccessListener(new SegmentationSuccessCallback(activity, activity.originalBitmap));
                task.addOnFailureListener(new SegmentationFailureCallback(activity, activity.originalBitmap));
            }
        });
    }
}
