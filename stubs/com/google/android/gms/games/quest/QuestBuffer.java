/* Stand-in (stubs/) for Google Play Games services: QuestBuffer, the loaded quests. */
package com.google.android.gms.games.quest;

import java.util.List;

public class QuestBuffer {
	private final List<Quest> mQuests;

	QuestBuffer(List<Quest> quests) {
		mQuests = quests;
	}

	public int getCount() {
		return mQuests.size();
	}

	public Quest get(int position) {
		return mQuests.get(position);
	}

	public void close() {
	}
}
