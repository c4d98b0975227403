/* Stand-in (stubs/) for the GCM client library (gcm.jar): GCMRegistrar, which keeps the registration id. */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	/** The registration id, or "" when not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	/** Registers at once: the id is made from the app's package and the sender ids. */
	public static void register(Context context, String... senderIds) {
		String regId = context.getPackageName() + ":" + TextUtils.join(",", senderIds);
		// Unlike gcm.jar, no request is sent and onRegistered is never called.
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove(PROPERTY_REG_ID).commit();
	}

	/** The stand-in registers no receiver of its own, so there is nothing to release. */
	public static void onDestroy(Context context) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
