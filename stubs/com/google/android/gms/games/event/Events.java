/* Stand-in (stubs/) for Google Play Games services: Events, keeps each event's count. */
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An event not seen before starts at 0, named by its id. */
public class Events {
	private final Map<String, Long> mCounts = new LinkedHashMap<>();

	public static class LoadEventsResult extends StatusResult {
		private final EventBuffer mEvents;

		LoadEventsResult(Status status, EventBuffer events) {
			super(status);
			mEvents = events;
		}

		public EventBuffer getEvents() {
			return mEvents;
		}
	}

	/** Adds to the event's count; the quests that count this event make progress too. */
	public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
		// Not connected: the library throws; this returns quietly.
		if (!client.isConnected())
			return;
		Long count = mCounts.get(eventId);
		mCounts.put(eventId, (count == null ? 0 : count) + incrementAmount);
		Games.Quests.eventIncremented(eventId, incrementAmount);
	}

	public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
		if (!client.isConnected())
			return new PendingResult<>(new LoadEventsResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		List<Event> events = new ArrayList<>();
		for (Map.Entry<String, Long> e : mCounts.entrySet())
			events.add(new Event(e.getKey(), e.getKey(), e.getValue()));
		return new PendingResult<>(new LoadEventsResult(new Status(GamesStatusCodes.STATUS_OK), new EventBuffer(events)));
	}
}
