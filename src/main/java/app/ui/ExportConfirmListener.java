/*
 * Flattens the editor's visible sticker views into one bitmap, cuts out the rectangle lying over
 * the video view, and scales it to the clip's pixel size. The result goes through a static field,
 * not the intent, so Activity_Progress has to read Activity_Create_Video.previewBitmap after it
 * starts. Both editors are read through parallel fields, chosen by a single instanceof test.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Progress;
import com.velsavel.video.background.activity.Activity_Create_Video_Portrait;

import sticker.StickerView;

import viewutil.ViewOffsetUtil;

/**
 * "Yes" of the export question in either editor. The stickers over the clip are drawn into
 * Activity_Create_Video.previewBitmap at the clip's own size, the overlay that Activity_Progress
 * lays on the clip from its top-left corner, and the export screen is started.
 */
public final class ExportConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExportConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any activity that is not the landscape editor is treated as the portrait one, so exactly
        // one of l and p is non-null below.
        boolean landscape = activity instanceof Activity_Create_Video;
        Activity_Create_Video l = landscape ? (Activity_Create_Video) activity : null;
        Activity_Create_Video_Portrait p = landscape ? null : (Activity_Create_Video_Portrait) activity;
        ViewGroup layer = landscape ? l.rel_bottom : p.editorBottomLayout;
        View video = landscape ? l.videoView : p.videoView;
        int width = landscape ? l.videoWidth : p.videoWidth;
        int height = landscape ? l.videoHeight : p.videoHeight;

        // The stickers alone, as laid out on screen.
        Bitmap screen = Bitmap.createBitmap(Math.max(1, layer.getWidth()), Math.max(1, layer.getHeight()), Bitmap.Config.ARGB_8888);
        // The screen bitmap is at least 1×1 even before layout, because createBitmap rejects a
        // zero size.
        Canvas canvas = new Canvas(screen);
        // Only direct children that are StickerView and VISIBLE are drawn; other children of the
        // layer, and hidden stickers, stay out of the overlay.
        for (int i = 0; i < layer.getChildCount(); i++) {
            View child = layer.getChildAt(i);
            if (child instanceof StickerView && child.getVisibility() == View.VISIBLE) {
                canvas.save();
                // A view draws in its own coordinates, so the canvas is moved to the child's place
                // in the layer and restored afterwards, keeping one sticker's shift from carrying
                // over to the next.
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        // The part over the video, scaled to the clip's size.
        int left = ViewOffsetUtil.getLeftOffset(video) - ViewOffsetUtil.getLeftOffset(layer);
        int top = ViewOffsetUtil.getTopOffset(video) - ViewOffsetUtil.getTopOffset(layer);
        Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The source is the video's on-screen box in layer coordinates and the destination is the
        // whole clip; for example, a 540×304 view over a 1920×1080 clip is scaled about 3.56
        // across and 3.55 down, each axis separately.
        new Canvas(preview).drawBitmap(screen, new Rect(left, top, left + video.getWidth(), top + video.getHeight()), new Rect(0, 0, width, height), null);
        Activity_Create_Video.previewBitmap = preview;

        Intent intent = new Intent(activity, Activity_Progress.class);
        // The extra keys are plain strings the receiver must match; the two editors keep the
        // current path under different field names.
        intent.putExtra("currentVideoPath", landscape ? l.currentVideoPath : p.selectedVideoMediaFilePath);
        intent.putExtra("videoPath", landscape ? l.videoPath : p.videoPath);
        intent.putExtra("toatalSecond", landscape ? l.videoDuration : p.videoDuration);
        activity.startActivity(intent);
    }
}
