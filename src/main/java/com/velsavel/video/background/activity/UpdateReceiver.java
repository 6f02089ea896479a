/*
 * Receives the splash screen's local "ACTION_UPDATE_DATA" broadcasts while it is resumed;
 * onReceive does nothing with them.
 */
package com.velsavel.video.background.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
