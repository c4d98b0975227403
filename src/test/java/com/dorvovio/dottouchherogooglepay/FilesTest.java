/*
 * Checks how the game's Natives class serves the engine's requests for assets, saved files, text
 * labels and the text input field, calling its private static methods by name through Game.call.
 * Each test relaunches the launcher activity with Game.start, which also clears the record of
 * native calls, so the counts read from ShadowNatives cover only that test. The asserts show which
 * calls pass data on through a native call (nativeSetTexture, nativeSetDataForSize,
 * nativeSetString) and which return it directly, and that missing files give 0 or null rather than
 * an exception.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchRenderer;
import com.dorvovio.dottouchherogooglepay.spritetext.EchoEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

	/**
	 * The bytes the test expects the packaged asset hit.wav to hold; every byte comparison below
	 * holds only if the asset has exactly this content.
	 */
	private static final byte[] HIT = "RIFF tiny test sound".getBytes();

	@Test
	public void assetsReachTheEngine() throws Exception {
		Game.start();
		// loadTextureFromImage and getResFileSize each return 1 on success and hand the whole file
		// to the engine; element 0 of a recorded call is its name, so element 1 is the first
		// argument.
		assertEquals(1, (int) Game.call("loadTextureFromImage", "hit.wav"));
		assertArrayEquals(HIT, (byte[]) ShadowNatives.calls("nativeSetTexture").get(0)[1]);
		assertEquals(1, (int) Game.call("getResFileSize", "hit.wav"));
		assertArrayEquals(HIT, (byte[]) ShadowNatives.calls("nativeSetDataForSize").get(0)[1]);
		// isAssetExist returns the size in bytes, not a flag, so here it must equal HIT.length; 0
		// means not found.
		assertEquals(HIT.length, (int) Game.call("isAssetExist", "hit.wav"));
		assertArrayEquals(HIT, (byte[]) Game.call("readAssete", "hit.wav"));

		// readTextFile returns the number of lines and leaves the lines in the static
		// Natives.getString, here two Korean lines.
		assertEquals(2, (int) Game.call("readTextFile", "korean.txt"));
		assertArrayEquals(new String[] { "안녕하세요", "용사" }, Natives.getString);
		Game.call("getJavaString", "용사");
		// The engine receives strings encoded as KSC5601, the Korean charset, not as UTF-8.
		assertArrayEquals("용사".getBytes("KSC5601"), (byte[]) ShadowNatives.calls("nativeSetString").get(0)[1]);

		assertEquals(0, (int) Game.call("loadTextureFromImage", "missing.png"));
		assertEquals(0, (int) Game.call("isAssetExist", "missing.png"));
		assertNull(Game.call("readAssete", "missing.png"));
		assertEquals(0, (int) Game.call("readTextFile", "missing.txt"));
		// The failed load of missing.png must not reach the engine, so only the hit.wav texture
		// call is recorded.
		assertEquals(1, ShadowNatives.calls("nativeSetTexture").size());
	}

	@Test
	public void filesAreSavedAndLoadedBack() throws Exception {
		Natives game = Game.start();
		Game.call("saveFile", "save.dat", new byte[] { 1, 2, 3 });
		// isFileExist, like isAssetExist, reports the length: 3 for the three bytes saved above.
		assertEquals(3, (int) Game.call("isFileExist", "save.dat"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) Game.call("loadFile", "save.dat"));
		assertEquals(0, (int) Game.call("isFileExist", "none.dat"));
		assertNull(Game.call("loadFile", "none.dat"));
		Game.call("saveFile", "empty.dat", new byte[0]);
		// The empty file is read on a separate daemon thread and awaited for at most 5 seconds, so
		// a read that never returns fails the test instead of hanging it.
		FutureTask<byte[]> loadEmpty = new FutureTask<>(() -> Game.call("loadFile", "empty.dat"));
		Thread engine = new Thread(loadEmpty);
		engine.setDaemon(true);
		engine.start();
		assertEquals(0, loadEmpty.get(5, TimeUnit.SECONDS).length);
		assertEquals(game.getFilesDir().getAbsolutePath(), Game.call("getAbsolueFilePath"));
		// With external storage removed the method returns the text "null", not a null reference;
		// once storage is mounted it returns the path of an existing directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("null", Game.call("getAbsoluteFilePathForSDCard", "hero"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(new File((String) Game.call("getAbsoluteFilePathForSDCard", "hero")).isDirectory());
	}

	@Test
	public void labelsAreMadeMeasuredDrawnAndDeleted() throws Exception {
		Game.start();
		// The renderer is given a 480 by 800 surface before any label is made or measured.
		GpTouchRenderer.mRenderer.onSurfaceChanged(null, 480, 800);
		Game.call("initGLTextLabel", "Hi", 20, 0xffffffff, 0xff000000, 0, 0);
		// The longer second label lets the width check below expect label 1 to be wider than label
		// 0.
		Game.call("initGLTextMultiLabel", "Score", "High score", "unused", null, null, null, null, null, null,
				2, 20, 0xffffffff, 0xff000000, 0, 1);
		int short0 = Game.call("getGLTextLabelWidth", 0, 0);
		int long1 = Game.call("getGLTextLabelWidth", 1, 0);
		assertTrue(short0 > 0 && long1 > short0);
		Game.call("drawGLTextLabel", 10, 10, 0, 0);
		Game.call("drawGLTextLabel", 240, 100, 1, 1);
		// Deleting label 0 makes it measure 0, while label 1 keeps the width it had.
		Game.call("deleteGLTextLabel", 0);
		assertEquals(0, (int) Game.call("getGLTextLabelWidth", 0, 0));
		assertEquals(long1, (int) Game.call("getGLTextLabelWidth", 1, 0));
	}

	@Test
	public void textInputIsDrivenByTheEngineAndTypedByThePlayer() throws Exception {
		Game.start();
		// The input field is only reachable through the private static field mInputText.
		EchoEditText field = ReflectionHelpers.getStaticField(Natives.class, "mInputText");
		// setAutomataEnable is called from a thread other than the main one, as the engine would
		// call it, and Game.idle runs queued main-looper work before the visibility is checked.
		Thread engine = new Thread(() -> Natives.setAutomataEnable(true));
		engine.start();
		engine.join();
		Game.idle();
		assertEquals(View.VISIBLE, field.getVisibility());
		// With the limit set to 4, only "ab" of the appended "abc" is kept after "용사", as the
		// returned KSC5601 bytes show.
		Game.call("setAutomataMaxTextSize", 4);
		Game.call("setAutomataText", "용사".getBytes("KSC5601"));
		assertEquals("용사", field.getText().toString());
		field.getText().append("abc");
		assertArrayEquals("용사ab".getBytes("KSC5601"), (byte[]) Game.call("getInputText"));

		Game.call("setAutomataMode", EchoEditText.MODE_NUMBER);
		// A full Enter press, down then up, must give exactly one nativeTextEnter call, carrying
		// key code 66 (KEYCODE_ENTER) and type 1.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(1, ShadowNatives.calls("nativeTextEnter").size());
		assertArrayEquals(new Object[] { "nativeTextEnter", 66, 1 }, ShadowNatives.calls("nativeTextEnter").get(0));
		Game.call("setAutomataEnable", false);
		assertEquals(View.GONE, field.getVisibility());
	}
}
