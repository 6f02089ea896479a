// Stand-in for a merged holder (named androidx.activity.b0_2 by the code, AdConfig elsewhere): the
// sponsored-app grid and banner list (icons f, packages g, names h, the picked index i and its
// store address p).
package androidx.activity;

import java.util.ArrayList;

public final class b0_2 {
    public static ArrayList<String> f = new ArrayList<>(), g = new ArrayList<>(), h = new ArrayList<>();
    public static int i;
    public static String p;
}
