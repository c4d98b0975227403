/* Stand-in (stubs/) for Google Play Games services: SnapshotMetadata, a saved game's name, description and times. */
package com.google.android.gms.games.snapshot;

import java.io.Serializable;

/** Serializable so that it can travel in a Bundle (see Snapshots.getSnapshotFromBundle). */
public class SnapshotMetadata implements Serializable {
	private final String mUniqueName;
	private final String mDescription;
	private final long mPlayedTime;
	private final long mLastModifiedTimestamp;

	public SnapshotMetadata(String uniqueName, String description, long playedTime, long lastModifiedTimestamp) {
		mUniqueName = uniqueName;
		mDescription = description;
		mPlayedTime = playedTime;
		mLastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getUniqueName() {
		return mUniqueName;
	}

	public String getDescription() {
		return mDescription;
	}

	/** Played time in milliseconds, -1 when unknown. */
	public long getPlayedTime() {
		return mPlayedTime;
	}

	public long getLastModifiedTimestamp() {
		return mLastModifiedTimestamp;
	}
}
