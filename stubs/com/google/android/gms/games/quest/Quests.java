/* Stand-in (stubs/) for Google Play Games services: Quests, quests that complete on their event's count and are claimed. */
package com.google.android.gms.games.quest;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.List;

/** A quest counts its event's increments from when it is entered; the selectors and sort order are not applied. */
public class Quests {
	public static final int[] SELECT_ALL_QUESTS = {1, 2, 3, 4, 101, 5, 102, 6, 103};

	private final List<Quest> mQuests = new ArrayList<>();
	private final List<QuestUpdateListener> mListeners = new ArrayList<>();

	public static class LoadQuestsResult extends StatusResult {
		private final QuestBuffer mQuests;

		LoadQuestsResult(Status status, QuestBuffer quests) {
			super(status);
			mQuests = quests;
		}

		public QuestBuffer getQuests() {
			return mQuests;
		}
	}

	public static class ClaimMilestoneResult extends StatusResult {
		private final Quest mQuest;

		ClaimMilestoneResult(Status status, Quest quest) {
			super(status);
			mQuest = quest;
		}

		public Quest getQuest() {
			return mQuest;
		}
	}

	/** Test hook: a quest as the service holds it, completed when its event has been incremented targetCount times. */
	public void addQuest(String questId, String name, String eventId, long targetCount, String milestoneId, byte[] rewardData) {
		mQuests.add(new Quest(questId, name, eventId, targetCount, new Milestone(milestoneId, rewardData)));
	}

	/** Called by Events.increment: completes each quest of the event that reaches its target, once. */
	public void eventIncremented(String eventId, long amount) {
		for (final Quest q : mQuests) {
			// Progress counts here without the quest being accepted; the service counts it only
			// after the player accepts.
			if (q.mCompleted || !q.mEventId.equals(eventId))
				continue;
			q.mProgress += amount;
			if (q.mProgress >= q.mTargetCount) {
				q.mCompleted = true;
				for (final QuestUpdateListener l : mListeners)
					new Handler(Looper.getMainLooper()).post(() -> l.onQuestCompleted(q));
			}
		}
	}

	public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	public Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
		return new Intent("com.google.android.gms.games.VIEW_QUESTS");
	}

	public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors, int sortOrder, boolean forceReload) {
		if (!client.isConnected())
			return new PendingResult<>(new LoadQuestsResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		return new PendingResult<>(new LoadQuestsResult(new Status(GamesStatusCodes.STATUS_OK), new QuestBuffer(new ArrayList<>(mQuests))));
	}

	/** Succeeds once for a completed quest's milestone; otherwise STATUS_MILESTONE_CLAIM_FAILED. */
	public PendingResult<ClaimMilestoneResult> claim(GoogleApiClient client, String questId, String milestoneId) {
		if (!client.isConnected())
			return new PendingResult<>(new ClaimMilestoneResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		for (Quest q : mQuests) {
			if (q.getQuestId().equals(questId) && q.getCurrentMilestone().getMilestoneId().equals(milestoneId)
					&& q.mCompleted && !q.mClaimed) {
				q.mClaimed = true;
				return new PendingResult<>(new ClaimMilestoneResult(new Status(GamesStatusCodes.STATUS_OK), q));
			}
		}
		return new PendingResult<>(new ClaimMilestoneResult(new Status(GamesStatusCodes.STATUS_MILESTONE_CLAIM_FAILED), null));
	}
}
