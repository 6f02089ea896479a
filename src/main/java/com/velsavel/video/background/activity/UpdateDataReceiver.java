/*
 * Broadcast receiver with an empty onReceive, so broadcasts delivered to it have no effect.
 */
package com.velsavel.video.background.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateDataReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
	}

}
