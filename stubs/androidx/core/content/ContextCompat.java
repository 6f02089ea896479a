// Stand-in for AndroidX ContextCompat: the permission check handed on to the framework.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
