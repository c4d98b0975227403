/* Stand-in (stubs/) for Google Play services common: ConnectionResult, a failed connection and its resolution. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {
	private final PendingIntent mResolution;

	public ConnectionResult(int statusCode, PendingIntent resolution) {
		// The status code is ignored, unlike the library's getErrorCode.
		mResolution = resolution;
	}

	public boolean hasResolution() {
		return mResolution != null;
	}

	/** Starts the resolution's intent; its outcome comes back to the activity's onActivityResult. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
