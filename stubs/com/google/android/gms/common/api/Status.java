/* Stand-in (stubs/) for Google Play services common api: Status, the status code of a result. */
package com.google.android.gms.common.api;

public final class Status {
	private final int mStatusCode;

	public Status(int statusCode) {
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public boolean isSuccess() {
		return mStatusCode <= 0;
	}
}
