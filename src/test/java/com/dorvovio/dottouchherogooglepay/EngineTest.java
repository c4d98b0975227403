/*
 * Feeds touches, keys and GL surface events into the running game and checks which engine calls
 * come out, and in what order, as ShadowNatives records them. Touches go through
 * GpTouchGLSurfaceView to the renderer, keys through the activity's onKeyDown and onKeyUp, and
 * surface events straight to GpTouchRenderer.mRenderer. The helpers build multi-pointer
 * MotionEvents and turn recorded calls into one-line strings so expected sequences read as text.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGLSurfaceView;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * Builds an event from x,y pairs, giving pointer i the id i; the other obtain arguments leave
	 * times, meta state, buttons, device, source and flags at 0 and precision at 1.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Writes the call's name, then its arguments separated by spaces, printing int and float
	 * arrays element by element, e.g. nativeTouchesMove [0, 1] [11.0, 31.0] [21.0, 41.0].
	 */
	private static String describe(Object[] call) {
		StringBuilder sb = new StringBuilder((String) call[0]);
		for (int i = 1; i < call.length; i++) {
			Object a = call[i];
			sb.append(' ').append(a instanceof int[] ? Arrays.toString((int[]) a) : a instanceof float[] ? Arrays.toString((float[]) a) : a);
		}
		return sb.toString();
	}

	@Test
	public void multiTouchReachesTheEngineInOrder() throws Exception {
		FrameLayout frame = Game.start().findViewById(R.id.FrameLayout);
		GpTouchGLSurfaceView view = null;
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof GpTouchGLSurfaceView) view = (GpTouchGLSurfaceView) frame.getChildAt(i);
		}
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// 0x105 is ACTION_POINTER_DOWN for pointer index 1 (the index shifted left by 8), so only
		// the new pointer id 1 begins; 0x106 below is the matching ACTION_POINTER_UP and ends id 1
		// alone.
		view.onTouchEvent(touch(0x105, 10, 20, 30, 40));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));
		view.onTouchEvent(touch(0x106, 11, 21, 32, 42));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22));
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 60));
		view.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 51, 61));

		// Touches are queued to the GL thread, so the test waits for all seven calls instead of
		// reading them at once.
		List<Object[]> calls = ShadowNatives.await("nativeTouches", 7);
		String[] got = new String[calls.size()];
		for (int i = 0; i < got.length; i++) got[i] = describe(calls.get(i));
		assertArrayEquals(new String[] {
				"nativeTouchesBegin 0 10.0 20.0",
				"nativeTouchesBegin 1 30.0 40.0",
				"nativeTouchesMove [0, 1] [11.0, 31.0] [21.0, 41.0]",
				"nativeTouchesEnd 1 32.0 42.0",
				"nativeTouchesEnd 0 12.0 22.0",
				"nativeTouchesBegin 0 50.0 60.0",
				"nativeTouchesCancel 51.0 61.0" }, got);
	}

	@Test
	public void backKeyClearsOnlyInGameStateOne() throws Exception {
		Natives game = Game.start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// In game state 0 the back key is consumed but sends no clear.
		ShadowNatives.gameState = 0;
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertTrue(ShadowNatives.calls("nativeTouchesClear").isEmpty());

		ShadowNatives.gameState = 1;
		game.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals("nativeTouchesClear 0 -8.0 0.0", describe(ShadowNatives.calls("nativeTouchesClear").get(0)));
	}

	@Test
	public void volumeKeysStepTheMusicStream() throws Exception {
		Natives game = Game.start();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// From 5, one up and two downs step the music stream by one each: 6, then 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void framesInitResizeRenderAtTheIntervalAndReInit() throws Exception {
		Game.start();
		GpTouchRenderer renderer = GpTouchRenderer.mRenderer;
		renderer.onSurfaceCreated(null, null);
		// The first size after a new surface starts the engine with nativeInit; the next size of
		// the same surface only resizes.
		renderer.onSurfaceChanged(null, 480, 800);
		renderer.onSurfaceChanged(null, 800, 480);
		// Frames are paced from the time onSurfaceCreated recorded, so two frames at this interval
		// must take at least 0.1 s.
		Game.call("setAnimationInterval", 10);
		long begin = System.nanoTime();
		renderer.onDrawFrame(null);
		renderer.onDrawFrame(null);
		assertTrue(System.nanoTime() - begin >= 100000000L);
		// A new surface after the engine has started takes the re-init path: nativeReInit, then
		// nativeReloadTexture.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);

		StringBuilder got = new StringBuilder();
		// nativeCheckGameState calls are left out, and endsWith lets any engine calls made during
		// Game.start come first.
		for (Object[] call : ShadowNatives.calls("native")) {
			if (!call[0].equals("nativeCheckGameState")) got.append(describe(call)).append(';');
		}
		assertTrue(got.toString(), got.toString().endsWith("nativeInit 480 800;nativeResize 800 480;nativeRender;nativeRender;"
				+ "nativeReInit 800 480;nativeReloadTexture;"));
	}
}
