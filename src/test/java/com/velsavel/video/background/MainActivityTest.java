/*
 * Robolectric tests for MainActivity's template list, its preview bottom sheet and the hand-off of
 * a chosen template to the landscape or portrait editor. Host.setUp(true) runs before every test;
 * open then builds a resumed activity and stores it in the activity field that cells, thumb and
 * tab all read, so open must come before any of them. Tapping a cell shows either the preview with
 * a Use button or the pro controller, and Use either starts an editor or finishes with a result,
 * depending on whether a calling activity is set. Other tests cover the orientation and category
 * tabs and the offline toast for taps and the sponsored menu item.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.velsavel.video.background.activity.Act_SponsoredApp;
import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.Activity_Create_Video_Portrait;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import data.VideoTemplate;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Replaced by every call to open, so the helpers always act on the screen opened last.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.setUp(true);
    }

    private void open() {
        // setup() runs the activity through its create, start and resume steps before get returns
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The template cells' tap areas, in list order.
    private List<View> cells() {
        // Host.views gathers the views with the click id under the templates list; tests tap these
        // rather than the cells themselves.
        return Host.views(activity.findViewById(R.id.templates), R.id.click);
    }

    private String thumb(int position) {
        // Reads the adapter's item at that position as a VideoTemplate, so the test can check
        // which template list is loaded.
        return ((VideoTemplate) activity.templateAdapter.items.get(position)).thumbName;
    }

    private void tab(int layout, int index) {
        ((TabLayout) activity.findViewById(layout)).getChildAt(index).performClick();
        // Lets the work queued by the tab click run before the caller asserts anything.
        Host.idle();
    }

    @Test
    public void tappedTemplatePlaysInSheetAndUseOpensLandscapeEditor() {
        open();
        // The first list has two cells, and the preview sheet stays hidden until one is tapped.
        assertEquals(2, cells().size());
        assertEquals("Popular1", thumb(0));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());

        // The second template is handled as a pro one: its tap shows proTemplateController and
        // hides the Use button.
        cells().get(1).performClick();
        assertEquals(View.VISIBLE, activity.proTemplateController.getVisibility());
        assertEquals(View.GONE, activity.useButton.getVisibility());

        // The first template expands the sheet, shows Use, hides the pro controller and starts its
        // preview clip in the VideoView.
        cells().get(0).performClick();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_sheet).getVisibility());
        assertEquals(View.VISIBLE, activity.useButton.getVisibility());
        assertEquals(View.GONE, activity.proTemplateController.getVisibility());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.preview_video));
        assertEquals("http://localhost:8765/clips/Popular1.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Use starts the landscape editor with the clip path, its 320x180 size and its file name
        // as extras.
        activity.useButton.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Create_Video.class.getName(), editor.getComponent().getClassName());
        assertEquals("http://localhost:8765/clips/Popular1.mp4", editor.getStringExtra("video_medium"));
        assertEquals(320, editor.getIntExtra("video_width_medium", 0));
        assertEquals(180, editor.getIntExtra("video_height_medium", 0));
        assertEquals("Popular1.mp4", editor.getStringExtra("File_Name"));
    }

    @Test
    public void portraitTabListsPortraitTemplatesForThePortraitEditor() {
        open();
        // Index 1 is the portrait tab; it hides the category tabs as INVISIBLE and loads portrait
        // templates, whose size reaches the portrait editor swapped to 180x320.
        tab(R.id.orientation_tabs, 1);
        assertEquals(View.INVISIBLE, activity.categoryTabs.getVisibility());
        assertEquals("Portrait1", thumb(0));
        cells().get(0).performClick();
        activity.useButton.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Create_Video_Portrait.class.getName(), editor.getComponent().getClassName());
        assertEquals(180, editor.getIntExtra("video_width_medium", 0));
        assertEquals(320, editor.getIntExtra("video_height_medium", 0));
    }

    @Test
    public void categoryTabLoadsItsFileAndHidesTheSheet() {
        open();
        // A preview is opened first so the test can see that switching category hides the sheet
        // again.
        cells().get(0).performClick();
        tab(R.id.category_tabs, 1);
        // Category tab 1 points templatesFilePath at the Nature file and reloads the list, here
        // one cell.
        assertEquals("Data/Nature.txt", activity.templatesFilePath);
        assertEquals(1, cells().size());
        assertEquals("Nature1", thumb(0));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
    }

    // The main screen started for a result as an editor's background item does.
    private void openForEditor() {
        open();
        // Setting a calling activity makes the screen behave as if an editor had started it for a
        // result.
        shadowOf(activity).setCallingActivity(new ComponentName(activity, Activity_Create_Video.class));
    }

    @Test
    public void openedByEditorReturnsTemplateBackCancelsAndStaleFlagOpensEditor() {
        // With the flag set and a calling activity present, Use sets RESULT_OK with the same
        // extras an editor would get and finishes instead of starting anything.
        GlobalAppData.pickingBackground = true;
        openForEditor();
        cells().get(0).performClick();
        activity.useButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("http://localhost:8765/clips/Popular1.mp4", result.getStringExtra("video_medium"));
        assertEquals("Popular1.mp4", result.getStringExtra("File_Name"));
        assertEquals(320, result.getIntExtra("video_width_medium", 0));
        assertEquals(180, result.getIntExtra("video_height_medium", 0));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back goes back to the editor, with nothing chosen.
        openForEditor();
        // Back in this mode finishes with RESULT_CANCELED and no new activity.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The flag an editor left set, on the app's own main screen: Use opens the editor.
        open();
        cells().get(0).performClick();
        activity.useButton.performClick();
        assertEquals(Activity_Create_Video.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineTapAndSponsoredShowToastOnly() {
        open();
        // Offline, a tap only shows the internet warning toast: nothing is selected and the sheet
        // stays hidden.
        Host.online(false);
        cells().get(0).performClick();
        String warning = activity.getString(R.string.internet_warning1);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertNull(activity.selectedTemplate);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());

        // The toast record is cleared so the next check sees a fresh toast rather than the earlier
        // one.
        ShadowToast.reset();
        activity.findViewById(R.id.menu_sponsored).performClick();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        Host.online(true);
        // Once online again, the sponsored item starts Act_SponsoredApp.
        activity.findViewById(R.id.menu_sponsored).performClick();
        assertEquals(Act_SponsoredApp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
