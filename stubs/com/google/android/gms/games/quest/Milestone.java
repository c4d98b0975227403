/* Stand-in (stubs/) for Google Play Games services: Milestone, a quest's goal and its reward data. */
package com.google.android.gms.games.quest;

public class Milestone {
	private final String mMilestoneId;
	private final byte[] mCompletionRewardData;

	Milestone(String milestoneId, byte[] completionRewardData) {
		mMilestoneId = milestoneId;
		mCompletionRewardData = completionRewardData;
	}

	public String getMilestoneId() {
		return mMilestoneId;
	}

	public byte[] getCompletionRewardData() {
		return mCompletionRewardData;
	}
}
