/* Stand-in (stubs/) for Google Play Games services: Leaderboards, keeps each player's best score per leaderboard. */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The time span and collection are not told apart: a leaderboard id holds one list of best scores. */
public class Leaderboards {
	/** Leaderboard id -> player id -> that player's best score (rank 0 until loaded). */
	private final Map<String, Map<String, LeaderboardScore>> mBoards = new HashMap<>();

	public static class LoadScoresResult extends StatusResult {
		private final LeaderboardScoreBuffer mScores;

		LoadScoresResult(Status status, LeaderboardScoreBuffer scores) {
			super(status);
			mScores = scores;
		}

		public LeaderboardScoreBuffer getScores() {
			return mScores;
		}
	}

	public static class LoadPlayerScoreResult extends StatusResult {
		private final LeaderboardScore mScore;

		LoadPlayerScoreResult(Status status, LeaderboardScore score) {
			super(status);
			mScore = score;
		}

		/** The player's score, or null when the player has none. */
		public LeaderboardScore getScore() {
			return mScore;
		}
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		if (client.isConnected())
			enterScore(leaderboardId, Games.CURRENT_PLAYER, score);
	}

	/** Test hook (also used by submitScore): a player's score as the service holds it; the best one is kept. */
	public void enterScore(String leaderboardId, String playerName, long score) {
		Map<String, LeaderboardScore> board = mBoards.get(leaderboardId);
		if (board == null) {
			board = new HashMap<>();
			mBoards.put(leaderboardId, board);
		}
		LeaderboardScore old = board.get(playerName);
		// Larger always wins here; the service also has leaderboards where smaller is better.
		if (old == null || score > old.getRawScore())
			board.put(playerName, new LeaderboardScore(0, score, new Player(playerName, playerName), System.currentTimeMillis()));
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
			int leaderboardCollection, int maxResults) {
		if (!client.isConnected())
			return new PendingResult<>(new LoadScoresResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		// maxResults is not held to the service's 1 to 25 here, and a negative one throws.
		return new PendingResult<>(new LoadScoresResult(new Status(GamesStatusCodes.STATUS_OK),
				new LeaderboardScoreBuffer(ranked.subList(0, Math.min(maxResults, ranked.size())))));
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		if (!client.isConnected())
			return new PendingResult<>(new LoadPlayerScoreResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		LeaderboardScore mine = null;
		for (LeaderboardScore s : ranked(leaderboardId))
			if (s.getScoreHolder().getPlayerId().equals(Games.CURRENT_PLAYER))
				mine = s;
		return new PendingResult<>(new LoadPlayerScoreResult(new Status(GamesStatusCodes.STATUS_OK), mine));
	}

	/** All scores of a leaderboard, high to low (earlier first on a tie), ranked 1..n. */
	private List<LeaderboardScore> ranked(String leaderboardId) {
		List<LeaderboardScore> sorted = new ArrayList<>();
		if (mBoards.containsKey(leaderboardId))
			sorted.addAll(mBoards.get(leaderboardId).values());
		sorted.sort((a, b) -> a.getRawScore() != b.getRawScore() ? Long.compare(b.getRawScore(), a.getRawScore())
				: Long.compare(a.getTimestampMillis(), b.getTimestampMillis()));
		List<LeaderboardScore> ranked = new ArrayList<>();
		for (LeaderboardScore s : sorted)
			ranked.add(new LeaderboardScore(ranked.size() + 1, s.getRawScore(), s.getScoreHolder(), s.getTimestampMillis()));
		return ranked;
	}
}
