/* Stand-in (stubs/) for Google Play Games services: Snapshots, keeps saved games' bytes and metadata by name. */
package com.google.android.gms.games.snapshot;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

/** A snapshot is kept when it is committed; an opened one is a copy until then. */
public class Snapshots {
	public static final int DISPLAY_LIMIT_NONE = -1;
	public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";

	private final Map<String, Snapshot> mSaved = new HashMap<>();

	public static class OpenSnapshotResult extends StatusResult {
		private final Snapshot mSnapshot;

		OpenSnapshotResult(Status status, Snapshot snapshot) {
			super(status);
			mSnapshot = snapshot;
		}

		public Snapshot getSnapshot() {
			return mSnapshot;
		}
	}

	public static class CommitSnapshotResult extends StatusResult {

		CommitSnapshotResult(Status status) {
			super(status);
		}
	}

	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton,
			boolean allowDelete, int maxSnapshots) {
		return new Intent("com.google.android.gms.games.SELECT_SNAPSHOT");
	}

	/** Reads back the metadata put in the bundle under EXTRA_SNAPSHOT_METADATA, or null. */
	public SnapshotMetadata getSnapshotFromBundle(Bundle extras) {
		return extras == null ? null : extras.getSerializable(EXTRA_SNAPSHOT_METADATA, SnapshotMetadata.class);
	}

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
		if (!client.isConnected())
			return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		Snapshot saved = mSaved.get(fileName);
		if (saved != null)
			return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_OK),
					new Snapshot(saved.getMetadata(), saved.getSnapshotContents().mData)));
		if (!createIfNotFound)
			return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND), null));
		return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_OK),
				new Snapshot(new SnapshotMetadata(fileName, null, -1, 0), new byte[0])));
	}

	/** Keeps the snapshot's contents under its name, with its metadata changed as asked. */
	public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
			SnapshotMetadataChange change) {
		if (!client.isConnected())
			return new PendingResult<>(new CommitSnapshotResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED)));
		SnapshotMetadata old = snapshot.getMetadata();
		SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(),
				change.mDescription != null ? change.mDescription : old.getDescription(),
				change.mPlayedTimeMillis != null ? change.mPlayedTimeMillis : old.getPlayedTime(),
				System.currentTimeMillis());
		mSaved.put(metadata.getUniqueName(), new Snapshot(metadata, snapshot.getSnapshotContents().mData));
		return new PendingResult<>(new CommitSnapshotResult(new Status(GamesStatusCodes.STATUS_OK)));
	}
}
