/*
 * Plays game audio from the app's assets through static state shared by all callers: one
 * MediaPlayer for looping background music, one for a one-shot sound, a third used only by
 * playIdxSoundNoLoop, and a SoundPool holding short effects under integer keys. Index-based
 * methods read paths from a list that makeSoundList must build first, and the pool and its key map
 * come from initSFXSounds or are created on demand by loadSoundEx. Loading into a player slot
 * stops and releases that slot's previous player, so each slot plays one sound at a time. Playback
 * volume is nVolume divided by nMaxVolume, maintained by setVolume and getMaxVolume, and every
 * play method does nothing while sound is off.
 */
package com.dorvovio.dottouchherogooglepay.gptouchplus;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import java.util.HashMap;

public class GpTouchSound {
	/**
	 * Frees the pool, clears the key map and releases all three players, nulling each so later
	 * calls treat them as absent; initSFXSounds calls this first so a repeated init starts from
	 * nothing.
	 */
	public static void releaseAll() {
		if (mSfxSoundPool != null) {
			mSfxSoundPool.release();
			mSfxSoundPool = null;
		}
		if (mSoundPoolMap != null) {
			mSoundPoolMap.clear();
			mSoundPoolMap = null;
		}
		if (mBgmPlayer != null) {
			mBgmPlayer.release();
			mBgmPlayer = null;
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		if (mPlayer2 != null) {
			mPlayer2.release();
			mPlayer2 = null;
		}
	}

	/**
	 * Level in device volume steps; playback volume is nVolume / nMaxVolume, e.g. 7 / 15 is about
	 * 0.47. It starts at 0, so output is silent until initSFXSounds or setVolume sets it.
	 */
	private static int nVolume;
	/**
	 * Initial divisor, used until getMaxVolume replaces nMaxVolume with the device's music-stream
	 * maximum.
	 */
	public static final int MAX_VOLUME = 80;

	/**
	 * Prepares but does not start a player from an asset path; isLoop selects the BGM slot,
	 * otherwise the one-shot slot, and the old player in that slot is released first. prepare()
	 * runs synchronously, and any failure, such as a missing asset, returns false.
	 */
	public static boolean loadSound(String _path, boolean isLoop) {
		Log.i("#JAVA", "#### loadSound path=" + _path);

		if (isLoop) {
			stopBGMSound();
			try {
				mBgmPlayer = new MediaPlayer();
				AssetManager assetMng = GpTouchActivity.myActivity.getAssets();
				AssetFileDescriptor assetFd = assetMng.openFd(_path);
				mBgmPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
				// MediaPlayer lets the caller close the descriptor once setDataSource returns, so
				// it is closed before prepare.
				assetFd.close();
				mBgmPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			stopSound();
			try {
				mPlayer = new MediaPlayer();
				AssetManager assetMng = GpTouchActivity.myActivity.getAssets();
				AssetFileDescriptor assetFd = assetMng.openFd(_path);
				mPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
				assetFd.close();
				mPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}

	/**
	 * A looping sound is prepared in the BGM player, while a non-looping one goes into the pool
	 * under a key equal to its index, creating a 5-stream pool and the map if either is missing.
	 * Returns false if makeSoundList has not run, the BGM asset fails or the effect did not reach
	 * the map; an out-of-range index returns false through bLoaded.
	 */
	public static boolean loadSoundEx(int sndId, boolean isLoop) {
		boolean bLoaded = false;

		if (bInitSoundList == true) {
			if (sndId >= 0 && sndId < nSoundMax) {
				String szPath = szSoundList[sndId];
				if (isLoop) {
					stopBGMSound();
					try {
						mBgmPlayer = new MediaPlayer();
						AssetManager assetMng = GpTouchActivity.myActivity.getAssets();
						AssetFileDescriptor assetFd = assetMng.openFd(szPath);
						mBgmPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
						assetFd.close();
						mBgmPlayer.prepare();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				} else {
					if (mSfxSoundPool == null) {
						mSfxSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
						System.out.println("loadSoundEx ============= sndID:" + sndId + "mSfxSoundPool is null new SoundPool!!!");
					}

					if (mSoundPoolMap == null) {
						mSoundPoolMap = new HashMap<Integer, Integer>();
						System.out.println("loadSoundEx ============= sndID:" + sndId + "mSoundPoolMap is null new HashMap!!!");
					}

					addSFXSound(sndId, sndId);
					// addSFXSound logs and swallows its own errors, so a missing key is the only
					// sign here that the asset failed to open.
					if (!mSoundPoolMap.containsKey(sndId))
						return false;
				}

				bLoaded = true;
			}
		} else {
			return false;
		}

		return bLoaded;
	}

	/**
	 * While sound is on, loads the path into the slot chosen by isLoop and starts it with both
	 * channels at nVolume / nMaxVolume.
	 */
	public static void playPathSound(String _path, boolean isLoop) {

		if (isSoundON == true) {
			if (loadSound(_path, isLoop) == true) {
				if (isLoop) {
					mBgmPlayer.setLooping(isLoop);
					mBgmPlayer.setVolume(nVolume / nMaxVolume, nVolume / nMaxVolume);
					mBgmPlayer.start();
				} else {
					mPlayer.setLooping(isLoop);
					mPlayer.setVolume(nVolume / nMaxVolume, nVolume / nMaxVolume);
					mPlayer.start();
				}
			}
		}
	}

	/**
	 * Same as playPathSound, but takes the path from makeSoundList's list; returns silently if the
	 * list was never made or sndId is outside 0 to nSoundMax - 1.
	 */
	public static void playIdxSound(int sndId, boolean isLoop) {
		if (bInitSoundList == true) {
			if (!(sndId >= 0 && sndId < nSoundMax)) {
				return;
			}
		} else {
			return;
		}

		String _path = szSoundList[sndId];

		if (isSoundON == true) {
			if (loadSound(_path, isLoop) == true) {
				if (isLoop) {
					mBgmPlayer.setLooping(isLoop);
					mBgmPlayer.setVolume(nVolume / nMaxVolume, nVolume / nMaxVolume);
					mBgmPlayer.start();
				} else {
					mPlayer.setLooping(isLoop);
					mPlayer.setVolume(nVolume / nMaxVolume, nVolume / nMaxVolume);
					mPlayer.start();
				}
			}
		}
	}

	/**
	 * Uses its own player, mPlayer2, so it never interrupts the BGM or the mPlayer one-shot; each
	 * call stops and replaces the previous mPlayer2 sound.
	 */
	public static void playIdxSoundNoLoop(int sndId) {
		if (bInitSoundList == true) {
			if (!(sndId >= 0 && sndId < nSoundMax)) {
				return;
			}
		} else {
			return;
		}

		String _path = szSoundList[sndId];
		System.out.println("===== playIdxSoundNoLoop(0) sndID:" + sndId + " path:" + _path);
		if (isSoundON == true) {

			if (mPlayer2 != null) {
				mPlayer2.stop();
				mPlayer2.release();
				mPlayer2 = null;
			}
			try {
				mPlayer2 = new MediaPlayer();
				AssetManager assetMng = GpTouchActivity.myActivity.getAssets();
				AssetFileDescriptor assetFd = assetMng.openFd(_path);
				mPlayer2.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
				assetFd.close();
				mPlayer2.prepare();
				mPlayer2.setLooping(false);
				mPlayer2.setVolume(nVolume / nMaxVolume, nVolume / nMaxVolume);
				mPlayer2.start();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Plays through the pool with the key equal to the index, so it sounds only if the effect was
	 * loaded under that same key, as loadSoundEx does.
	 */
	public static void playIdxSoundSfx(int sndId) {
		if (bInitSoundList == true) {
			if (!(sndId >= 0 && sndId < nSoundMax)) {
				return;
			}
		} else {
			return;
		}

		if (isSoundON == true) {
			playSFXSound(sndId);
		}
	}

	private static boolean isVibrationON = true;
	private static boolean isSoundON = true;

	private static SoundPool mSfxSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;

	/**
	 * Stream id of the most recent pool playback; stopSfxSound can stop only this one stream.
	 */
	private static int nSfxStreamID;

	private static MediaPlayer mBgmPlayer;
	private static MediaPlayer mPlayer;
	private static MediaPlayer mPlayer2;

	/**
	 * addSFXSound returns early while the map is null, so this or loadSoundEx must create it
	 * first; maxMultiStream caps how many effects the pool plays at once.
	 */
	public static void initSFXSounds(int maxMultiStream) {
		releaseAll();
		mSfxSoundPool = new SoundPool(maxMultiStream, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();

		// getMaxVolume returns the device maximum times 10. For example, max 15 gives 150, divided
		// back down to 15 steps here, so sound starts at full volume.
		nVolume = getMaxVolume() / 10;
	}

	public static void addSFXSound(int keyIdx, int sndId) {
		if (mSoundPoolMap == null) {
			return;
		}

		if (bInitSoundList == true) {
			if (!(sndId >= 0 && sndId < nSoundMax)) {
				return;
			}
		} else {
			return;
		}

		try {
			String szPath = szSoundList[sndId];

			AssetManager assetMng = GpTouchActivity.myActivity.getAssets();
			AssetFileDescriptor assetFd = assetMng.openFd(szPath);

			// SoundPool.load returns the sample id at once while decoding goes on, so the entry
			// exists before the sound is ready; reusing a key replaces the earlier id.
			mSoundPoolMap.put(keyIdx, mSfxSoundPool.load(assetFd, 1));
			assetFd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads by asset path without consulting the sound list, so keys added here need not match
	 * list indexes.
	 */
	public static void addSFXSound(int keyIdx, String path) {
		if (mSoundPoolMap == null) {
			return;
		}

		try {
			AssetManager assetMng = GpTouchActivity.myActivity.getAssets();
			AssetFileDescriptor assetFd = assetMng.openFd(path);

			mSoundPoolMap.put(keyIdx, mSfxSoundPool.load(assetFd, 1));
			assetFd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns without playing when the pool is missing or the key was never added; otherwise plays
	 * once (loop 0) at normal rate with priority 1.
	 */
	public static void playSFXSound(int keyIdx) {
		if (isSoundON == true) {
			if (mSfxSoundPool == null || !mSoundPoolMap.containsKey(keyIdx)) {
				return;
			} else {
				nSfxStreamID = mSfxSoundPool.play(mSoundPoolMap.get(keyIdx), nVolume / nMaxVolume, nVolume / nMaxVolume, 1, 0, 1.0f);
			}
		}
	}

	public static void releaseSFXSound() {
		if (mSfxSoundPool != null) {
			mSfxSoundPool.release();
			mSfxSoundPool = null;
		}

		if (mSoundPoolMap != null) {
			mSoundPoolMap.clear();
			mSoundPoolMap = null;
		}
	}

	/**
	 * Reports only mPlayer; isBGMPlaying covers the BGM, and mPlayer2 has no check.
	 */
	public static boolean isPlaying() {
		if (mPlayer == null) {
			return false;
		}

		return mPlayer.isPlaying();
	}

	public static boolean isBGMPlaying() {
		if (mBgmPlayer == null) {
			return false;
		}

		return mBgmPlayer.isPlaying();
	}

	public static void stopSfxSound() {
		if (mSfxSoundPool != null) {
			mSfxSoundPool.stop(nSfxStreamID);
		}
	}

	/**
	 * Releases rather than pauses, so the BGM must be loaded again before it can play.
	 */
	public synchronized static void stopBGMSound() {
		if (mBgmPlayer != null) {
			mBgmPlayer.stop();
			mBgmPlayer.release();
			mBgmPlayer = null;
		}
	}

	public synchronized static void stopSound() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * Stops only the last pool stream, then both loadSound slots and mPlayer2.
	 */
	public static void stopAllSound() {
		stopSfxSound();
		stopBGMSound();
		stopSound();

		if (mPlayer2 != null) {
			mPlayer2.stop();
			mPlayer2.release();
			mPlayer2 = null;
		}
	}

	private static float nMaxVolume = MAX_VOLUME;

	/**
	 * Input is on a scale ten times the stored level: 75 becomes 7. The result is then clamped to
	 * 0..nMaxVolume, so 300 with a device maximum of 15 stores 15.
	 */
	public static void setVolume(int _vol) {
		Log.i("#JAVA", "#### setVolume vol=" + _vol);

		int vol = _vol / 10;
		// Decided before clamping, so any input below 10, including negatives, turns sound off;
		// negatives then store 0.
		isSoundON = vol > 0;

		if (vol < 0)
			vol = 0;
		if (vol > nMaxVolume)
			vol = (int) nMaxVolume;

		nVolume = vol;
	}

	public static int getVolume() {
		return nVolume;
	}

	public static void setSoundON(boolean _isON) {
		isSoundON = _isON;
	}

	public static boolean isSoundON() {
		return isSoundON;
	}

	public static void setIsVibtationON(boolean _isON) {
		isVibrationON = _isON;
	}

	public static boolean isVibrationON() {
		return isVibrationON;
	}

	/**
	 * Filled by makeSoundList; every index-based method checks bInitSoundList and 0 <= id <
	 * nSoundMax before reading it.
	 */
	private static String[] szSoundList;
	private static boolean bInitSoundList = false;
	private static int nSoundMax;

	/**
	 * Copies the first max paths into a new array, so szList needs at least max entries; the flag
	 * is set only after the copy.
	 */
	public static void makeSoundList(String[] szList, int max) {
		szSoundList = new String[max];
		for (int i = 0; i < max; ++i) {
			Log.i("#JAVA", "#### loadSound path=" + szList[i]);
			szSoundList[i] = szList[i];
		}
		nSoundMax = max;

		bInitSoundList = true;
	}

	/**
	 * Reads the music stream's current and maximum volume, logging their ratio only. It resets
	 * nMaxVolume to the device maximum, which becomes the divisor for later playback volumes and
	 * setVolume's upper clamp, and returns that maximum times 10, the scale setVolume takes.
	 */
	public static int getMaxVolume() {
		nMaxVolume = MAX_VOLUME;
		float fVolume = -1.0f;

		AudioManager mgr = (AudioManager) GpTouchActivity.myActivity.getBaseContext().getSystemService(Context.AUDIO_SERVICE);

		fVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float fVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		fVolume = fVolume / fVolumeMax;
		Log.i("#JAVA", "#### getMaxVolume vol=" + fVolume + ", maxVol=" + fVolumeMax);

		nMaxVolume = fVolumeMax;
		return (int) (nMaxVolume * 10);
	}

	/**
	 * Vibrates for time milliseconds, only while vibration is enabled through setIsVibtationON.
	 */
	public static void Vibrator(int time) {
		if (isVibrationON == true) {
			Vibrator vib = (Vibrator) GpTouchActivity.myActivity.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(time);
		}
	}

}
