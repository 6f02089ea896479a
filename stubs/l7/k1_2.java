// Stand-in for the consent service (Google UMP): the consent information. d is its lock, e says an
// update was asked for, a.b holds the stored "consent_status", b runs the update on its executor c.
package l7;

import android.content.Context;

public final class k1_2 {
    public final Object d = new Object();
    public boolean e;
    // One object is both the storage (a) and the requester (b).
    public final p1_2 a, b;

    k1_2(Context context) {
        a = b = new p1_2(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }
}
