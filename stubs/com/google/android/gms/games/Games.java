/* Stand-in (stubs/) for Google Play Games services: Games, the entry point to the games APIs. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshots;

/** Each API object keeps what the service would hold, in memory for the process. */
public final class Games {
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	/** The signed-in player's id, also used as the display name. */
	public static final String CURRENT_PLAYER = "player";

	/**
	 * Not final as in the library, so reset can replace them.
	 */
	public static Leaderboards Leaderboards = new Leaderboards();
	public static Achievements Achievements = new Achievements();
	public static Events Events = new Events();
	public static Quests Quests = new Quests();
	public static Snapshots Snapshots = new Snapshots();

	/** Test hook: forgets all kept data (scores, achievements, events, quests and their listeners, snapshots). */
	public static void reset() {
		Leaderboards = new Leaderboards();
		Achievements = new Achievements();
		Events = new Events();
		Quests = new Quests();
		Snapshots = new Snapshots();
	}
}
