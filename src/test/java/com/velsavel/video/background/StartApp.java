/*
 * A single test walks the app screen by screen: it builds each activity from the intent the
 * previous one started and hands it to follow. follow polls every 20 ms, prints changes, and
 * answers dialogs, the next text and permission requests; each answer pushes the quiet deadline
 * back by QUIET_MS. follow returns the first intent for a real screen, or null once the deadline
 * passes. The dialogs and toasts counters live on the instance, so they index the test-wide shown
 * lists across all screens and print each entry once.
 */
package com.velsavel.video.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): plays the phone with Host, launches the manifest's launcher activity
 * and follows each activity the app starts, printing what each screen, dialog and toast shows. As the
 * user it taps the consent form's button and the permission screen's next text; as the phone it grants
 * the permissions the app asks for. It stops at a screen that starts nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Caps the walk so that screens which keep opening each other still come to an end.
     */
    private static final int MAX_SCREENS = 8;
    /**
     * How long a screen may go without any action from this walk before it is taken as finished.
     */
    private static final long QUIET_MS = 3000;
    private int dialogs, toasts;

    @Test
    public void start() throws Exception {
        Application app = Host.setUp(false);
        // A null launch intent ends the walk at once.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            // asSubclass throws ClassCastException if the component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on so the new activity sees any extras the previous one put in
            // it.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getSimpleName());
            intent = follow(app, activity);
        }
        System.out.println(intent == null ? "== the last screen started nothing more" : "== stopped after " + MAX_SCREENS + " screens");
    }

    /** Waits on one screen, showing and answering what it asks, until it starts the next screen or stays quiet. */
    private Intent follow(Application app, Activity activity) throws InterruptedException {
        String shown = null;
        // Keeps the next text from being tapped again on later passes once a click has been
        // handled.
        boolean tapped = false;
        // Each pass sleeps 20 ms. quietUntil moves forward whenever the walk acts, so the loop
        // ends only after QUIET_MS with nothing to do.
        for (long quietUntil = System.currentTimeMillis() + QUIET_MS; System.currentTimeMillis() < quietUntil; Thread.sleep(20)) {
            Host.idle();
            String now = describe(activity.getWindow().getDecorView());
            // The screen is printed only when its text changes, not on every pass.
            if (!now.equals(shown)) {
                System.out.println("   shows:" + (now.isEmpty() ? " (no text)" : now));
                shown = now;
            }
            List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
            // Resumes from the last dialog already handled, so each dialog is printed and answered
            // once, even across screens.
            for (; dialogs < shownDialogs.size(); dialogs++) {
                Dialog dialog = shownDialogs.get(dialogs);
                System.out.println("   dialog:" + describe(dialog.getWindow().getDecorView()));
                View button = dialog.findViewById(android.R.id.button1);
                // A dialog without a positive button is printed but left showing.
                if (button != null) {
                    System.out.println("   user taps: " + ((TextView) button).getText());
                    button.performClick();
                    quietUntil = System.currentTimeMillis() + QUIET_MS;
                }
            }
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            View next = activity.findViewById(R.id.txt_veiwnexts);
            if (next != null && !tapped) {
                System.out.println("   user taps: " + ((TextView) next).getText());
                tapped = next.performClick();
                quietUntil = System.currentTimeMillis() + QUIET_MS;
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                continue;
            }
            // Robolectric records a permission request as a started activity with this action; it
            // is answered here rather than followed as a screen.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("   app asks for " + Arrays.toString(request.requestedPermissions) + ": the phone grants them");
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // All zeros means PERMISSION_GRANTED for each permission, matching the grant just
                // made.
                int[] results = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                quietUntil = System.currentTimeMillis() + QUIET_MS;
                continue;
            }
            System.out.println("   starts " + started.getComponent().getClassName() + (activity.isFinishing() ? " and finishes" : ""));
            return started;
        }
        return null;
    }

    /** The texts of the visible text views under view, and the kind of other visible leaf views. */
    private static String describe(View view) {
        // Example: a visible layout holding a TextView "Next" and an ImageView with an id gives "
        // [Next] <ImageView>". Hidden subtrees, empty texts, leaves with no id and framework
        // internal views add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : " [" + text + "]";
        }
        if (!(view instanceof ViewGroup)) {
            return view.getId() == View.NO_ID || view.getClass().getName().startsWith("com.android.internal") ? "" : " <" + view.getClass().getSimpleName() + ">";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
