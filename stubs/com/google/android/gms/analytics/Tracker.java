/* Stand-in (stubs/) for Google Analytics (Play services): Tracker, which keeps the hits sent. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final String mTrackingId;
	private String mScreenName;
	private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	/** Keeps the hit with the tracking id ("&tid") and the current screen name ("&cd"). */
	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", mTrackingId);
		hit.put("&cd", mScreenName);
		mHits.add(hit);
	}

	/** Test hook: the hits sent so far, oldest first. */
	public List<Map<String, String>> getHits() {
		return mHits;
	}
}
