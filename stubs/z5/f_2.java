// Stand-in for Google Mobile Ads (ad service): a banner size, a(context, width in dp) the adaptive
// one; the empty banner does not use it.
package z5;

import android.content.Context;

public final class f_2 {
    public static f_2 a(Context context, int width) {
        return new f_2();
    }
}
