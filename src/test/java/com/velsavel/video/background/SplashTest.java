/*
 * Runs Activity_Splash under Robolectric and checks the single screen it opens, the consent form,
 * and the LoadAdShared preference that lets later starts skip that form. The first start plays the
 * clip muted and looping and shows a consent dialog; only after its positive button does it open
 * MainActivity and store getLoadAdShared. With the preference already saved, no dialog appears,
 * and the interstitial request is logged only when online.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.velsavel.video.background.activity.Activity_Permission;
import com.velsavel.video.background.activity.Activity_Splash;
import com.velsavel.video.background.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static Activity_Splash start() {
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    private static void savePreference(Application app) {
        // commit writes synchronously, so the flag is stored before the splash is started.
        app.getSharedPreferences("LoadAdShared", 0).edit().putBoolean("getLoadAdShared", true).commit();
    }

    /** The screen the splash opened; it must be the only one. */
    private static String next(Activity_Splash splash) {
        Host.idle();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // A second started intent fails here, so each test proves the splash opened exactly one
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return intent.getComponent().getClassName();
    }

    @Test
    public void freshStartShowsConsentThenOneNextScreenAndSavesPreference() throws Exception {
        Application app = Host.setUp(true);
        Activity_Splash splash = start();
        // The splash clip (a resource, which ffprobe can't read: given a length here) plays muted and looping.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shadowOf(splash.videoView).getVideoPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayer player = Host.prepare(splash.videoView);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // A left volume of 0 means the clip is muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        // The form appears some time after start, so the test waits for it instead of checking at
        // once.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Nothing opens until the form is answered.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // button1 is the dialog's positive button.
        form.findViewById(android.R.id.button1).performClick();
        assertFalse(form.isShowing());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(app.getSharedPreferences("LoadAdShared", 0).getBoolean("getLoadAdShared", false));
    }

    @Test
    public void savedPreferenceSkipsConsentAndMissingPermissionsOpenPermissionScreen() throws Exception {
        savePreference(Host.setUp(false));
        Activity_Splash splash = start();
        // With setUp(false) the splash routes to Activity_Permission, whereas setUp(true) in the
        // other tests routes to MainActivity.
        assertEquals(Activity_Permission.class.getName(), next(splash));
        assertNull(ShadowDialog.getLatestDialog());
        // The first log under this tag shows that an ad request was made and answered with "No
        // fill.".
        assertEquals("No fill.", ShadowLog.getLogsForTag("interstitialAd==>").get(0).msg);
    }

    @Test
    public void offlineSkipsTheAdRequest() throws Exception {
        savePreference(Host.setUp(true));
        Host.online(false);
        Activity_Splash splash = start();
        assertEquals(MainActivity.class.getName(), next(splash));
        // No log under the tag means no ad request was made while offline.
        assertTrue(ShadowLog.getLogsForTag("interstitialAd==>").isEmpty());
    }
}
