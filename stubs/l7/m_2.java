// Stand-in for the consent service (Google UMP): watches the activity a form is shown over and
// dismisses the form when that activity is destroyed.
package l7;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class m_2 implements Application.ActivityLifecycleCallbacks {
    final o_2 form;
    final Activity activity;

    public m_2(o_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            form.a.unregisterActivityLifecycleCallbacks(this);
            if (form.f != null) {
                form.f.dismiss();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
