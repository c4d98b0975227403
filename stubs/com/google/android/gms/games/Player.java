/* Stand-in (stubs/) for Google Play Games services: Player, the holder of a leaderboard score. */
package com.google.android.gms.games;

public class Player {
	private final String mPlayerId;
	private final String mDisplayName;

	public Player(String playerId, String displayName) {
		mPlayerId = playerId;
		mDisplayName = displayName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
}
