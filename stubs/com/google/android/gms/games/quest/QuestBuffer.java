/* Stand-in (stubs/) for Google Play Games services: QuestBuffer, the loaded quests. */
package com.google.android.gms.games.quest;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class QuestBuffer extends AbstractDataBuffer<Quest> {
	QuestBuffer(List<Quest> items) {
		super(items);
	}
}
