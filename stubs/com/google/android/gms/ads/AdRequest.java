/* Stand-in (stubs/) for Google Mobile Ads (AdMob): AdRequest and its Builder. */
package com.google.android.gms.ads;

public final class AdRequest {
	/** Reported to onAdFailedToLoad when the ad has no ad unit id. */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
