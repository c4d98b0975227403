/*
 * Exercises the game's Google Play Games features through the static entry points of Natives:
 * sign-in and sign-out, leaderboards, achievements, quests and cloud saves. Before each test the
 * Games state is reset, the game is launched and signed in, and queued main-looper work is run, so
 * every test starts signed in. Results are read back from the recorded native calls, from Games'
 * own state, from toasts and dialogs, and from activities started for a result, whose results the
 * test feeds back through callOnActivityResult.
 */
package com.dorvovio.dottouchherogooglepay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	private Natives game;

	@Before
	public void signIn() throws Exception {
		Games.reset();
		game = Game.start();
		Natives.setGooglePlusLogin();
		Game.idle();
	}

	/**
	 * Returns the latest recorded call with exactly this name and fails if there is none; calls()
	 * matches by prefix, so names that share the prefix, such as nativeSendMyRanking and
	 * nativeSendMyRankingWeekly, are filtered out first.
	 */
	private static Object[] last(String name) {
		List<Object[]> calls = ShadowNatives.calls(name);
		calls.removeIf(c -> !c[0].equals(name));
		assertFalse(name, calls.isEmpty());
		return calls.get(calls.size() - 1);
	}

	@Test
	public void signInAndOutAndFailedSignIns() throws Exception {
		assertEquals(1, ShadowNatives.calls("nativeSetGplusLoginSuccess").size());
		// Signing in also shows toasts with exactly these texts.
		assertTrue(ShadowToast.showedToast("Current stats: \n"));
		assertTrue(ShadowToast.showedToast("Current quest details: \n"));
		assertTrue(Natives.getGooglePlusLoginState());
		assertTrue(Natives.getClientConnectState());
		Natives.setGooglePlusLogout();
		assertFalse(Natives.getGooglePlusLoginState());
		assertFalse(Natives.getClientConnectState());

		// After failNextConnect(false) the failed sign-in shows an error dialog and sends no
		// second success call; after failNextConnect(true) on a fresh launch, it starts an intent
		// sender for result with request code 9001, and sign-in succeeds once that result comes
		// back OK.
		GoogleApiClient.failNextConnect(false);
		Natives.setGooglePlusLogin();
		Game.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.signin_other_error), shadowOf(dialog).getMessage().toString());
		assertFalse(Natives.getGooglePlusLoginState());
		assertEquals(1, ShadowNatives.calls("nativeSetGplusLoginSuccess").size());

		// A fresh launch clears the recorded calls, so the later count of 1 covers only this
		// sign-in.
		game = Game.start();
		GoogleApiClient.failNextConnect(true);
		Natives.setGooglePlusLogin();
		Game.idle();
		assertEquals(9001, shadowOf(game).getLastIntentSenderRequest().requestCode);
		assertTrue(ShadowNatives.calls("nativeSetGplusLoginSuccess").isEmpty());
		shadowOf(game).callOnActivityResult(9001, Activity.RESULT_OK, null);
		Game.idle();
		assertTrue(Natives.getGooglePlusLoginState());
		assertEquals(1, ShadowNatives.calls("nativeSetGplusLoginSuccess").size());

		// A result for request 1000 with result code 10001 must leave the game signed out.
		shadowOf(game).callOnActivityResult(1000, 10001, null);
		assertFalse(Natives.getGplusLoginState());
	}

	@Test
	public void leaderboards() throws Exception {
		// Two other players are seeded. The player's 1234.9 is sent and truncated to 1234, so the
		// total ranking lists ann, player and bob by score.
		Games.Leaderboards.enterScore("YOUR_LEADERBOARD_ID", "ann", 2000);
		Games.Leaderboards.enterScore("YOUR_LEADERBOARD_ID", "bob", 500);
		Natives.callSendScore(0, 1234.9);
		Natives.callTotalRanking();
		Natives.callMyRanking();
		Natives.callMyRankingWeekly();
		Game.idle();
		Object[] total = last("nativeSendTotalRanking");
		assertEquals("ann:2000/player:1234/bob:500/", new String((byte[]) total[1]));
		// Element 3 is the board_id argument, which is expected to be 3.
		assertEquals(3, total[3]);
		// In this call the int slot holds 2, the player's place behind ann, and the long slot
		// holds the score 1234; the weekly board has no entry, so it gives 0 and 0.
		assertArrayEquals(new Object[] {"nativeSendMyRanking", 2, 1234L}, last("nativeSendMyRanking"));
		assertArrayEquals(new Object[] {"nativeSendMyRankingWeekly", 0, 0L}, last("nativeSendMyRankingWeekly"));

		// Once signed out, no ranking callback may reach the engine; the prefix "nativeSend"
		// matches all of them.
		Natives.setGooglePlusLogout();
		ShadowNatives.reset();
		Natives.callTotalRanking();
		Natives.callMyRanking();
		Game.idle();
		assertTrue(ShadowNatives.calls("nativeSend").isEmpty());

		// Showing the leaderboards starts an activity for result with request code 1000, even
		// while signed out.
		Natives.callLeadBoard();
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(1000, started.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started.intent.getAction());
	}

	@Test
	public void achievements() throws Exception {
		// Indexes 0 and 13 map to the string resources achievement_1 and achievement_14.
		Natives.callUnlockSchievement(0);
		Natives.callUnlockSchievement(13);
		assertArrayEquals(new Object[] {game.getString(R.string.achievement_1), game.getString(R.string.achievement_14)},
				Games.Achievements.getUnlockedIds().toArray());
	}

	@Test
	public void questCompletesAndRewardIsClaimed() throws Exception {
		// The quest needs 2 increments, so the reward toast must appear only after the second one.
		Games.Quests.addQuest("q1", "Quest", game.getString(R.string.Quest_1), 2, "m1", "gem".getBytes());
		Natives.callQuestIncrement();
		Game.idle();
		assertNotEquals("Congratulations, you got a gem", ShadowToast.getTextOfLatestToast());
		Natives.callQuestIncrement();
		Game.idle();
		assertEquals("Congratulations, you got a gem", ShadowToast.getTextOfLatestToast());

		Natives.callShowQuests();
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_QUESTS", started.intent.getAction());
	}

	@Test
	public void cloudSaveThenLoad() throws Exception {
		Calendar now = Calendar.getInstance();
		// The save finishes asynchronously, so its state is polled up to 500 times at 10 ms
		// intervals, about 5 s in all, running main-looper work each time.
		Natives.CallSendSaveData("save".getBytes(), 2500000);
		Natives.CallCloudSaveMigrate();
		for (int i = 0; i < 500 && Natives.CallSaveDataState() == 0; i++) {
			Thread.sleep(10);
			Game.idle();
		}
		assertEquals(1, Natives.CallSaveDataState());
		// The description must read "Cloud save - " followed by day/month/year and a time; the
		// month is shifted by 1 because Calendar counts months from 0.
		String description = new String((byte[]) last("nativeGetSaveSucceDate")[1]);
		assertTrue(description, description.matches("Cloud save - " + now.get(Calendar.DAY_OF_MONTH) + "/"
				+ (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR) + " \\d+:\\d+:\\d+"));

		Natives.CallSavedGamesSelect();
		IntentForResult select = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SELECT_SNAPSHOT", select.intent.getAction());
		// The chosen snapshot comes back as the SELECT_SNAPSHOT result. The load callback then
		// carries the saved bytes in element 1, the description in element 3 and the play time
		// 2500000000 in element 5.
		shadowOf(game).callOnActivityResult(select.requestCode, Activity.RESULT_OK, new Intent()
				.putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata("Snapshot-0", description, 2500000000L, 0)));
		Game.idle();
		assertEquals(1, Natives.CallLoadDataState());
		Object[] load = last("nativeGetSaveGameDatePlayTime");
		assertEquals("save", new String((byte[]) load[1]));
		assertEquals(description, new String((byte[]) load[3]));
		assertEquals("2500000000", new String((byte[]) load[5]));
		assertEquals(description, new String(Natives.CallSaveDate()));
		assertEquals("2500000000", new String(Natives.CallSavePlayTime()));
		assertEquals("save", new String(Natives.CallLoadSaveData()));
		// Loading again without a new pick sends a second load callback with the same play time.
		Natives.CallSavedGamesLoad();
		Game.idle();
		assertEquals(2, ShadowNatives.calls("nativeGetSaveGameDatePlayTime").size());
		assertEquals("2500000000", new String((byte[]) last("nativeGetSaveGameDatePlayTime")[5]));

		// A failed read sets the load state to 2 and sends nothing to the engine; the next load
		// succeeds again with state 1.
		Games.Snapshots.failNextRead();
		Natives.CallSavedGamesLoad();
		Game.idle();
		assertEquals(2, Natives.CallLoadDataState());
		assertEquals(2, ShadowNatives.calls("nativeGetSaveGameDatePlayTime").size());
		Natives.CallSavedGamesLoad();
		Game.idle();
		assertEquals(1, Natives.CallLoadDataState());

		// After Games.reset the load also ends in state 2.
		Games.reset();
		Natives.CallSavedGamesLoad();
		Game.idle();
		assertEquals(2, Natives.CallLoadDataState());
	}
}
