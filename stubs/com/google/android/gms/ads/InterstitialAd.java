/* Stand-in (stubs/) for Google Mobile Ads (AdMob): InterstitialAd, a full-screen ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		mHandler.post(new Runnable() {
			public void run() {
				// The library throws here; this stub reports a failed load.
				if (mAdUnitId == null) {
					mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				} else {
					mLoaded = true;
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	/** Shows a loaded ad once; there is no screen, so it is closed as soon as it opens. */
	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		mHandler.post(new Runnable() {
			public void run() {
				mAdListener.onAdOpened();
				mAdListener.onAdClosed();
			}
		});
	}
}
