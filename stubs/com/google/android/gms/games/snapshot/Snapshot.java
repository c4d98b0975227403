/* Stand-in (stubs/) for Google Play Games services: Snapshot, an opened saved game. */
package com.google.android.gms.games.snapshot;

public class Snapshot {
	private final SnapshotMetadata mMetadata;
	private final SnapshotContents mContents;

	Snapshot(SnapshotMetadata metadata, byte[] data) {
		mMetadata = metadata;
		mContents = new SnapshotContents(data);
	}

	public SnapshotMetadata getMetadata() {
		return mMetadata;
	}

	public SnapshotContents getSnapshotContents() {
		return mContents;
	}
}
