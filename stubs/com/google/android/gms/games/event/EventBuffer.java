/* Stand-in (stubs/) for Google Play Games services: EventBuffer, the loaded events. */
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class EventBuffer extends AbstractDataBuffer<Event> {
	EventBuffer(List<Event> items) {
		super(items);
	}
}
