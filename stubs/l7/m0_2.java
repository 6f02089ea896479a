// Stand-in for the consent service (Google UMP): its main-thread handler.
package l7;

import android.os.Handler;
import android.os.Looper;

public final class m0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
