// Stand-in for AndroidX LocalBroadcastManager: in-process broadcasts, delivered on the main looper
// to the receivers whose IntentFilter matches the intent.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalBroadcastManager {

    private static LocalBroadcastManager instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    // One manager per application.
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context here makes a new manager; AndroidX creates its one
        // instance on the first call and keeps it.
        if (instance == null || instance.context != app) {
            instance = new LocalBroadcastManager(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    // Returns whether a receiver matched.
    public boolean sendBroadcast(Intent intent) {
        ArrayList<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, ArrayList<IntentFilter>> entry : receivers.entrySet()) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                        matched.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        for (BroadcastReceiver receiver : matched) {
            mainHandler.post(() -> receiver.onReceive(context, intent));
        }
        return !matched.isEmpty();
    }
}
