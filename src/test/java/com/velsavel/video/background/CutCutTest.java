/*
 * Drives the cut-out screen in Robolectric over a 64x48 sample photo, covering erase strokes, undo
 * and redo, restore mode, the exit dialog, sampling of large photos, EXIF rotation and an
 * unreadable file. Each test opens the screen through open, which resets the host and then idles
 * the main looper until loading settles. Strokes are sent as raw touch events, with bitmap
 * coordinates mapped through the view's current zoom and translation. Results are read from the
 * activity's fields, its result code, toasts and the static bitmap that the save hands to
 * Activity_Create_Video.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;

import com.lanmero.focus.CutCutActivity;
import com.velsavel.video.background.activity.Activity_Create_Video;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CutCutTest {
    /** White 64x48 with a blue 32x24 square at (16, 12): the segmentation cuts the white away. */
    private static final String PHOTO = "photos/Camera/blue_square.png";

    /**
     * Host.setUp(true) runs first, so the app's statics are reset and media permissions are
     * granted before the activity is built. setup() then takes the activity through create, start
     * and resume.
     */
    private static CutCutActivity open(String path) throws Exception {
        Host.setUp(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutCutActivity.class).putExtra("path", path);
        CutCutActivity a = Robolectric.buildActivity(CutCutActivity.class, intent).setup().get();
        // Loading posts its result to the main looper later, so this waits for either outcome. One
        // is the screen closing, as an undecodable file makes it do. The other is a working bitmap
        // with the loading dialog dismissed; checking only workingBitmap would let a test run
        // while the dialog still covers the view.
        Host.waitFor(() -> a.isFinishing() || (a.workingBitmap != null && !a.loadingDialog.isShowing()));
        return a;
    }

    private static CutCutActivity open() throws Exception {
        return open(new File(Host.SAMPLES, PHOTO).getPath());
    }

    /** One finger along bitmap row y from x0 to x1, held the offset below the spot it edits. */
    private static void stroke(CutCutActivity a, float x0, float x1, float y) {
        // View coordinates are bitmap coordinates times zoom plus translation. For example, at
        // zoom 2 with translation (10, 30), bitmap x 24 lands on view x 58.
        float zoom = a.touchImageView.getCurrentZoom();
        PointF t = a.touchImageView.getTransForm();
        // The finger is placed touchYOffset further down than the row, so that the edit lands on
        // row y itself.
        float sy = y * zoom + t.y + a.touchYOffset;
        touch(a.touchImageView, MotionEvent.ACTION_DOWN, x0 * zoom + t.x, sy);
        // The four moves go in quarter steps; for x0 24 and x1 40 they reach x 28, 32, 36 and 40,
        // so the whole span is covered before UP.
        for (int i = 1; i <= 4; i++) {
            touch(a.touchImageView, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * i / 4) * zoom + t.x, sy);
        }
        touch(a.touchImageView, MotionEvent.ACTION_UP, x1 * zoom + t.x, sy);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // to the view here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void erasedStrokeIsSavedAsTheCroppedCut() throws Exception {
        CutCutActivity a = open();
        // Erase is the starting mode. The view shows the working bitmap itself, so edits to it
        // appear without setting a new drawable.
        assertEquals(a.MODE_ERASE, a.mode);
        assertSame(a.workingBitmap, ((BitmapDrawable) a.touchImageView.getDrawable()).getBitmap());
        // The white corner has already been cut away by the segmentation, so its pixel is fully
        // transparent.
        assertEquals(0, a.workingBitmap.getPixel(2, 2));
        int blue = a.workingBitmap.getPixel(32, 24);
        // Erases a 16-pixel run through the middle of the blue square, on row 24.
        stroke(a, 24, 40, 24);
        a.saveButton.performClick();
        Host.waitFor(a::isFinishing);
        // The save crops to the bounds of what stays visible, the 32x24 blue square at (16, 12).
        // So cut (0, 0) is bitmap (16, 12), and cut (16, 12) is bitmap (32, 24), which the stroke
        // erased.
        Bitmap cut = Activity_Create_Video.baseBitmap;
        assertEquals(32, cut.getWidth());
        assertEquals(24, cut.getHeight());
        assertEquals(blue, cut.getPixel(0, 0));
        assertEquals(blue, cut.getPixel(31, 23));
        assertEquals(0, cut.getPixel(16, 12));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void undoAndRedoMoveStatesAndCounts() throws Exception {
        CutCutActivity a = open();
        stroke(a, 20, 28, 15);
        stroke(a, 36, 44, 32);
        // Each stroke counts as one undo step, shown as text.
        assertEquals("2", a.undoCountText.getText().toString());
        a.undoButton.performClick();
        assertEquals("1", a.undoCountText.getText().toString());
        assertEquals("1", a.redoCountText.getText().toString());
        // One undo returns the second stroke's pixel to the pattern bitmap's value, while the
        // first stroke stays erased.
        assertEquals(0, a.workingBitmap.getPixel(24, 15));
        assertEquals(a.patternBitmap.getPixel(40, 32), a.workingBitmap.getPixel(40, 32));
        a.undoButton.performClick();
        // At zero the count text is empty rather than 0, and the button is disabled.
        assertEquals("", a.undoCountText.getText().toString());
        assertFalse(a.undoButton.isEnabled());
        assertEquals(a.patternBitmap.getPixel(24, 15), a.workingBitmap.getPixel(24, 15));
        // Redo replays both strokes in order and empties the redo count.
        a.redoButton.performClick();
        a.redoButton.performClick();
        assertEquals("2", a.undoCountText.getText().toString());
        assertEquals("", a.redoCountText.getText().toString());
        assertFalse(a.redoButton.isEnabled());
        assertEquals(0, a.workingBitmap.getPixel(24, 15));
        assertEquals(0, a.workingBitmap.getPixel(40, 32));
    }

    @Test
    public void restorePaintsTheOriginalBackAndShowOriginalHidesMarkers() throws Exception {
        CutCutActivity a = open();
        stroke(a, 24, 40, 24);
        // Restore mode shows the cut-away background at alpha 150 and makes the show-original
        // button visible.
        a.findViewById(R.id.lin_Restore).performClick();
        assertEquals(View.VISIBLE, a.showOriginalButton.getVisibility());
        assertEquals(150, Color.alpha(a.workingBitmap.getPixel(2, 2)));
        // Holding the button hides those markers, leaving the cut-away pixels transparent; lifting
        // the finger shows them again.
        touch(a.showOriginalButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0, a.workingBitmap.getPixel(2, 2));
        touch(a.showOriginalButton, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(150, Color.alpha(a.workingBitmap.getPixel(2, 2)));
        // A stroke in restore mode paints the pattern bitmap's pixels back. Switching to erase
        // mode drops the markers again.
        stroke(a, 24, 40, 24);
        a.findViewById(R.id.lin_Erase).performClick();
        assertEquals(a.patternBitmap.getPixel(32, 24), a.workingBitmap.getPixel(32, 24));
        assertEquals(0, a.workingBitmap.getPixel(2, 2));
    }

    @Test
    public void exitDialogNoClosesItYesCancels() throws Exception {
        CutCutActivity a = open();
        // The back button and the system back both open the same exit dialog.
        a.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(a.exitDialog, dialog);
        // btn_right only dismisses the dialog and keeps the screen open; btn_left finishes the
        // screen with RESULT_CANCELED.
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        a.exitDialog.findViewById(R.id.btn_left).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void largePhotoIsSampledToTheScreenAndAnEmptyCutOutlivesTheScreen() throws Exception {
        // One colour, so the segmentation cuts it all away.
        Bitmap plain = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        // Written to a temp file as a PNG, so the activity decodes it from a path, as it does a
        // photo.
        File large = File.createTempFile("large", ".png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Host.setUp(true);
        ActivityController<CutCutActivity> screen = Robolectric.buildActivity(CutCutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CutCutActivity.class).putExtra("path", large.getPath()));
        // The controller is kept so that the screen can be destroyed after the save.
        CutCutActivity a = screen.setup().get();
        Host.waitFor(() -> a.workingBitmap != null && !a.loadingDialog.isShowing());
        // The screen is 320x470: halving once keeps both sides above it.
        assertEquals(800, a.workingBitmap.getWidth());
        a.saveButton.performClick();
        Host.waitFor(a::isFinishing);
        // Destroying the screen after the save must leave the handed-over bitmap usable: not
        // recycled, and with its centre cut away.
        screen.pause().stop().destroy();
        Bitmap cut = Activity_Create_Video.baseBitmap;
        assertFalse(cut.isRecycled());
        assertEquals(0, cut.getPixel(400, 300));
        large.delete();
    }

    @Test
    public void photoIsTurnedByExifAndAnUndecodableOneCloses() throws Exception {
        File turned = File.createTempFile("turned", ".jpg");
        Files.copy(new File(Host.SAMPLES, "photos/Camera/red_square.jpg").toPath(), turned.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // ROTATE_90 swaps the sides, so the 64x48 sample loads as 48x64.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        CutCutActivity a = open(turned.getPath());
        assertEquals(48, a.workingBitmap.getWidth());
        assertEquals(64, a.workingBitmap.getHeight());

        File bad = File.createTempFile("bad", ".jpg");
        // These text bytes decode as no image. open returns once the screen finishes, and the
        // toast gives the reason.
        Files.write(bad.toPath(), "not a photo".getBytes());
        CutCutActivity b = open(bad.getPath());
        assertTrue(b.isFinishing());
        assertEquals("Image may be corrupted", ShadowToast.getTextOfLatestToast());
        turned.delete();
        bad.delete();
    }
}
