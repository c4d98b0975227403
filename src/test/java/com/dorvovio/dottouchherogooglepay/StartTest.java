/*
 * Checks the launch and lifecycle wiring. After create, start and resume, the layout holds the GL
 * surface view with the ad views above it, and the engine has received the apk path, an initial
 * value of -1 and one initializeJNIGlobalRef call. A second test follows pause, resume and destroy
 * to the matching native calls, and checks that pausing stops the music and destroying clears the
 * static renderer.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGLSurfaceView;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchRenderer;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheGameAndTellsTheEngine() throws Exception {
		Natives game = Game.start();
		FrameLayout frame = game.findViewById(R.id.FrameLayout);
		boolean glView = false;
		// The GL view may be any child of the frame, so every child is checked.
		for (int i = 0; i < frame.getChildCount(); i++) glView |= frame.getChildAt(i) instanceof GpTouchGLSurfaceView;
		assertTrue(glView);
		ViewGroup root = (ViewGroup) frame.getParent();
		// A higher index in the same parent means the ad views are drawn on top of the game frame.
		assertTrue(root.indexOfChild(game.findViewById(R.id.adMobHalfView)) > root.indexOfChild(frame));
		assertTrue(root.indexOfChild(game.findViewById(R.id.adMobView)) > root.indexOfChild(frame));
		assertEquals(game.getApplicationInfo().sourceDir, ShadowNatives.calls("nativeSetPaths").get(0)[1]);
		assertEquals(-1, ShadowNatives.calls("nativeSetAppInit").get(0)[1]);
		assertEquals(1, ShadowNatives.calls("initializeJNIGlobalRef").size());
		assertNotNull(Natives.network);
		assertNotNull(game.mHelper);
	}

	@Test
	public void pauseResumeAndDestroyReachTheEngine() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Game.start();
		Game.call("OnSoundMakeList", new String[] { "bgm.ogg" }, 1);
		Game.call("OnSoundPlay", 0, true);
		assertTrue(GpTouchSound.isBGMPlaying());

		Game.controller.pause();
		assertEquals(1, ShadowNatives.calls("nativePause").size());
		assertFalse(GpTouchSound.isBGMPlaying());
		Game.controller.resume();
		assertEquals(1, ShadowNatives.calls("nativeResume").size());

		// The activity is taken down in lifecycle order; destroy must send nativeDestroy once and
		// leave GpTouchRenderer.mRenderer null.
		Game.controller.pause().stop().destroy();
		assertEquals(1, ShadowNatives.calls("nativeDestroy").size());
		assertNull(GpTouchRenderer.mRenderer);
	}
}
