// Stand-in for ExoPlayer's Util (a video renderer): the user agent string.
package playerutil;

import android.content.Context;
import android.os.Build;

public final class PlayerUtil {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
