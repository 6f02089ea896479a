/*
 * Robolectric tests of the portrait editor that reuse CreateVideoTest's static flows. They pass
 * the portrait screen's own views, such as editorBottomLayout, temperatureButton and sliderBar, so
 * one helper serves both layouts. Each clip is copied into the app folder before the editor opens,
 * so the template is found locally. In this layout the ray menu's music item is index 1, the
 * clip's sound plays through videoAudioPlayer, and chosen music plays through musicPlayer.
 */
package com.velsavel.video.background;

import static com.velsavel.video.background.CreateVideoTest.CLIPS;
import static com.velsavel.video.background.CreateVideoTest.addPhoto;
import static com.velsavel.video.background.CreateVideoTest.cache;
import static com.velsavel.video.background.CreateVideoTest.chooseMusic;
import static com.velsavel.video.background.CreateVideoTest.chooseUnreadableMusic;
import static com.velsavel.video.background.CreateVideoTest.export;
import static com.velsavel.video.background.CreateVideoTest.filterByTouchAndPickUnreadable;
import static com.velsavel.video.background.CreateVideoTest.overlappingStickersKeepTheTopOne;
import static com.velsavel.video.background.CreateVideoTest.template;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.velsavel.video.background.activity.Activity_Create_Video_Portrait;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoPortraitTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp(true);
    }

    /**
     * Runs the full setup lifecycle with the same extras the main screen sends; width and height
     * are the clip size that the export preview must match.
     */
    static ActivityController<Activity_Create_Video_Portrait> open(String name, int width, int height) {
        return Robolectric.buildActivity(Activity_Create_Video_Portrait.class,
                template(Activity_Create_Video_Portrait.class, name, width, height)).setup();
    }

    @Test
    public void cachedClipPhotoFilterExport() throws Exception {
        File clip = cache("Portrait1.mp4");
        Activity_Create_Video_Portrait editor = open("Portrait1.mp4", 180, 320).get();
        // Null because cache() placed the file under the template's File_Name, so nothing is
        // downloaded.
        assertNull(editor.downloadDialog);
        assertEquals(clip.getPath(), shadowOf(editor.videoView).getVideoPath());
        Host.prepare(editor.videoView);
        assertTrue(editor.videoAudioPlayer.isPlaying() && editor.videoAudioPlayer.isLooping());

        // Child 0 of the ray menu holds the item views; index 0 among them is the photo item.
        StickerView sticker = addPhoto(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.editorBottomLayout);
        filterByTouchAndPickUnreadable(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.editorBottomLayout, sticker, editor.temperatureButton,
                editor.sliderBar, editor.cancelFilterButton, editor.applyFilterButton, editor.effectPanel);

        // The preview must be exactly 180x320, the template size, and not the size of the
        // on-screen frame.
        Intent progress = export(editor, editor.exportImageView, 180, 320);
        assertEquals(clip.getPath(), progress.getStringExtra("currentVideoPath"));
        // videoPath keeps the served address, while currentVideoPath is the cached copy.
        assertEquals(CLIPS + "Portrait1.mp4", progress.getStringExtra("videoPath"));
        assertEquals(2f, progress.getFloatExtra("toatalSecond", 0), 0f);
    }

    @Test
    public void clipFrameTakesTheClipsAspectRatio() throws Exception {
        cache("Portrait1.mp4");
        cache("Popular1.mp4");
        // The space is the screen less 100dp across and 280dp down; one side keeps it.
        int[][] clips = {{180, 320}, {320, 180}};
        String[] names = {"Portrait1.mp4", "Popular1.mp4"};
        for (int i = 0; i < 2; i++) {
            // For example, with a space of 220x190 px, the 180x320 clip would fit to the height,
            // 190 by about 107, and the 320x180 clip to the width, 220 by about 124.
            Activity_Create_Video_Portrait editor = open(names[i], clips[i][0], clips[i][1]).get();
            ViewGroup.LayoutParams frame = editor.videoFrame.getLayoutParams();
            float density = editor.getResources().getDisplayMetrics().density;
            int spaceWidth = (int) (editor.getResources().getDisplayMetrics().widthPixels - 100 * density);
            int spaceHeight = (int) (editor.getResources().getDisplayMetrics().heightPixels - 280 * density);
            assertTrue(frame.width == spaceWidth || frame.height == spaceHeight);
            // The 0.01 tolerance absorbs the int truncation: the tall clip expects about 1.778 and
            // the wide one 0.5625.
            assertEquals((double) clips[i][1] / clips[i][0], (double) frame.height / frame.width, 0.01);
        }
    }

    @Test
    public void chosenMusicLoopsOnReturn() throws Exception {
        cache("Portrait1.mp4");
        ActivityController<Activity_Create_Video_Portrait> controller = open("Portrait1.mp4", 180, 320);
        Activity_Create_Video_Portrait editor = controller.get();
        // Index 1 is the music item in the portrait layout.
        chooseMusic(controller, (ViewGroup) editor.rayMenu.getChildAt(0), 1, CreateVideoTest.TONE);
        assertTrue(editor.appData.initialized);
        assertTrue(editor.musicPlayer.isPlaying() && editor.musicPlayer.isLooping());
        // The player's own length of the sample track must be within 100 ms of 3000.
        assertEquals(3000, editor.musicPlayer.getDuration(), 100);
        chooseUnreadableMusic(controller, (ViewGroup) editor.rayMenu.getChildAt(0), 1, editor.musicPlayer);
        // After an unreadable track, no player is left, rather than the old one being kept.
        assertNull(editor.musicPlayer);
        overlappingStickersKeepTheTopOne(editor, (ViewGroup) editor.rayMenu.getChildAt(0), editor.editorBottomLayout);
    }
}
