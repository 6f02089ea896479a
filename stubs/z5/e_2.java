// Stand-in for Google Mobile Ads (ad service): an ad request and its builder (a adds extras);
// this plain stand-in does not use them.
package z5;

import android.os.Bundle;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
        public void a(Bundle extras) {
        }
    }
}
