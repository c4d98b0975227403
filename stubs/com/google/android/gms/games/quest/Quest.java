/* Stand-in (stubs/) for Google Play Games services: Quest, a goal on an event's count with one milestone. */
package com.google.android.gms.games.quest;

public class Quest {
	private final String mQuestId;
	private final String mName;
	final String mEventId;
	final long mTargetCount;
	private final Milestone mMilestone;
	long mProgress;
	boolean mCompleted;
	boolean mClaimed;

	Quest(String questId, String name, String eventId, long targetCount, Milestone milestone) {
		mQuestId = questId;
		mName = name;
		mEventId = eventId;
		mTargetCount = targetCount;
		mMilestone = milestone;
	}

	public String getQuestId() {
		return mQuestId;
	}

	public String getName() {
		return mName;
	}

	public Milestone getCurrentMilestone() {
		return mMilestone;
	}
}
