/*
 * Tests the game's sound calls: background music through a MediaPlayer, effects through a
 * SoundPool, and vibration, each started by name through Game.call. Before each test every media
 * source gets a 1000 ms duration, the game is launched, and two sounds are registered: bgm.ogg as
 * index 0 and hit.wav as index 1. After each test sound is switched back on, because GpTouchSound
 * keeps that setting in static state shared across tests.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchSound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTest.AssetSoundPool.class)
public class SoundTest {

	/** Gives asset sounds ids, keyed by where the asset lies in the apk. */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		/**
		 * ShadowSoundPool keys playbacks by path, so the asset's offset and length are joined into
		 * a path-like key; the test builds the same key from openFd to look up hit.wav's
		 * playbacks.
		 */
		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) {
			return load(afd.getStartOffset() + "+" + afd.getLength(), priority);
		}
	}

	private Natives game;

	@Before
	public void startWithTwoSounds() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game = Game.start();
		Game.call("OnSoundMakeList", new String[] { "bgm.ogg", "hit.wav" }, 2);
	}

	@After
	public void soundBackOn() {
		GpTouchSound.setSoundON(true);
	}

	/**
	 * The left-channel volume of the music player held in GpTouchSound's static mBgmPlayer.
	 */
	private static float bgmVolume() {
		return shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(GpTouchSound.class, "mBgmPlayer")).getLeftVolume();
	}

	@Test
	public void playsStopsAndVibrates() throws Exception {
		Game.call("OnSoundPlay", 0, true);
		assertTrue(GpTouchSound.isBGMPlaying());
		assertEquals(1f, bgmVolume(), 0);
		// The test expects a requested volume of 750 to end up as 7 divided by the music stream's
		// maximum volume.
		Game.call("OnSoundPlayBGMforPath", "bgm.ogg", 750, true);
		int max = ((AudioManager) game.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(7f / max, bgmVolume(), 1e-6);
		Game.call("OnStopSound");
		assertFalse(GpTouchSound.isBGMPlaying());

		Game.call("OnSoundPlay", 1, false);
		assertTrue(GpTouchSound.isPlaying());

		// hit.wav is loaded into the SoundPool and played, and its first playback must use the
		// same 7 / max volume.
		Game.call("OnSoundLoad", 1, false);
		Game.call("OnSoundPlaySfx", 1);
		AssetFileDescriptor hit = game.getAssets().openFd("hit.wav");
		SoundPool pool = ReflectionHelpers.getStaticField(GpTouchSound.class, "mSfxSoundPool");
		assertEquals(7f / max, ((ShadowSoundPool) Shadow.extract(pool)).getPathPlaybacks(hit.getStartOffset() + "+" + hit.getLength()).get(0).leftVolume, 1e-6);

		Game.call("OnVibrate", 300);
		assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void harmlessMistakesAreRefused() throws Exception {
		Game.call("OnSoundPlaySfx", 0);
		Game.call("OnSoundPlay", 2, true);
		Game.call("OnSoundLoad", 7, false);
		assertFalse(GpTouchSound.isBGMPlaying());

		Game.call("OnSoundPlay", 0, true);
		// After this call nothing is playing, and asking for sound 0 again still leaves the music
		// stopped.
		Game.call("OnSoundPlayBGMforPath", "hit.wav", 5, false);
		assertFalse(GpTouchSound.isPlaying());
		Game.call("OnSoundPlay", 0, true);
		assertFalse(GpTouchSound.isBGMPlaying());
	}
}
