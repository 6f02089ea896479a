// Stand-in for AppCompatActivity (obfuscated g): a framework Activity with the fragment path x.a.e.
package g;

import android.app.Activity;

public class g_2 extends Activity {

    // The fragment controller (x), its host (a) and the host's fragment manager (e). Dialog
    // fragments shown through e (m_2.c0) attach to this activity.
    public final Fragments x = new Fragments();

    public final class Fragments {
        public final Host a = new Host();
    }

    public final class Host {
        public final Activity e = g_2.this;
    }
}
