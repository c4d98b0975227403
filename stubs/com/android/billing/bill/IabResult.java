/* Stand-in (stubs/) for the Google Play billing helper (IabHelper sample classes): IabResult, an operation's outcome. */
package com.android.billing.bill;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// The message is kept as given; the sample's IabResult appends the response's description
		// to it.
		mMessage = message;
	}

	public int getResponse() {
		return mResponse;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
