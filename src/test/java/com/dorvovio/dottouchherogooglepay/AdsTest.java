/*
 * Drives the game's ad calls through Natives under Robolectric and checks the state codes the
 * engine reads back. Game.start brings the game up and Game.idle lets posted work run, so a state
 * read before idle shows the request and one read after shows its outcome. Banners, interstitials
 * and Unity video ads each have a test, the last also covering a failed fetch and a device model
 * that gets no Unity ads.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;

import android.view.View;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGameInit;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannersLoadShowAndHide() throws Exception {
		// Both banner states start at 0, so the 1 read after idle comes from this start.
		GpTouchGameInit.SetBannerAdState(0);
		GpTouchGameInit.SetBannerAdState2(0);
		Natives game = Game.start();
		Game.idle();
		assertEquals(1, Natives.OnGetBannerAdState());
		assertEquals(1, Natives.OnGetBannerAdState2());
		float density = game.getResources().getDisplayMetrics().density;
		// Sizes are in pixels: 320 and 250 density-independent units scaled by the screen density.
		assertEquals(Math.round(320 * density), Natives.OnADWidth());
		assertEquals(Math.round(250 * density), Natives.OnADHalfHeight());

		Natives.OnSetAbMob(false);
		Natives.OnSetAbMobHalf(true);
		assertEquals(View.GONE, game.findViewById(R.id.adMobView).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.adMobHalfView).getVisibility());
		Natives.OnSetAbMob(true);
		Natives.OnSetAbMobHalf(false);
		assertEquals(View.VISIBLE, game.findViewById(R.id.adMobView).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.adMobHalfView).getVisibility());
	}

	@Test
	public void interstitialsLoadAndShow() throws Exception {
		Game.start();
		Natives.OnSetFullAdMob(true);
		Natives.OnSetFullAdMob2(true);
		// Still 0 before idle, since loading only completes when posted work runs.
		assertEquals(0, Natives.OnGetFullAdState());
		Game.idle();
		assertEquals(1, Natives.OnGetFullAdState());
		assertEquals(1, Natives.OnGetFullAdState2());
		Natives.OnSetFullAdView(true);
		Natives.OnSetFullAdView2(true);
		Game.idle();
		assertEquals(3, Natives.OnGetFullAdState());
		assertEquals(3, Natives.OnGetFullAdState2());
	}

	@Test
	public void unityVideoWatchedThenSkipped() throws Exception {
		Game.start();
		assertEquals(1, Natives.OnGetUnityAdState());
		assertTrue(Natives.onGetUnityCanShow());
		Natives.OnSetUnityAdView(true);
		// 4 while the video is showing; after idle, state 3 with close state 1 marks a watched
		// video, and close state 2 later marks a skipped one.
		assertEquals(4, Natives.OnGetUnityAdState());
		assertEquals(0, Natives.OnGetUnityAdCloseState());
		Game.idle();
		assertEquals(3, Natives.OnGetUnityAdState());
		assertEquals(1, Natives.OnGetUnityAdCloseState());

		UnityAds.skipNextVideo();
		Natives.OnSetUnityAdView(true);
		Game.idle();
		assertEquals(2, Natives.OnGetUnityAdCloseState());
	}

	@Test
	public void unityFailedFetchAndShowAndNoAdsOnNexus9() throws Exception {
		UnityAds.failNextFetch();
		Game.start();
		assertEquals(2, Natives.OnGetUnityAdState());
		assertFalse(Natives.onGetUnityCanShow());
		Natives.OnSetUnityAdView(true);
		assertEquals(2, Natives.OnGetUnityAdState());

		ShadowBuild.setModel("Nexus 9");
		Game.start();
		try {
			assertEquals(0, Natives.OnGetUnityAdState());
		} finally {
			// The flag is static and outlives this test, so it is reset even when the assertion
			// fails.
			Natives.mUnityadNone = false;
		}
	}
}
