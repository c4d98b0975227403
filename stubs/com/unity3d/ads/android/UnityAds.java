/* Stand-in (stubs/) for Unity Ads 1.x: UnityAds, which fetches a video ad and plays it. */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class UnityAds {
	/** The reward item the stand-in's videos give. */
	private static final String DEFAULT_REWARD_ITEM_KEY = "default";

	private static IUnityAdsListener sListener;
	private static boolean sFetched;
	private static boolean sShowing;
	private static boolean sFailNextFetch;
	private static boolean sSkipNextVideo;

	/** Starts fetching an ad; the listener hears how it went on the main looper. */
	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sListener = listener;
		sFetched = false;
		sShowing = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (sFailNextFetch) {
					sFailNextFetch = false;
					sListener.onFetchFailed();
				} else {
					sFetched = true;
					sListener.onFetchCompleted();
				}
			}
		});
	}

	public static void setListener(IUnityAdsListener listener) {
		sListener = listener;
	}

	/** The stand-in's player has no screen, so there is no activity to move it to. */
	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		return sFetched && !sShowing;
	}

	public static boolean canShowAds() {
		return sFetched && !sShowing;
	}

	/** Plays the fetched video to its end (or skips it, see skipNextVideo); false when there is none. */
	public static boolean show(Map<String, Object> options) {
		if (!canShow()) {
			return false;
		}
		sShowing = true;
		final boolean skipped = sSkipNextVideo;
		sSkipNextVideo = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				sListener.onShow();
				sListener.onVideoStarted();
				sListener.onVideoCompleted(DEFAULT_REWARD_ITEM_KEY, skipped);
				sShowing = false;
				sListener.onHide();
			}
		});
		return true;
	}

	/** Test hook: the next fetch fails, leaving nothing to show. */
	public static void failNextFetch() {
		sFailNextFetch = true;
	}

	/** Test hook: the player skips the next video. */
	public static void skipNextVideo() {
		sSkipNextVideo = true;
	}
}
