/* Stand-in (stubs/) for Google Play Games services: SnapshotMetadataChange, the metadata a commit sets. */
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** A field left null keeps the snapshot's current value. */
public class SnapshotMetadataChange {
	final String mDescription;
	final Long mPlayedTimeMillis;

	SnapshotMetadataChange(String description, Long playedTimeMillis) {
		mDescription = description;
		mPlayedTimeMillis = playedTimeMillis;
	}

	public static final class Builder {
		private String mDescription;
		private Long mPlayedTimeMillis;

		public Builder fromMetadata(SnapshotMetadata metadata) {
			mDescription = metadata.getDescription();
			mPlayedTimeMillis = metadata.getPlayedTime();
			return this;
		}

		/** The cover image only shows in the service's own screens, so it is not kept. */
		public Builder setCoverImage(Bitmap coverImage) {
			return this;
		}

		public Builder setDescription(String description) {
			mDescription = description;
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTimeMillis) {
			mPlayedTimeMillis = playedTimeMillis;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(mDescription, mPlayedTimeMillis);
		}
	}
}
