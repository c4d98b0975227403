/* Stand-in (stubs/) for Google Play Games services: LeaderboardScoreBuffer, the loaded scores. */
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardScoreBuffer {
	private final List<LeaderboardScore> mScores;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		mScores = scores;
	}

	public int getCount() {
		return mScores.size();
	}

	public LeaderboardScore get(int position) {
		return mScores.get(position);
	}

	public void close() {
	}
}
