/*
 * End-to-end Robolectric tests of the landscape editor, Activity_Create_Video, run against Host's
 * local server of sample clips. The static helpers take views and menu indices as parameters, so
 * CreateVideoPortraitTest runs the same flows on its layout. The usual path is to cache or serve a
 * template clip, open the editor with template(), drive the ray menu through menu(), and answer
 * the started activity with receiveResult. The test then checks stickers, players and the export
 * intent. Touches go to the activity itself, so they pass through its own touch routing, and
 * Host.idle or Host.waitFor let queued and background work finish before assertions.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Progress;
import com.velsavel.video.background.activity.MainActivity;
import com.velsavel.video.background.activity.MusicSelectionActivity;
import com.zalletor.gallery.proexample.GlobalAppData;
import com.zalletor.gallery.proexample.PhotoSelectionActivity;

import app.videodownload.VideoDownloadDialog;

import ba.AppStorage;

import downloadcore.DownloadQueue;

import executors.ExecutorHolder;

import ha.MusicItem;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sticker.StickerView;

import viewutil.ViewOffsetUtil;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoTest {
    /**
     * Base of the served clips' addresses; template names are appended to it, and the editors
     * report the result as videoPath.
     */
    static final String CLIPS = "http://localhost:" + Host.PORT + "/clips/";
    /**
     * The photo behind every sticker; its cropped size is asserted as 32x24.
     */
    static final File RED = new File(Host.SAMPLES, "photos/Camera/red_square.jpg");
    /**
     * The sample track, whose player length is expected within 100 ms of 3000.
     */
    static final File TONE = new File(Host.SAMPLES, "music/Tone.mp3");

    @Before
    public void setUp() throws Exception {
        Host.setUp(true);
    }

    /** The launch the main screen makes for a template clip. */
    static Intent template(Class<?> editor, String name, int width, int height) {
        // The extra keys are the ones the editors read. File_Name is also the name cache() writes,
        // which is how a cached clip is matched.
        return new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("video_medium", CLIPS + name)
                .putExtra("video_width_medium", width).putExtra("video_height_medium", height).putExtra("File_Name", name);
    }

    /** A copy of a served clip already in the app folder. */
    static File cache(String name) throws Exception {
        File file = new File(AppStorage.getAppDirectory(RuntimeEnvironment.getApplication()), name);
        // Files.copy without a replace option fails when the target exists, so a name can be
        // cached only once per test.
        Files.copy(new File(Host.SERVED, "clips/" + name).toPath(), file.toPath());
        return file;
    }

    /** Clicks a ray menu item and answers the activity it opens for a result. */
    static Intent menu(Activity editor, ViewGroup items, int index, Class<?> expected, int requestCode) {
        // Host.idle runs before the start is read, since the click's action is queued through
        // ActionLauncher and runs from its ad callback, not inside performClick.
        items.getChildAt(index).performClick();
        Host.idle();
        // getNextStartedActivityForResult consumes the entry, so consecutive menu calls each see
        // their own start.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    static StickerView addPhoto(Activity editor, ViewGroup items, ViewGroup layer) {
        // 2040 is the request code that PhotoSelectionAction passes; the result stands for a
        // picker tap returning the red photo's path in imgUrl.
        Intent request = menu(editor, items, 0, PhotoSelectionActivity.class, 2040);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("imgUrl", RED.getPath()));
        Host.idle();
        // The new sticker is taken as the layer's last child, so stickers must be appended on top.
        StickerView sticker = (StickerView) layer.getChildAt(layer.getChildCount() - 1);
        Bitmap b = sticker.stickerBitmap;
        // The white around the red 32x24 square is cut away and cropped off, its last row and column kept.
        assertTrue(isRed(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)) && Color.alpha(b.getPixel(1, 1)) == 255);
        // foregroundBitmap holds the crop at the square's own size.
        assertEquals(32, MainActivity.foregroundBitmap.getWidth());
        assertEquals(24, MainActivity.foregroundBitmap.getHeight());
        return sticker;
    }

    static boolean isRed(int p) {
        // Loose thresholds tolerate JPEG noise and filtering: pure red (255, 0, 0) passes, white
        // fails on green, and any transparency fails.
        return Color.red(p) > 200 && Color.green(p) < 60 && Color.alpha(p) == 255;
    }

    static void tap(Activity editor, ViewGroup layer, StickerView sticker) {
        RectF r = sticker.getContentRect();
        // getContentRect is relative to the layer, so adding the layer's window offset turns its
        // centre into the activity's touch coordinates.
        float x = ViewOffsetUtil.getLeftOffset(layer) + r.centerX(), y = ViewOffsetUtil.getTopOffset(layer) + r.centerY();
        // Down and up at the same point and time make a tap with no drag.
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Export, Yes: Activity_Progress starts with the clip and the sticker layer at the clip's size. */
    static Intent export(Activity editor, View exportButton, int width, int height) {
        exportButton.performClick();
        // The export asks for confirmation first; the latest alert dialog's positive button
        // confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Progress.class.getName(), started.getComponent().getClassName());
        // The portrait flow is also checked against this static field of Activity_Create_Video.
        Bitmap preview = Activity_Create_Video.previewBitmap;
        assertEquals(width, preview.getWidth());
        assertEquals(height, preview.getHeight());
        boolean red = false;
        // Every pixel is scanned, 57,600 for 320x180; a single red pixel is enough to show the
        // sticker was drawn.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int p = preview.getPixel(x, y);
                red |= isRed(p);
                // No selection frame (white) is drawn into the overlay.
                assertFalse(Color.alpha(p) > 0 && Color.green(p) > 200);
            }
        }
        assertTrue(red);
        return started;
    }

    @Test
    public void cachedClipPhotoStickerExport() throws Exception {
        File clip = cache("Popular1.mp4");
        Activity_Create_Video editor = Robolectric.buildActivity(Activity_Create_Video.class,
                template(Activity_Create_Video.class, "Popular1.mp4", 320, 180)).setup().get();
        // Lets work posted during setup finish before checking that no download dialog was made.
        Host.idle();
        assertNull(editor.downloadDialogFragment);
        assertEquals(clip.getPath(), shadowOf(editor.videoView).getVideoPath());
        Host.prepare(editor.videoView);
        // In this layout the clip's sound plays through backgroundMusicPlayer and loops.
        assertTrue(editor.backgroundMusicPlayer.isPlaying() && editor.backgroundMusicPlayer.isLooping());

        StickerView sticker = addPhoto(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.rel_bottom);
        // A tap on the sticker selects it, which shows as focusable and opens the photo effect
        // panel.
        tap(editor, editor.rel_bottom, sticker);
        assertTrue(sticker.isFocusable());
        assertEquals(View.VISIBLE, editor.photoEffect.getVisibility());

        Intent progress = export(editor, editor.export, 320, 180);
        assertEquals(clip.getPath(), progress.getStringExtra("currentVideoPath"));
        assertEquals(CLIPS + "Popular1.mp4", progress.getStringExtra("videoPath"));
        // toatalSecond must be 2 for this clip.
        assertEquals(2f, progress.getFloatExtra("toatalSecond", 0), 0f);
    }

    @Test
    public void downloadErrorShowsRetryThatDownloadsAndPlays() throws Exception {
        // A unique name guarantees that neither a served nor a cached file exists, so the first
        // download fails.
        String name = "Later" + System.nanoTime() + ".mp4";
        File served = new File(Host.SERVED, "clips/" + name);
        try {
            Activity_Create_Video editor = Robolectric.buildActivity(Activity_Create_Video.class,
                    template(Activity_Create_Video.class, name, 320, 180)).setup().get();
            VideoDownloadDialog dialog = editor.downloadDialogFragment;
            assertTrue(dialog.getDialog().isShowing());
            // The failure arrives from background work, so the retry button is polled for.
            Host.waitFor(() -> dialog.retryButton.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, dialog.cancelButton.getVisibility());

            // Only now is the clip served, so the retry can succeed.
            Files.copy(new File(Host.SERVED, "clips/Popular2.mp4").toPath(), served.toPath());
            dialog.retryButton.performClick();
            // The retry button hides at once on click, before the download ends.
            assertEquals(View.GONE, dialog.retryButton.getVisibility());
            Host.waitFor(() -> editor.currentVideoPath != null);
            File clip = new File(AppStorage.getAppDirectory(editor), name);
            assertEquals(clip.getPath(), shadowOf(editor.videoView).getVideoPath());
            // Equal length shows that the whole file arrived, and the next check shows that no
            // temp file is left behind.
            assertEquals(served.length(), clip.length());
            assertFalse(new File(dialog.downloader.getTempPath()).exists());
            assertFalse(dialog.getDialog().isShowing());
        } finally {
            // Deleting the served copy leaves the shared served folder as it was for other tests.
            served.delete();
        }
    }

    @Test
    public void cancelStopsQueuedDownloadAndClosesDialog() throws Exception {
        // Port 0 takes any free port on loopback with a backlog of 1; the thread below accepts one
        // connection only.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Answers the first request with 404 and leaves the next one waiting.
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    // An empty 404 makes the first download fail quickly, which brings up the
                    // retry and cancel buttons.
                    socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            Intent intent = template(Activity_Create_Video.class, "Slow.mp4", 320, 180)
                    .putExtra("video_medium", "http://127.0.0.1:" + server.getLocalPort() + "/Slow.mp4");
            Activity_Create_Video editor = Robolectric.buildActivity(Activity_Create_Video.class, intent).setup().get();
            VideoDownloadDialog dialog = editor.downloadDialogFragment;
            Host.waitFor(() -> dialog.cancelButton.getVisibility() == View.VISIBLE);
            dialog.retryButton.performClick();
            // The retry queues exactly one request, which stays pending because no second
            // connection is accepted.
            assertEquals(1, DownloadQueue.getInstance().requests.size());
            dialog.cancelButton.performClick();
            // Cancel removes the queued request as well as closing the dialog.
            assertTrue(DownloadQueue.getInstance().requests.isEmpty());
            assertFalse(dialog.getDialog().isShowing());
        }
        // The server is gone, so the cancelled download's connection fails and its task ends.
        Host.waitFor(() -> ((ThreadPoolExecutor) ExecutorHolder.getInstance().executorSupplier.forDownloadTasks).getActiveCount() == 0);
        // No partial temp file is left for the cancelled name.
        assertFalse(new File(AppStorage.getAppDirectory(RuntimeEnvironment.getApplication()), ".temp/Slow.mp4").exists());
    }

    /** A finger on the view's middle row: down at from, moved to to (fractions of its width), up there. */
    static void touch(Activity editor, View view, float from, float to) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Uses the screen location and the view's vertical middle. With from 0.5 and to 0 on a 200
        // px slider, the finger goes from x + 100 to x + 0.
        float y = at[1] + view.getHeight() / 2f;
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + from * view.getWidth(), y, 0));
        // Event times of 0, 10 and 20 ms keep the down, move and up in order.
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, at[0] + to * view.getWidth(), y, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, at[0] + to * view.getWidth(), y, 0));
        // Lets handlers posted by the gesture run before the caller asserts.
        Host.idle();
    }

    /**
     * By touch: the sticker, temperature, the slider to its left end and Cancel give the unfiltered
     * pixels back; the sticker again, the slider to its right end and Apply keep the filtered ones,
     * also when it is selected once more. Then an unreadable photo: the toast, no progress dialog left,
     * no sticker added.
     */
    static void filterByTouchAndPickUnreadable(Activity editor, ViewGroup items, ViewGroup layer, StickerView sticker,
            View temperature, SeekBar slider, View cancel, View apply, View panel) throws IOException {
        tap(editor, layer, sticker);
        // The pixels before any filter; later checks compare the centre pixel against this bitmap.
        Bitmap base = sticker.stickerBitmap;
        int x = base.getWidth() / 2, y = base.getHeight() / 2;
        touch(editor, temperature, .5f, .5f);
        touch(editor, slider, .5f, 0f);
        // A drag to the left end must set the progress to 0 and already change the pixels, before
        // Cancel or Apply.
        assertEquals(0, slider.getProgress());
        assertNotEquals(base.getPixel(x, y), sticker.stickerBitmap.getPixel(x, y));
        touch(editor, cancel, .5f, .5f);
        // Cancel restores the exact centre pixel.
        assertEquals(base.getPixel(x, y), sticker.stickerBitmap.getPixel(x, y));
        assertEquals(View.INVISIBLE, panel.getVisibility());

        tap(editor, layer, sticker);
        assertEquals(View.VISIBLE, panel.getVisibility());
        touch(editor, slider, .5f, 1f);
        // Recorded before Apply; it must still match after reselection, so Apply keeps the
        // previewed result as it is.
        int filtered = sticker.stickerBitmap.getPixel(x, y);
        assertNotEquals(base.getPixel(x, y), filtered);
        touch(editor, apply, .5f, .5f);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        tap(editor, layer, sticker);
        // Reselecting neither reruns nor resets the filter.
        assertEquals(filtered, sticker.stickerBitmap.getPixel(x, y));

        File broken = new File(editor.getCacheDir(), "broken.jpg");
        // Text bytes saved as a .jpg, which no image decoder accepts.
        Files.write(broken.toPath(), "not a picture".getBytes());
        // The child count before the attempt; it must not grow.
        int stickers = layer.getChildCount();
        Intent request = menu(editor, items, 0, PhotoSelectionActivity.class, 2040);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("imgUrl", broken.getPath()));
        Host.idle();
        assertEquals(editor.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(stickers, layer.getChildCount());
    }

    @Test
    public void effectPanelByTouchAndUnreadablePhoto() throws Exception {
        cache("Nature1.mp4");
        Activity_Create_Video editor = Robolectric.buildActivity(Activity_Create_Video.class,
                template(Activity_Create_Video.class, "Nature1.mp4", 320, 180)).setup().get();
        StickerView sticker = addPhoto(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.rel_bottom);
        filterByTouchAndPickUnreadable(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.rel_bottom, sticker, editor.ivchangetemperature,
                editor.slider, editor.cancelFillter, editor.applyFillter, editor.photoEffect);
        // Checked at the end, so it is the label left by the last drag, to the slider's right end,
        // and Apply.
        assertEquals("6", editor.tvSlider.getText().toString());
    }

    /** The ray menu's music item, then the music screen handing back a track while the editor is stopped. */
    static void chooseMusic(ActivityController<? extends Activity> controller, ViewGroup items, int index, File file) {
        Intent request = menu(controller.get(), items, index, MusicSelectionActivity.class, 101);
        // Pausing and stopping the editor before the result keeps the order of a real return from
        // a covering screen; restarting afterwards runs the editor's return path with the new
        // track.
        controller.pause().stop();
        MusicItem track = new MusicItem();
        track.path = file.getPath();
        track.duration = 3000;
        // The track goes through the shared GlobalAppData.instance.mediaInfo; the result intent
        // itself is empty.
        GlobalAppData.instance.mediaInfo = track;
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        controller.restart().start().resume();
    }

    /** A track that can't be opened, picked after the sample one: the sample's player is let go, none is left. */
    static void chooseUnreadableMusic(ActivityController<? extends Activity> controller, ViewGroup items, int index,
            MediaPlayer first) throws IOException {
        // Text bytes saved as an .mp3, so the player cannot open it.
        File broken = new File(controller.get().getCacheDir(), "broken.mp3");
        Files.write(broken.toPath(), "not a track".getBytes());
        chooseMusic(controller, items, index, broken);
        // END is the shadow state after release, so the earlier player was released, not just
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /** Two photos on one spot: a tap selects the top one, and its edit corner keeps it selected. */
    static void overlappingStickersKeepTheTopOne(Activity editor, ViewGroup items, ViewGroup layer) {
        StickerView lower = addPhoto(editor, items, layer);
        // The same photo is added twice, so both stickers cover the same rectangle.
        StickerView top = addPhoto(editor, items, layer);
        tap(editor, layer, top);
        assertTrue(top.isFocusable() && !lower.isFocusable());
        RectF r = top.getContentRect();
        // A point 2 px inside the top-right corner of the top sticker's content, which also lies
        // over the lower sticker.
        float x = ViewOffsetUtil.getLeftOffset(layer) + r.right - 2, y = ViewOffsetUtil.getTopOffset(layer) + r.top + 2;
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The corner tap must not pass the selection to the lower sticker.
        assertTrue(top.isFocusable() && !lower.isFocusable());
    }

    @Test
    public void chosenMusicLoopsOnReturn() throws Exception {
        cache("Love1.mp4");
        ActivityController<Activity_Create_Video> controller = Robolectric.buildActivity(Activity_Create_Video.class,
                template(Activity_Create_Video.class, "Love1.mp4", 320, 180)).setup();
        Activity_Create_Video editor = controller.get();
        // Index 2 is the music item in this layout, while it is index 1 in the portrait one.
        chooseMusic(controller, (ViewGroup) editor.rayMenu.getChildAt(0), 2, TONE);
        assertTrue(editor.appData.initialized);
        // Here the chosen music plays through audioPlayer, and the clip's sound through
        // backgroundMusicPlayer.
        assertTrue(editor.audioPlayer.isPlaying() && editor.audioPlayer.isLooping());
        assertEquals(3000, editor.audioPlayer.getDuration(), 100);
        chooseUnreadableMusic(controller, (ViewGroup) editor.rayMenu.getChildAt(0), 2, editor.audioPlayer);
        // An unreadable track leaves no music player at all.
        assertNull(editor.audioPlayer);
        overlappingStickersKeepTheTopOne(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.rel_bottom);
    }
}
