package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.velsavel.video.background.activity.Activity_Permission;
import com.velsavel.video.background.activity.Activity_Splash;
import com.velsavel.video.background.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static Activity_Splash start() {
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    private static void savePreference(Application app) {
        app.getSharedPreferences("LoadAdShared", 0).edit().putBoolean("getLoadAdShared", true).commit();
    }

    /** The screen the splash opened; it must be the only one. */
    private static String next(Activity_Splash splash) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return intent.getComponent().getClassName();
    }

    @Test
    public void freshStartShowsConsentThenOneNextScreenAndSavesPreference() throws Exception {
        Application app = Host.setUp(true);
        Activity_Splash splash = start();
        Dialog form = null;
        for (long end = System.currentTimeMillis() + 10000; form == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            form = ShadowDialog.getLatestDialog();
        }
        assertTrue(form.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        form.findViewById(android.R.id.button1).performClick();
        assertFalse(form.isShowing());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(app.getSharedPreferences("LoadAdShared", 0).getBoolean("getLoadAdShared", false));
    }

    @Test
    public void savedPreferenceSkipsConsentAndMissingPermissionsOpenPermissionScreen() throws Exception {
        savePreference(Host.setUp(false));
        Activity_Splash splash = start();
        assertEquals(Activity_Permission.class.getName(), next(splash));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("No fill.", ShadowLog.getLogsForTag("interstitialAd==>").get(0).msg);
    }

    @Test
    public void offlineSkipsTheAdRequest() throws Exception {
        savePreference(Host.setUp(true));
        Host.online(false);
        Activity_Splash splash = start();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(ShadowLog.getLogsForTag("interstitialAd==>").isEmpty());
    }
}
