/* Stand-in (stubs/) for the game's native C++ engine: a Robolectric shadow of Natives that keeps every native call. */
package com.dorvovio.dottouchherogooglepay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each native call is kept in order as {name, arguments...} (arrays copied), where a run or a
 * test reads it. Answers are plain: setPublicKey gives no key, nativeCheckGameState gives
 * gameState, which a test may set; everything else returns nothing.
 */
@Implements(Natives.class)
public class ShadowNatives extends ShadowActivity {

	private static final List<Object[]> calls = new ArrayList<Object[]>();
	public static int gameState = 0;

	private static void keep(String name, Object... args) {
		Object[] call = new Object[args.length + 1];
		call[0] = name;
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			if (a instanceof byte[]) a = ((byte[]) a).clone();
			else if (a instanceof int[]) a = ((int[]) a).clone();
			else if (a instanceof float[]) a = ((float[]) a).clone();
			call[i + 1] = a;
		}
		synchronized (calls) {
			calls.add(call);
			calls.notifyAll();
		}
	}

	/** The calls whose name starts with prefix, in order. */
	public static List<Object[]> calls(String prefix) {
		List<Object[]> found = new ArrayList<Object[]>();
		synchronized (calls) {
			for (Object[] c : calls) {
				if (((String) c[0]).startsWith(prefix)) found.add(c);
			}
		}
		return found;
	}

	/** Waits up to 5 s for at least count calls whose name starts with prefix (calls from other threads). */
	public static List<Object[]> await(String prefix, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		synchronized (calls) {
			while (calls(prefix).size() < count && System.currentTimeMillis() < end) {
				calls.wait(100);
			}
		}
		return calls(prefix);
	}

	/** All calls as text, one a line, e.g. "nativeSetAppInit(-1)". */
	public static String describe() {
		StringBuilder sb = new StringBuilder();
		synchronized (calls) {
			for (Object[] c : calls) {
				sb.append(c[0]).append('(');
				for (int i = 1; i < c.length; i++) {
					Object a = c[i];
					if (a instanceof byte[]) a = new String((byte[]) a);
					else if (a instanceof int[]) a = Arrays.toString((int[]) a);
					else if (a instanceof float[]) a = Arrays.toString((float[]) a);
					sb.append(i > 1 ? ", " : "").append(a);
				}
				sb.append(")\n");
			}
		}
		return sb.toString();
	}

	@Resetter
	public static void reset() {
		synchronized (calls) {
			calls.clear();
		}
		gameState = 0;
	}

	@Implementation protected static String setPublicKey() { keep("setPublicKey"); return ""; }
	@Implementation protected static void nativeSetPaths(String path) { keep("nativeSetPaths", path); }
	@Implementation protected static void nativeSetAppInit(int value) { keep("nativeSetAppInit", value); }
	@Implementation protected static int nativeGetPushMode() { keep("nativeGetPushMode"); return 0; }
	@Implementation protected static int nativeCheckGameState() { keep("nativeCheckGameState"); return gameState; }
	@Implementation protected static void nativeDestroy() { keep("nativeDestroy"); }
	@Implementation protected static void nativeSetGplusLoginSuccess() { keep("nativeSetGplusLoginSuccess"); }
	@Implementation protected static void nativeSendMyRanking(int score, long board_id) { keep("nativeSendMyRanking", score, board_id); }
	@Implementation protected static void nativeSendTotalRanking(byte[] score, int nSize, int board_id) { keep("nativeSendTotalRanking", score, nSize, board_id); }
	@Implementation protected static void nativeGetSaveSucceDate(byte[] data, int nSize) { keep("nativeGetSaveSucceDate", data, nSize); }
	@Implementation protected static void nativeGetSaveGameDatePlayTime(byte[] load, int loadSize, byte[] playTime, int playTimeSize, byte[] save, int saveSize) {
		keep("nativeGetSaveGameDatePlayTime", load, loadSize, playTime, playTimeSize, save, saveSize);
	}
	@Implementation protected static void nativeSendMyRankingWeekly(int score, long board_id) { keep("nativeSendMyRankingWeekly", score, board_id); }
	@Implementation protected static void nativeSendTotalRankingWeekly(byte[] score, int nSize, int board_id) { keep("nativeSendTotalRankingWeekly", score, nSize, board_id); }
	@Implementation protected static void nativeInit(int w, int h) { keep("nativeInit", w, h); }
	@Implementation protected static void nativeReInit(int w, int h) { keep("nativeReInit", w, h); }
	@Implementation protected static void nativeResize(int w, int h) { keep("nativeResize", w, h); }
	@Implementation protected static void nativeRender() { keep("nativeRender"); }
	@Implementation protected static void nativePause() { keep("nativePause"); }
	@Implementation protected static void nativeResume() { keep("nativeResume"); }
	@Implementation protected static void nativeTouchesBegin(int id, float x, float y) { keep("nativeTouchesBegin", id, x, y); }
	@Implementation protected static void nativeTouchesClear(int id, float x, float y) { keep("nativeTouchesClear", id, x, y); }
	@Implementation protected static void nativeTouchesEnd(int id, float x, float y) { keep("nativeTouchesEnd", id, x, y); }
	@Implementation protected static void nativeTouchesMove(int[] id, float[] x, float[] y) { keep("nativeTouchesMove", id, x, y); }
	@Implementation protected static void nativeTouchesCancel(float x, float y) { keep("nativeTouchesCancel", x, y); }
	@Implementation protected static void nativeTextEnter(int key, int type) { keep("nativeTextEnter", key, type); }
	@Implementation protected static void nativeGetOrientation(int orientation) { keep("nativeGetOrientation", orientation); }
	@Implementation protected static void setTextureEx(byte[] buf, int bufLength, int textureID, int isHoriFlip) { keep("setTextureEx", buf, bufLength, textureID, isHoriFlip); }
	@Implementation protected static void nativeSetString(byte[] strData) { keep("nativeSetString", strData); }
	@Implementation protected static void nativeSetTexture(byte[] textureData) { keep("nativeSetTexture", textureData); }
	@Implementation protected static void nativeSetDataForSize(byte[] chatData) { keep("nativeSetDataForSize", chatData); }
	@Implementation protected static void nativePurchaseState(int nValue, int storeID) { keep("nativePurchaseState", nValue, storeID); }
	@Implementation protected static void nativeReloadTexture() { keep("nativeReloadTexture"); }
	@Implementation protected static void initializeJNIGlobalRef() { keep("initializeJNIGlobalRef"); }
}
