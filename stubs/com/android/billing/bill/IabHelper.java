/* Stand-in (stubs/) for the Google Play billing helper (IabHelper sample classes): IabHelper, which buys in-app items; it answers unpaid unless a test sets it paid. */
package com.android.billing.bill;

import android.app.Activity;
import android.content.Context;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static boolean sPaid;

	/** The stand-in neither makes nor checks a key. */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Answers at once with success, whereas the sample IabHelper reports only after the
		// billing service connects.
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	/** Reports at once: the user cancelled (nothing paid), or, once a test set it paid, the purchase. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (sPaid) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
					new Purchase(sku, extraData));
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
		}
	}

	/** Nothing is bound, so there is nothing to release. */
	public void dispose() {
	}

	/** Test hook: whether purchases are paid (unpaid by default). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}
}
