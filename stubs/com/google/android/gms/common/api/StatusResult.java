/* Stand-in (stubs/) for Google Play services common api: the status that every result of the stand-ins holds. */
package com.google.android.gms.common.api;

public abstract class StatusResult implements Result {
	private final Status mStatus;

	protected StatusResult(Status status) {
		mStatus = status;
	}

	public Status getStatus() {
		return mStatus;
	}
}
