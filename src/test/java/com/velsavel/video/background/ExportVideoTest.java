/*
 * Runs the export screen end to end over a real 320x180 clip, with ffmpeg doing the work, and
 * checks the output with ffprobe and a decoded frame. setUp resets the host, makes the clip and
 * sets the overlay bitmap. Each test then sets the music choice in GlobalAppData, starts
 * Activity_Progress through export and waits for it to finish. The output path travels on as
 * EXTRA_TEXT in the intent that starts PlayVideoActivity, and the player and share checks pick it
 * up from there.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Progress;
import com.velsavel.video.background.activity.MainActivity;
import com.velsavel.video.background.activity.PlayVideoActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import ba.AppStorage;

import device.ContentServer;

import ha.MusicItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExportVideoTest {
    /**
     * The application from Host.setUp, used for intents, strings and the next started activity.
     */
    private Application app;
    /**
     * The clip to export; the failure test overwrites it with text.
     */
    private File clip;

    @Before
    public void setUp() throws Exception {
        app = Host.setUp(true);
        // A space in the name stays within its one FFmpeg argument.
        clip = ContentServer.makeClip(new File(app.getExternalCacheDir(), "my clip.mp4"), 320, 180, 2);
        // Registers the clip's measured duration with MediaMetadataRetriever, under both its path
        // and its file URI.
        Host.describe(clip);
        // The stickers' overlay: a red block in the top-left corner, transparent elsewhere.
        Bitmap preview = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        // Fills an 80x60 block with opaque red, written at (0, 0) with a row stride of 80.
        int[] red = new int[80 * 60];
        Arrays.fill(red, Color.RED);
        preview.setPixels(red, 0, 80, 0, 0, 80, 60);
        Activity_Create_Video.previewBitmap = preview;
    }

    private Activity_Progress export(float seconds) {
        // The output length goes in as a float number of seconds under toatalSecond; videoPath is
        // left empty.
        Intent intent = new Intent(app, Activity_Progress.class).putExtra("currentVideoPath", clip.getPath())
                .putExtra("videoPath", "").putExtra("toatalSecond", seconds);
        return Robolectric.buildActivity(Activity_Progress.class, intent).setup().get();
    }

    /** The track the music screen hands back. */
    private static void chooseMusic(String path, int durationMs) {
        // A test that wants no music sets initialized back to false after this call, or instead of
        // it.
        GlobalAppData.instance.initialized = true;
        GlobalAppData.instance.mediaInfo = new MusicItem();
        GlobalAppData.instance.mediaInfo.path = path;
        // Duration is in milliseconds; 0 is a track of unknown length.
        GlobalAppData.instance.mediaInfo.duration = durationMs;
    }

    @Test
    public void exportOverlaysThePreviewAndOpensThePlayer() throws Exception {
        GlobalAppData.instance.initialized = false;
        // With backPressFalseMode set, pressing back during the export only shows a toast, and the
        // screen stays open.
        GlobalAppData.instance.backPressFalseMode = true;
        Activity_Progress progress = export(2f);
        progress.onBackPressed();
        assertEquals(app.getString(R.string.video_craetion_msg_back), ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isFinishing());
        // The percentage must have moved off zero by the time the export finishes.
        Host.waitFor(progress::isFinishing);
        String percent = ((TextView) progress.findViewById(R.id.txt_videopercentage)).getText().toString();
        assertTrue(percent, percent.matches("[1-9]\\d*%"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        String out = started.getStringExtra(Intent.EXTRA_TEXT);
        // The output is named VideoFrame_ followed by twelve digits.
        assertTrue(out.matches(".*/VideoFrame_\\d{12}\\.mp4"));
        // With no music, the output keeps the 2-second total, within 100 ms.
        assertEquals(2000, Host.durationMs(out), 100);
        // AppStorage.previewImageFile no longer exists once the export is done.
        assertFalse(AppStorage.previewImageFile.exists());
        File frame = new File(app.getExternalCacheDir(), "frame.png");
        // Extracts the frame at 1 s as a PNG, so its pixels can be read with ImageIO.
        Host.run("ffmpeg", "-y", "-v", "error", "-ss", "1", "-i", out, "-frames:v", "1", frame.getPath());
        BufferedImage image = ImageIO.read(frame);
        int overlay = image.getRGB(20, 20);
        int clipColour = image.getRGB(250, 150);
        // getRGB packs the colour as ARGB, so >>16 gives red, >>8 gives green and the low byte
        // gives blue. (20, 20) lies inside the 80x60 red block and must be red. (250, 150) lies
        // outside it and must show the clip's own blue-heavy colour.
        assertTrue(Integer.toHexString(overlay), (overlay >> 16 & 255) > 200 && (overlay >> 8 & 255) < 60);
        assertTrue(Integer.toHexString(clipColour), (clipColour & 255) > 150 && (clipColour >> 16 & 255) < 100);

        // The player plays the export's media-store row in a loop, without the rate dialog once
        // rated; close goes to the main screen.
        app.getSharedPreferences("SP_RATE_LIBRARY", 0).edit().putBoolean("SP_KEY_RATE_APP", false).commit();
        // Reset so that a dialog from an earlier screen can't satisfy the null check below.
        ShadowAlertDialog.reset();
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, started).setup().get();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(player.player.source.looping);
        // The player is given the export's media-store URI, under authority media, not its raw
        // path.
        assertEquals("media", player.player.source.uri.getAuthority());
        player.findViewById(R.id.img_close).performClick();
        assertTrue(player.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void musicIsLoopedUnderTheVideoAndCutAtTheTotalLength() throws Exception {
        chooseMusic(new File(Host.SAMPLES, "music/Tone.mp3").getPath(), 3000);
        // A 3-second track under a 1.5-second export gives both streams, and the output is cut to
        // 1500 ms.
        Host.waitFor(export(1.5f)::isFinishing);
        String out = shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // probe prints one codec type per line, in stream order.
        assertEquals("video\naudio", Host.probe("stream=codec_type", out));
        assertEquals(1500, Host.durationMs(out), 100);

        // A track of unknown length is taken once.
        chooseMusic(new File(Host.SAMPLES, "music/Tone.mp3").getPath(), 0);
        // With duration 0, the track is still mixed in.
        Host.waitFor(export(1.5f)::isFinishing);
        out = shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("video\naudio", Host.probe("stream=codec_type", out));
    }

    @Test
    public void aFailedFfmpegRunShowsTheToastAndCloses() throws Exception {
        // A music path that doesn't exist makes an ffmpeg run fail, so the screen shows the toast
        // and starts no player.
        chooseMusic(clip.getPath() + ".missing", 3000);
        Host.waitFor(export(2f)::isFinishing);
        assertEquals("Device Does not Support. Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // A damaged clip fails the overlay pass, after the music step and with no music alike.
        Files.write(clip.toPath(), "not a video".getBytes());
        for (boolean music : new boolean[] {true, false}) {
            chooseMusic(new File(Host.SAMPLES, "music/Tone.mp3").getPath(), 3000);
            // chooseMusic sets initialized to true, so this line decides whether the music step
            // runs before the overlay pass.
            GlobalAppData.instance.initialized = music;
            // Reset so that each round checks its own toast rather than the previous round's.
            ShadowToast.reset();
            Host.waitFor(export(2f)::isFinishing);
            assertEquals("Device Does not Support. Please Try Again", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void shareButtonsSendTheFileToEachAppOrAnyApp() {
        // With backPressFalseMode off, the player shows an alert dialog when it opens.
        GlobalAppData.instance.backPressFalseMode = false;
        Intent intent = new Intent(app, PlayVideoActivity.class).putExtra(Intent.EXTRA_TEXT, clip.getPath());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        player.findViewById(R.id.share_img_whatsApp).performClick();
        // The started intent wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The stream is a content URI under the app's provider authority, with the absolute path
        // appended. The path is encoded but keeps its slashes, so the space in my clip.mp4 becomes
        // %20.
        assertEquals(Uri.parse("content://com.velsavel.video.background.provider" + Uri.encode(clip.getAbsolutePath(), "/")),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        player.findViewById(R.id.share_img_all).performClick();
        send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing to any app sets no package and sends the media-store URI instead of the provider
        // one.
        assertEquals(null, send.getPackage());
        assertEquals(player.videoUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("media", player.videoUri.getAuthority());
    }
}
