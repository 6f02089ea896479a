// Stand-in for AppCompat AppCompatActivity: a framework Activity whose fragment manager shows dialog
// fragments over it.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Returns a new FragmentManager on every call, unlike AndroidX, which returns the same
        // manager for the activity.
        return new FragmentManager(this);
    }
}
