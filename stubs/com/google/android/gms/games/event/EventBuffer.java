/* Stand-in (stubs/) for Google Play Games services: EventBuffer, the loaded events. */
package com.google.android.gms.games.event;

import java.util.List;

public class EventBuffer {
	private final List<Event> mEvents;

	EventBuffer(List<Event> events) {
		mEvents = events;
	}

	public int getCount() {
		return mEvents.size();
	}

	public Event get(int position) {
		return mEvents.get(position);
	}

	public void close() {
	}
}
