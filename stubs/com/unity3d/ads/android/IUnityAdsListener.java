/* Stand-in (stubs/) for Unity Ads 1.x: IUnityAdsListener, the fetch and show callbacks. */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
