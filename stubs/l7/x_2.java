// Stand-in for the consent service (Google UMP): its entry point, one per application, handing out
// the consent information (b) and the form loader (c).
package l7;

import android.app.Application;
import android.content.Context;

public final class x_2 {
    static x_2 instance;
    final Application app;
    final k1_2 info;
    final q loader;

    x_2(Application app) {
        this.app = app;
        info = new k1_2(app);
        loader = new q(app);
    }

    public static synchronized x_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new x_2((Application) app);
        }
        return instance;
    }

    public k1_2 b() {
        return info;
    }

    public q c() {
        return loader;
    }
}
