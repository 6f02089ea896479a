// Stand-in for AndroidX FragmentManager: the activity that the dialog fragments it is given attach to.
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
