/* Stand-in (stubs/) for Google Play Games services: Achievements, keeps the unlocked achievement ids. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashSet;
import java.util.Set;

public class Achievements {
	private final Set<String> mUnlocked = new LinkedHashSet<>();

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public void unlock(GoogleApiClient client, String id) {
		// Not connected: dropped here; the library throws.
		if (client.isConnected())
			mUnlocked.add(id);
	}

	/** Test hook: the ids unlocked so far, in order. */
	public Set<String> getUnlockedIds() {
		return mUnlocked;
	}
}
