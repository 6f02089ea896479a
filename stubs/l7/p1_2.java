// Stand-in for the consent service (Google UMP): the requester, holding the consent preferences (b)
// and the executor (c) that runs each update on a background thread.
package l7;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class p1_2 {
    public final SharedPreferences b;
    public final Executor c = task -> {
        Thread thread = new Thread(task, "consent-update");
        thread.setDaemon(true);
        thread.start();
    };

    p1_2(SharedPreferences preferences) {
        b = preferences;
    }
}
