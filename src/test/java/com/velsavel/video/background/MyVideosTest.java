/*
 * Robolectric tests for VideoCreationActivity, the list of exported clips in AppStorage.outputDir.
 * setUp empties that folder and creates two clips of the same size but different lengths, then
 * sets the first clip's modified time a minute before the second's. open scans the folder into the
 * media store before building the activity, so the files present at that moment are what the list
 * shows. The tests check order, titles, duration text and thumbnails, opening the player and
 * coming back, deleting a row after confirmation, and the empty view when the folder has no clips.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import ba.AppStorage;

import com.velsavel.video.background.activity.PlayVideoActivity;
import com.velsavel.video.background.activity.VideoCreationActivity;

import device.ContentServer;
import device.MediaStoreProvider;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {
    private Application app;
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        app = Host.setUp(true);
        // Clearing the folder first keeps clips from earlier tests out of the list.
        AppStorage.deleteFile(AppStorage.outputDir);
        older = ContentServer.makeClip(new File(AppStorage.outputDir, "VideoFrame_240101120000.mp4"), 320, 180, 1);
        newer = ContentServer.makeClip(new File(AppStorage.outputDir, "VideoFrame_240102120000.mp4"), 320, 180, 2);
        // A 60000 ms gap gives the two clips clearly different modified times.
        older.setLastModified(newer.lastModified() - 60000);
    }

    private VideoCreationActivity open() {
        // The scan must come before the activity is built, or the new or removed files would not
        // be reflected in the list.
        MediaStoreProvider.scan(app, AppStorage.outputDir);
        return Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
    }

    private static String titles(VideoCreationActivity list) {
        StringBuilder text = new StringBuilder();
        for (View title : Host.views(list.recyclerView, R.id.pub_txt_list_item_video_title)) {
            text.append(((TextView) title).getText()).append(' ');
        }
        // Titles are joined with spaces, and trim drops the one left after the last title.
        return text.toString().trim();
    }

    @Test
    public void listsExportsNewestFirstAndTapOpensThePlayer() throws Exception {
        VideoCreationActivity list = open();
        // The newer clip comes first, and titles omit the file extension.
        assertEquals("VideoFrame_240102120000 VideoFrame_240101120000", titles(list));
        TextView duration = (TextView) Host.views(list.recyclerView, R.id.pub_txt_list_item_video_duration).get(0);
        // The top row is the two-unit clip, shown as minutes and seconds, "00:02".
        assertEquals("00:02", duration.getText().toString());
        for (View thumb : Host.views(list.recyclerView, R.id.pub_img_list_item_video_thumb)) {
            // Thumbnails arrive later, so each one is waited for before its bitmap is checked
            // against the 320x180 clips.
            Host.waitFor(() -> ((ImageView) thumb).getDrawable() != null);
            Bitmap frame = ((BitmapDrawable) ((ImageView) thumb).getDrawable()).getBitmap();
            assertEquals("320x180", frame.getWidth() + "x" + frame.getHeight());
        }

        Host.views(list.recyclerView, R.id.view_list_item_video_click).get(0).performClick();
        Host.idle();
        // The start is read from the application's shadow, and the first row's path arrives in
        // EXTRA_TEXT.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), started.getStringExtra(Intent.EXTRA_TEXT));

        // Back from that player returns to this list.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, started).setup().get();
        // Back in the player starts the list activity again.
        player.onBackPressed();
        assertEquals(VideoCreationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndItsFile() {
        VideoCreationActivity list = open();
        // The same adapter set again keeps one observer, and the list still follows it.
        list.recyclerView.setAdapter(list.recyclerView.getAdapter());
        Toolbar menu = (Toolbar) Host.views(list.recyclerView, R.id.pub_list_item_video_toolbar).get(0);
        // The delete action reports it was handled and only asks for confirmation; the file
        // remains until the positive button is pressed.
        assertTrue(menu.getMenu().performIdentifierAction(R.id.action_delete, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(newer.exists());

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Only the chosen row's file is removed, and the list is left with the older title.
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("VideoFrame_240101120000", titles(list));
    }

    @Test
    public void withNoVideosTheEmptyViewShowsAndCloseLeaves() {
        // The folder filled by setUp is emptied again before open, so the list starts with no
        // clips.
        AppStorage.deleteFile(AppStorage.outputDir);
        VideoCreationActivity list = open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear_list_empty).getVisibility());
        // With no clips the empty view shows in place of the list, and the close button finishes
        // the screen.
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        list.findViewById(R.id.img_close).performClick();
        Host.idle();
        assertTrue(list.isFinishing());
    }
}
