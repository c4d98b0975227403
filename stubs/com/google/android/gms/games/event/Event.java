/* Stand-in (stubs/) for Google Play Games services: Event, an event and its count. */
package com.google.android.gms.games.event;

public class Event {
	private final String mEventId;
	private final String mName;
	private final long mValue;

	Event(String eventId, String name, long value) {
		mEventId = eventId;
		mName = name;
		mValue = value;
	}

	public String getEventId() {
		return mEventId;
	}

	public String getName() {
		return mName;
	}

	public long getValue() {
		return mValue;
	}
}
