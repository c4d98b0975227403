/* Stand-in (stubs/) for Google Play Games services: GamesStatusCodes, the status codes the stand-ins answer with. */
package com.google.android.gms.games;

public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	/** A call made with a client that is not connected. */
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
	public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
	public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 4002;
	public static final int STATUS_MILESTONE_CLAIM_FAILED = 8001;
}
