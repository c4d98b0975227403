/*
 * Checks the game's device-facing calls under Robolectric: the heart recovery alarm and its
 * notification, GCM registration, a pushed item reaching the engine, billing results, locale,
 * installed-package checks and opening a link. Each test starts the game through Game.start and
 * reads results through Robolectric shadows or through the engine calls ShadowNatives records.
 * Static switches a test changes are set back in finally blocks so later tests begin from their
 * defaults.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.android.billing.bill.IabHelper;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Test
	public void heartRecoveryAlarmPostsTheNotification() throws Exception {
		Natives game = Game.start();
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		Natives.SetHeartRecoveryTime(60);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		// 59 seconds rather than 60 leaves room for the time that passes between scheduling and
		// this check.
		assertTrue(alarm.triggerAtTime >= ShadowSystem.currentTimeMillis() + 59000);

		// Firing the alarm's PendingIntent and idling should post notification 1, which opens the
		// Natives activity and cancels itself when tapped.
		alarm.operation.send();
		Game.idle();
		Notification n = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals(game.getString(R.string.push_app_name), shadowOf(n).getContentTitle());
		assertEquals(game.getString(R.string.push_small), shadowOf(n).getContentText());
		assertEquals(game.getString(R.string.push_big), shadowOf(n).getBigText());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(Natives.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		Natives.CancelHeartRecoveryTime();
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void gcmRegistersOnceAndUnregisters() throws Exception {
		Natives game = Game.start();
		Natives.set_RunGCM(true);
		String id = GCMRegistrar.getRegistrationId(game);
		assertFalse(id.isEmpty());
		Natives.set_RunGCM(true);
		// A second request keeps the existing registration and only logs it.
		assertEquals("Already Registered : " + id, ShadowLog.getLogsForTag("GCMGCM").get(0).msg);
		Natives.set_RunGCM(false);
		assertEquals("", GCMRegistrar.getRegistrationId(game));
	}

	@Test
	public void pushedItemReachesTheEngine() throws Exception {
		Game.start();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("item", "3").putExtra("code", "GEM10");
		// GCMIntentService.onMessage parses the "item" text "3" to the number 3 and keeps "GEM10"
		// as the item code.
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		assertEquals(3, Natives.OnGetPushItemState());
		assertArrayEquals("GEM10".getBytes(), (byte[]) Game.call("getPushItem"));
		// Resetting brings the push state back to 0.
		Natives.OnsetPushItemState();
		assertEquals(0, Natives.OnGetPushItemState());
	}

	@Test
	public void purchaseIsRefusedUnpaidAndAcceptedPaid() throws Exception {
		Game.start();
		// Store index 2 is carried to the purchase callback, which reports nativePurchaseState(0,
		// 2) while purchases are unpaid.
		Game.call("GpTouchRequestPurchase", 2, "gem_100", "order-1".getBytes());
		assertArrayEquals(new Object[] { "nativePurchaseState", 0, 2 }, ShadowNatives.calls("nativePurchaseState").get(0));
		// GpTouchNetwork reports 1 only for a successful purchase whose payload equals the bytes
		// sent, here order-2.
		IabHelper.setPaid(true);
		try {
			Game.call("GpTouchRequestPurchase", 2, "gem_100", "order-2".getBytes());
			assertArrayEquals(new Object[] { "nativePurchaseState", 1, 2 }, ShadowNatives.calls("nativePurchaseState").get(1));
		} finally {
			IabHelper.setPaid(false);
		}
	}

	@Test
	public void deviceAndAppCalls() throws Exception {
		Natives game = Game.start();
		// The first analytics hit names the screen Game Start.
		assertEquals("Game Start", game.mGaTracker.getHits().get(0).get("&cd"));
		game.getResources().getConfiguration().setLocale(Locale.KOREA);
		assertEquals(0, Natives.OnGetNation());
		game.getResources().getConfiguration().setLocale(Locale.US);
		assertEquals(1, Natives.OnGetNation());

		assertFalse(Natives.getInstallApp(0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// After these two installs getInstallApp reports true for index 0 and false for index 1,
		// and checkInstallPackage matches on a part of a package name.
		install(game, "com.livezen.mathcube.google.free");
		install(game, "org.sbtools.gamehack");
		assertTrue(Natives.getInstallApp(0));
		assertFalse(Natives.getInstallApp(1));
		assertTrue(Natives.checkInstallPackage("gamehack"));
		game.cheatAppDetect();
		// With such a package present, cheatAppDetect shows an alert dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		Natives.jumpToURL("http://example.com/info");
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("http://example.com/info"), opened.getData());
	}

	/**
	 * Registers a bare PackageInfo with the shadow package manager so the game's package lookups
	 * find the name.
	 */
	private static void install(Context context, String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		shadowOf(context.getPackageManager()).installPackage(info);
	}
}
