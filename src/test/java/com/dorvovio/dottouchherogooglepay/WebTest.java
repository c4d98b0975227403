/*
 * Runs the game's web requests against a local GameServerStub whose handle records each request
 * path in hits. Each test sets the system properties dottouchhero.server and dottouchhero.notice
 * to the server, launches the game, and waits until the file noticever holds the expected version,
 * so the startup notice fetch is done before any request. A request is sent with
 * callSendWebPacket, awaited through GpTouchGameInit's network state, then read back through the
 * response handler, the receive buffer and the length. After each test the server is stopped and
 * the properties are restored.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGameInit;
import com.dorvovio.dottouchherogooglepay.server.GameServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	/**
	 * A thread-safe list, because handle may run on a different thread from the one where the test
	 * reads it.
	 */
	private final List<String> hits = new CopyOnWriteArrayList<String>();
	private final GameServerStub server = new GameServerStub() {
		@Override
		public synchronized String handle(String path, String query) {
			hits.add(path);
			return super.handle(path, query);
		}
	};
	/**
	 * The values before the test, which tearDown puts back.
	 */
	private final String oldServer = System.getProperty("dottouchhero.server");
	private final String oldNotice = System.getProperty("dottouchhero.notice");
	private String base;
	private Natives game;

	@After
	public void tearDown() {
		server.stop();
		restore("dottouchhero.server", oldServer);
		restore("dottouchhero.notice", oldNotice);
	}

	/**
	 * A property that was absent is cleared, because System.setProperty does not accept a null
	 * value.
	 */
	private static void restore(String key, String value) {
		if (value == null) System.clearProperty(key);
		else System.setProperty(key, value);
	}

	/**
	 * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the following assert
	 * to report the failure.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end;) Thread.sleep(20);
	}

	/**
	 * Gives null when the file is missing or unreadable, which a waitFor check treats as not done
	 * yet.
	 */
	private static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()));
		} catch (IOException e) {
			return null;
		}
	}

	private File file(String name) {
		return new File(game.getFilesDir(), name);
	}

	private void start(String version) throws Exception {
		// The server is started once per test instance, so the second launch in
		// noticeIsShownHiddenAndKeptUnlessNewer reuses the same address.
		if (base == null) base = server.start();
		System.setProperty("dottouchhero.server", base);
		System.setProperty("dottouchhero.notice", base + "/banner.php?");
		game = Game.start();
		waitFor(() -> version.equals(read(file("noticever"))));
	}

	private void line(String number) {
		// Sets the line-1 number that the shadowed TelephonyManager reports.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
	}

	/**
	 * Sends one packet, waits up to 5 s for the network state to leave -1, expects the handler to
	 * report 1, and returns the received bytes up to the reported length as text.
	 */
	private static String send(int type, int p1, int p2, int p3, int p4, String p5) throws Exception {
		Natives.callSendWebPacket(type, p1, p2, p3, p4, p5);
		waitFor(() -> GpTouchGameInit.GetNetworkState() != -1);
		assertEquals(1, (int) Game.call("GpTouchResponseHandler"));
		byte[] data = Game.call("GpTouchReceiveData");
		return new String(data, 0, (int) Game.call("GpTouchReceiveLength"));
	}

	@Test
	public void rankingsAreSentAndReceivedInScoreOrder() throws Exception {
		start("0");
		line("+821012345678");
		assertEquals("1", send(0, 1, 0, 500, 0, "Hero"));
		line("+821098765432");
		assertEquals("1", send(0, 2, 0, 900, 0, "Hero Two"));
		// The ranking list comes back with the higher score first: 900 before 500.
		assertEquals("1,Q`?JKLMNOP2,102,900,Hero Two|2,Q`?BEHKNQT8,101,500,Hero", send(1, 0, 0, 0, 0, ""));
		assertEquals("1", send(6, 0, 0, 0, 0, ""));
	}

	@Test
	public void giftDailyAndGachaAnswersReachTheEngine() throws Exception {
		start("0");
		line("01012345678");
		assertEquals("1", send(3, 7, 1, 2, 3, ""));
		assertEquals("7:1:2:3", send(2, 0, 0, 0, 0, ""));
		assertEquals("1", send(4, 0, 0, 0, 0, ""));
		assertEquals("2,5,1", send(5, 2, 5, 0, 0, ""));
	}

	@Test
	public void noNetworkGivesStateThreeAndNoRequest() throws Exception {
		start("0");
		line("01012345678");
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
		// With the state set to 0 and the mobile network disconnected, the handler reports 3 at
		// once, and after 300 ms the server has seen only the startup banner fetch.
		GpTouchGameInit.SetNetworkState(0);
		Natives.callSendWebPacket(0, 1, 0, 500, 0, "Hero");
		assertEquals(3, (int) Game.call("GpTouchResponseHandler"));
		Thread.sleep(300);
		assertEquals("[/banner.php]", hits.toString());
	}

	@Test
	public void aWifiTabletWithoutNumberSendsAndAnErrorPageGivesStateThree() throws Exception {
		start("0");
		ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No mobile network info, Wi-Fi connected and no line number set; the request must still
		// succeed.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals("1", send(4, 0, 0, 0, 0, ""));

		// A base path the server does not serve makes the handler report 3.
		System.setProperty("dottouchhero.server", base + "/gone");
		Natives.callSendWebPacket(4, 0, 0, 0, 0, "");
		waitFor(() -> GpTouchGameInit.GetNetworkState() != -1);
		assertEquals(3, (int) Game.call("GpTouchResponseHandler"));
	}

	@Test
	public void noticeIsShownHiddenAndKeptUnlessNewer() throws Exception {
		// The version 2 notice must be saved as notice.html by the time launch has written 2 to
		// noticever.
		server.setNotice(2, "<p>v2</p>");
		start("2");
		assertEquals("<p>v2</p>", read(file("notice.html")).trim());
		Natives.SetWebView(true);
		Game.idle();
		assertEquals(View.VISIBLE, Natives.webview.getVisibility());
		// The shown web view loads the banner URL with fixed gamecode, os and area parameters.
		assertTrue(shadowOf(Natives.webview).getLastLoadedUrl().endsWith("/banner.php?gamecode=3&os=aos&area=KR"));
		Natives.SetWebView(false);
		Game.idle();
		assertEquals(View.GONE, Natives.webview.getVisibility());

		// After a relaunch against version 1, notice.html must still hold the version 2 text.
		server.setNotice(1, "<p>v1</p>");
		start("1");
		assertEquals("<p>v2</p>", read(file("notice.html")).trim());
	}
}
