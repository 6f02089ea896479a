// Stand-in for AndroidX ActivityCompat: the permission request handed on to the framework.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Passes the permissions straight to the framework; AndroidX first rejects null or empty
        // permission names with IllegalArgumentException.
        activity.requestPermissions(permissions, requestCode);
    }
}
