/*
 * Drives Activity_Permission under Robolectric through the next tap, the media permission request
 * and the answer, then checks where each outcome leads. Every test follows the same pattern that
 * tapAndAnswer and next wrap: read the request from the activity's shadow, answer it by calling
 * onRequestPermissionsResult directly, then read the single intent that was started.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.velsavel.video.background.activity.Activity_Permission;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import ha.PhotoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Order matters: tests index this array and compare requested arrays element by element, so
     * images must stay first.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};

    /** Opens the screen, taps next and answers the request, the host granting first when asked to. */
    private static Activity_Permission tapAndAnswer(Application app, boolean grant) {
        Activity_Permission screen = Robolectric.buildActivity(Activity_Permission.class).setup().get();
        screen.findViewById(R.id.txt_veiwnexts).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The permission request is itself recorded as a started activity, so it is dropped here;
        // without this, next would read the request intent instead of the screen opened after the
        // answer.
        shadowOf(screen).clearNextStartedActivities();
        if (grant) {
            Host.grantMedia(app);
        }
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every entry. The denied
        // test gets its dialog from these same zeros, so the screen goes by the permissions
        // actually held, which Host.grantMedia is called to change.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Host.idle();
        return screen;
    }

    private static String next(Activity_Permission screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Null when the screen started nothing, so tests can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void grantedAnswerOpensMainWithBucketsFromSamplePhotos() throws Exception {
        Application app = Host.setUp(false);
        // With images already held, the screen asks only for the two that are still missing, as
        // the next assertion checks.
        shadowOf(app).grantPermissions(MEDIA[0]);
        Activity_Permission screen = tapAndAnswer(app, true);
        assertArrayEquals(new String[] {MEDIA[1], MEDIA[2]}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        // A TreeMap keys each bucket's list by name, so toString has one fixed order; bucket ids
        // themselves are never compared.
        Map<String, List<String>> buckets = new TreeMap<>();
        for (String id : GlobalAppData.instance.bucketIds) {
            List<String> names = new ArrayList<>();
            for (PhotoItem photo : GlobalAppData.instance.imagesByBucket.get(id)) {
                names.add(photo.bucketName + "/" + Uri.parse(photo.path).getLastPathSegment());
            }
            // Sorting makes the first entry, and the whole string, independent of the store's
            // order.
            names.sort(null);
            // The key is the bucket name of the first entry:
            // "Camera/blue_square.png".split("/")[0] gives "Camera".
            buckets.put(names.get(0).split("/")[0], names);
        }
        assertEquals("{Camera=[Camera/blue_square.png, Camera/red_square.jpg], Download=[Download/green_square.jpg]}", buckets.toString());
    }

    @Test
    public void tapWithAllGrantedNeedsTheNetwork() throws Exception {
        Host.setUp(true);
        Host.online(false);
        Activity_Permission screen = Robolectric.buildActivity(Activity_Permission.class).setup().get();
        screen.findViewById(R.id.txt_veiwnexts).performClick();
        // Nothing is requested when nothing is missing, yet offline the tap stops at the warning
        // toast and opens nothing.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals(screen.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
        assertFalse(screen.isFinishing());
        Host.online(true);
        screen.findViewById(R.id.txt_veiwnexts).performClick();
        assertEquals(MainActivity.class.getName(), next(screen));
    }

    @Test
    public void deniedAnswerShowsDialogWithLaterAndSettings() throws Exception {
        Application app = Host.setUp(false);
        Activity_Permission screen = tapAndAnswer(app, false);
        // With nothing granted beforehand, all three permissions are requested.
        assertArrayEquals(MEDIA, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Later only closes the dialog; the screen stays and opens nothing.
        dialog.findViewById(R.id.btnLater1).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(screen));

        // A second answer, with images granted but video and audio denied (-1 is
        // PERMISSION_DENIED), shows the dialog again so the other button can be tested.
        screen.onRequestPermissionsResult(101, MEDIA, new int[] {0, -1, -1});
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLetsdois).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
