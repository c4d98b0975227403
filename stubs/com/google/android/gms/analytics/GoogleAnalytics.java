/* Stand-in (stubs/) for Google Analytics (Play services): GoogleAnalytics, the trackers' owner. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;

	public static GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** Hits are kept in memory, never dispatched, so the period has nothing to pace. */
	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
	}

	/** Automatic activity tracking is off (its default), so starting and stopping send nothing. */
	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
