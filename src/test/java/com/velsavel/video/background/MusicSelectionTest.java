/*
 * Robolectric tests for MusicSelectionActivity: device tracks come from the media store, online
 * tracks are downloaded into a cache folder, a tapped track plays through the activity's
 * MediaPlayer, and Done saves the track and returns it. The helpers find a list row by its text,
 * read the latest alert dialog's message, and run Done and check the saved result in
 * GlobalAppData.instance.mediaInfo. Downloads, saves and error dialogs appear some time after the
 * click, so the tests wait with Host.waitFor before asserting. Other cases cover a result too
 * short to keep, an unwritable destination folder and an empty media store.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.velsavel.video.background.activity.MusicSelectionActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import device.ContentServer;
import device.MediaStoreProvider;

import ha.MusicItem;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MusicSelectionTest {

    private static MusicSelectionActivity open() {
        return Robolectric.buildActivity(MusicSelectionActivity.class).setup().get();
    }

    // The list row showing the file name.
    private static View row(Activity a, int list, String name) {
        // Host.withText finds the row under the given list that shows the name, so tests tap rows
        // by file name instead of by position.
        return Host.withText(a.findViewById(list), name);
    }

    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Gives an empty string when no dialog is shown yet, so the polling conditions can compare
        // with equals without a null check.
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    // Done: the whole track is cut to a new file in the media store and handed back as mediaInfo.
    private static void done(MusicSelectionActivity a, File source, int durationMs) throws InterruptedException {
        a.findViewById(R.id.txt_done).performClick();
        // Saving finishes the activity later, so the checks wait for isFinishing first.
        Host.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent().getData());
        MusicItem music = GlobalAppData.instance.mediaInfo;
        assertTrue(new File(music.path).isFile());
        assertEquals(durationMs, music.duration);
        // The saved file's own length must be within 100 ms of the source, so a truncated or empty
        // output fails even when the recorded duration matches.
        assertEquals(Host.durationMs(source.getPath()), Host.durationMs(music.path), 100);
    }

    @Test
    public void chosenDeviceTrackIsHandedBack() throws Exception {
        Host.setUp(true);
        MusicSelectionActivity a = open();
        row(a, R.id.recycler_device, "Tone.mp3").performClick();
        // The player is kept so the second tap can be checked against the same instance.
        MediaPlayer player = a.mediaPlayer;
        assertTrue(player.isPlaying());
        // Tapping the selected track again keeps it playing, not restarted.
        row(a, R.id.recycler_device, "Tone.mp3").performClick();
        assertSame(player, a.mediaPlayer);
        done(a, new File(Host.SAMPLES, "music/Tone.mp3"), 3000);
        // Opened again after the save, it lists the device tracks and plays one.
        MusicSelectionActivity again = open();
        row(again, R.id.recycler_device, "Tone.mp3").performClick();
        assertTrue(again.mediaPlayer.isPlaying());
    }

    @Test
    public void labelSwitchesListsAndPauses() throws Exception {
        Host.setUp(true);
        MusicSelectionActivity a = open();
        row(a, R.id.recycler_device, "Tone.mp3").performClick();
        TextView label = a.findViewById(R.id.txt_online_offline);
        // The first click shows the online list under the label "Offline" and pauses the device
        // track; the second click restores the device list.
        label.performClick();
        assertEquals("Offline", label.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.linear_main_device).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_main_online).getVisibility());
        assertFalse(a.mediaPlayer.isPlaying());
        label.performClick();
        assertEquals("Online", label.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_main_device).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linear_main_online).getVisibility());
    }

    @Test
    public void onlineTrackIsDownloadedThenPlayedFromCache() throws Exception {
        Host.setUp(true);
        MusicSelectionActivity a = open();
        a.findViewById(R.id.txt_online_offline).performClick();
        row(a, R.id.recycler_online, "Online1.mp3").performClick();
        File cached = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VideoFrame/Online1.mp3");
        // Nothing plays until the download ends, so the player is still null straight after the
        // tap.
        assertNull(a.mediaPlayer);
        Host.waitFor(() -> a.mediaPlayer != null);
        // When the player exists, musicPath points at the cached copy and its size matches the
        // served file byte for byte.
        assertEquals(cached.getAbsolutePath(), a.musicPath);
        assertEquals(new File(Host.SERVED, "music/Online1.mp3").length(), cached.length());
        // The cached copy plays at once.
        row(a, R.id.recycler_online, "Online1.mp3").performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        done(a, cached, 4000);
    }

    @Test
    public void tooSmallResultIsDeletedAndFailedWriteIsShown() throws Exception {
        Application app = Host.setUp(true);
        // A very short tone is made and its folder scanned into the media store so it appears in
        // the device list.
        File blip = ContentServer.makeTone(new File(Environment.getExternalStorageDirectory(), "short/Blip.wav"), 0.002);
        MediaStoreProvider.scan(app, blip.getParentFile());
        MusicSelectionActivity a = open();
        row(a, R.id.recycler_device, "Blip.wav").performClick();
        a.findViewById(R.id.txt_done).performClick();
        Host.waitFor(() -> dialogMessage().equals(a.getString(R.string.too_small_error)));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VideoFrame");
        // The too-short output was deleted, so the destination folder is left empty and the screen
        // stays open.
        assertEquals(0, dir.list().length);
        assertFalse(a.isFinishing());

        // A destination that cannot be written shows the write error.
        assertTrue(dir.delete() && dir.createNewFile());
        row(a, R.id.recycler_device, "Tone.mp3").performClick();
        a.findViewById(R.id.txt_done).performClick();
        Host.waitFor(() -> dialogMessage().equals(a.getString(R.string.write_error)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void noTrackDialogClosesScreen() throws Exception {
        // Only the media provider is set up here, with no Host.setUp, so the store has no tracks
        // and the dialog appears as soon as the screen opens.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MusicSelectionActivity a = open();
        assertEquals(a.getString(R.string.no_music_found), dialogMessage());
        // Its positive button closes the screen once queued work has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(a.isFinishing());
    }
}
