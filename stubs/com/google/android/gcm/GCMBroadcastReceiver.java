/* Stand-in (stubs/) for the GCM client library (gcm.jar): GCMBroadcastReceiver, which passes GCM's intents to the app's service. */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	/** Starts the app's <package>.GCMIntentService with the intent received. */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// No wake lock is held here, unlike gcm.jar.
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}
}
