// Stand-in for a merged holder (named androidx.activity.a0_2 by the code): the sponsored-app list
// (icons c, packages d, names e, the picked index f and its store address g), and the dp-to-pixel
// and screen-width helpers.
package androidx.activity;

import android.content.Context;

import java.util.ArrayList;

public final class a0_2 {
    public static ArrayList<String> c = new ArrayList<>(), d = new ArrayList<>(), e = new ArrayList<>();
    public static int f;
    public static String g;

    public static int f(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int g(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
