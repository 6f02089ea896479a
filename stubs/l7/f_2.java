// Stand-in for the consent service (Google UMP): the form's host, with the application (b) and the
// activity the form is shown over (a).
package l7;

import android.app.Activity;
import android.app.Application;

public final class f_2 {
    public Activity a;
    public final Application b;

    f_2(Application app) {
        b = app;
    }
}
