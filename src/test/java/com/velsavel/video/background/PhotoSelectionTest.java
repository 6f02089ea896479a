/*
 * Checks the PhotoSelectionActivity picker through what is on screen: bucket names under
 * rv_buckets, thumbnails under rv_photos, and the result the activity finishes with. Tapping a
 * thumbnail finishes with RESULT_OK and the photo's path in the imgUrl extra. Pressing back
 * finishes with RESULT_CANCELED. The private helpers walk those two recycler views with Host, so
 * the assertions read views rather than adapter state.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.gallery.proexample.PhotoSelectionActivity;

import device.MediaStoreProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionTest {
    @Test
    public void tappedPhotoReturnsItsPath() throws Exception {
        Host.setUp(true);
        PhotoSelectionActivity activity = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        List<String> buckets = bucketNames(activity);
        // Sorted because the order in which buckets are displayed is not what is tested.
        buckets.sort(null);
        assertEquals(Arrays.asList("Camera", "Download"), buckets);
        ImageView thumbnail = (ImageView) thumbnails(activity).get(0);
        // The thumbnail's drawable is set some time after layout, so the tap and the pixel
        // comparison wait for it.
        Host.waitFor(() -> thumbnail.getDrawable() != null);
        thumbnail.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("imgUrl");
        // The thumbnail tapped shows the photo whose path comes back.
        assertEquals(BitmapFactory.decodeFile(path).getPixel(32, 24), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(32, 24));
    }

    @Test
    public void choosingABucketShowsItsPhotosOnly() throws Exception {
        Host.setUp(true);
        PhotoSelectionActivity activity = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        // Choosing a bucket replaces the thumbnail list with that bucket's photos.
        bucket(activity, "Camera").performClick();
        assertEquals(2, thumbnails(activity).size());
        // The gif of Download is left out.
        bucket(activity, "Download").performClick();
        assertEquals(1, thumbnails(activity).size());
        thumbnails(activity).get(0).performClick();
        String path = shadowOf(activity).getResultIntent().getStringExtra("imgUrl");
        // The single Download photo comes back as the absolute path of its sample file.
        assertEquals(new File(Host.SAMPLES, "photos/Download/green_square.jpg").getAbsolutePath(), path);
    }

    @Test
    public void emptyMediaStoreListsNothingAndBackCancels() {
        // Registers the media provider without the Host setup the other tests use; the assertions
        // below show that both lists then stay empty.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        PhotoSelectionActivity activity = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        assertTrue(bucketNames(activity).isEmpty());
        assertTrue(thumbnails(activity).isEmpty());
        // Going back without picking a photo cancels.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static List<String> bucketNames(Activity activity) {
        List<String> names = new ArrayList<>();
        // Only TextViews count, so any other view in a bucket row is skipped.
        for (View view : Host.views(activity.findViewById(R.id.rv_buckets), v -> v instanceof TextView)) {
            names.add(((TextView) view).getText().toString());
        }
        return names;
    }

    private static TextView bucket(Activity activity, String name) {
        return Host.withText(activity.findViewById(R.id.rv_buckets), name);
    }

    private static List<View> thumbnails(Activity activity) {
        // One ImageView per thumbnail currently laid out under rv_photos.
        return Host.views(activity.findViewById(R.id.rv_photos), v -> v instanceof ImageView);
    }
}
