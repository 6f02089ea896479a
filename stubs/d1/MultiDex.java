// Stand-in for AndroidX MultiDex (package d1): nothing to install, the JVM loads all classes.
package d1;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
