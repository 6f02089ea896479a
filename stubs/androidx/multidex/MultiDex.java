// Stand-in for AndroidX MultiDex: nothing to install, the JVM loads all classes.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
