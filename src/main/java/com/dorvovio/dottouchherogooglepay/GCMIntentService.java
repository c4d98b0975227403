package com.dorvovio.dottouchherogooglepay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGameInit;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * GCM callbacks. A push message gives an item: extra "item" (its number as text) and extra
 * "code" (its code), kept for the engine.
 */
public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";

	@Override
	protected void onMessage(Context context, Intent intent) {
		// Integer.parseInt throws when "item" is missing or is not a whole decimal number, and
		// then the code on the next line is not stored either.
		GpTouchGameInit.SetPushItem(Integer.parseInt(intent.getStringExtra("item")));
		// The code is stored as given, which is null when the extra is absent.
		GpTouchGameInit.SetPushItemCode(intent.getStringExtra("code"));
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.w(TAG, "error: " + errorId);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d(TAG, "registered: " + registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d(TAG, "unregistered: " + registrationId);
	}
}
