/* Stand-in (stubs/) for the Google Play billing helper (IabHelper sample classes): Purchase, a bought item. */
package com.android.billing.bill;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	Purchase(String sku, String developerPayload) {
		// This is built from the SKU and payload alone, whereas the sample's Purchase reads them
		// from the purchase JSON.
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
