package com.dorvovio.dottouchherogooglepay.network;

import android.util.Log;

import com.android.billing.bill.IabHelper;
import com.android.billing.bill.IabResult;
import com.android.billing.bill.Purchase;
import com.dorvovio.dottouchherogooglepay.Natives;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchActivity;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGameInit;

/**
 * Google Play billing: sets up the activity's billing helper and buys the items the engine asks
 * for.
 */
public class GpTouchNetwork {
	private static final String TAG = "GpTouchNetwork";
	private static final int RC_REQUEST = 10001;

	public GpTouchNetwork(boolean fullNetwork) {
		// GpTouchActivity.myActivity must be set before this runs; the helper is kept on the
		// activity for the static purchase call.
		GpTouchActivity.myActivity.mHelper = new IabHelper(GpTouchActivity.myActivity, GpTouchGameInit.Get_PublicKey());
		GpTouchActivity.myActivity.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "billing setup: " + result.getMessage());
			}
		});
	}

	/**
	 * Buys skuString with the bytes as its payload, then tells the engine
	 * nativePurchaseState(1, nStoreIdx) when it was bought (with that payload), 0 when not.
	 */
	public static void GpTouchRequestPurchase(final int nStoreIdx, String skuString, byte[] byteBuf) {
		// The bytes are decoded with the platform's default charset, and this same string is later
		// compared with the purchase's payload.
		final String payload = new String(byteBuf);
		GpTouchActivity.myActivity.mHelper.launchPurchaseFlow(GpTouchActivity.myActivity, skuString, RC_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
					public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
						// isSuccess is tested first, so purchase is only read after a success. A
						// bought item whose payload differs is reported as 0.
						boolean bought = result.isSuccess() && payload.equals(purchase.getDeveloperPayload());
						Log.d(TAG, "purchase " + (bought ? purchase.getSku() : "failed: " + result.getMessage()));
						// The engine gets 1 or 0 together with its own store index; 0 covers every
						// result that is not a success.
						Natives.nativePurchaseState(bought ? 1 : 0, nStoreIdx);
					}
				}, payload);
	}
}
