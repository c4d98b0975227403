package com.dorvovio.dottouchherogooglepay.googleplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Dialogs and connection-failure resolution for the Google Play Games sign-in. */
public class BaseGameUtils {

	/** Shows the errorDescription string resource in a dialog. */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		makeSimpleDialog(activity, null, activity.getString(errorDescription)).show();
	}

	/**
	 * Starts the failure's resolution and returns true; its outcome comes to onActivityResult with
	 * requestCode. With no resolution the fallback message is shown and false returned.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		// Only a failure with a resolution is handed to the activity; every other failure ends at
		// the dialog below.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution intent was cancelled, so try to connect again.
				client.connect();
				// This returns false even though a new connect was started, so the caller does not
				// wait for onActivityResult.
				return false;
			}
		}
		makeSimpleDialog(activity, null, fallbackErrorMessage).show();
		return false;
	}

	public static Dialog makeSimpleDialog(Activity activity, String title, String text) {
		// A null title leaves the dialog untitled; the OK button has no listener and only
		// dismisses the dialog.
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}
