/* Stand-in (stubs/) for Google Play Games services: SnapshotContents, a saved game's bytes. */
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
	byte[] mData;

	SnapshotContents(byte[] data) {
		mData = data;
	}

	public boolean writeBytes(byte[] content) {
		mData = content.clone();
		return true;
	}

	/** Null contents (Snapshots.failNextRead) cannot be read. */
	public byte[] readFully() throws IOException {
		if (mData == null)
			throw new IOException("snapshot contents could not be read");
		return mData.clone();
	}
}
