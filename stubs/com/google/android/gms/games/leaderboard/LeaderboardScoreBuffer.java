/* Stand-in (stubs/) for Google Play Games services: LeaderboardScoreBuffer, the loaded scores. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
	LeaderboardScoreBuffer(List<LeaderboardScore> items) {
		super(items);
	}
}
