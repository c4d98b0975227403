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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A snapshot is kept when it is committed; an opened one is a copy until then. A slot stays open
 * until it is committed or discarded, and opening it again meanwhile fails (contents unavailable).
 * A run's own call (failNextRead) makes the next opened snapshot's contents fail to read.
 */
public class Snapshots {
	public static final int DISPLAY_LIMIT_NONE = -1;
	public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";

	private final Map<String, Snapshot> mSaved = new HashMap<>();
	private final Set<String> mOpen = new HashSet<>();
	private boolean mFailNextRead;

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
		if (mOpen.contains(fileName))
			return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE), null));
		Snapshot saved = mSaved.get(fileName);
		if (saved == null && !createIfNotFound)
			return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND), null));
		mOpen.add(fileName);
		byte[] data = mFailNextRead ? null : saved != null ? saved.getSnapshotContents().mData : new byte[0];
		mFailNextRead = false;
		return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_OK),
				new Snapshot(saved != null ? saved.getMetadata() : new SnapshotMetadata(fileName, null, -1, 0), data)));
	}

	/** Test hook: the next opened snapshot's contents throw IOException when read. */
	public synchronized void failNextRead() {
		mFailNextRead = true;
	}

	/** Closes the snapshot without keeping its changes. */
	public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
		mOpen.remove(snapshot.getMetadata().getUniqueName());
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
		mOpen.remove(metadata.getUniqueName());
		return new PendingResult<>(new CommitSnapshotResult(new Status(GamesStatusCodes.STATUS_OK)));
	}
}
