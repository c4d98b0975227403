/* Stand-in (stubs/) for Google Play Games services: LeaderboardScore, one player's score on a leaderboard. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/**
 * Holds a player's rank, score, holder and time; display strings are bare digits, where Play Games
 * formats them.
 */
public class LeaderboardScore {
	private final long mRank;
	private final long mRawScore;
	private final Player mHolder;
	private final long mTimestampMillis;

	LeaderboardScore(long rank, long rawScore, Player holder, long timestampMillis) {
		mRank = rank;
		mRawScore = rawScore;
		mHolder = holder;
		mTimestampMillis = timestampMillis;
	}

	public long getRank() {
		return mRank;
	}

	public String getDisplayRank() {
		return String.valueOf(mRank);
	}

	public long getRawScore() {
		return mRawScore;
	}

	public String getDisplayScore() {
		return String.valueOf(mRawScore);
	}

	public Player getScoreHolder() {
		return mHolder;
	}

	public String getScoreHolderDisplayName() {
		return mHolder.getDisplayName();
	}

	public long getTimestampMillis() {
		return mTimestampMillis;
	}
}
