/*
 * Both methods read the context's current display metrics. dpToPx rounds, so at density 2.625,
 * 12dp is 31.5 and becomes 32 px.
 */
package util;

import android.content.Context;

/**
 * Display sizes: dp to pixels, and the screen width.
 */
public final class ScreenUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
