/* Stand-in (stubs/) for the GCM client library (gcm.jar): GCMBaseIntentService, the app's GCM callbacks. */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike gcm.jar, registration replies never reach onRegistered or onError here.
 */
public abstract class GCMBaseIntentService extends IntentService {
	private static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	/** Hands a received message to onMessage. */
	@Override
	protected final void onHandleIntent(Intent intent) {
		if (INTENT_FROM_GCM_MESSAGE.equals(intent.getAction())) {
			onMessage(getApplicationContext(), intent);
		}
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}
