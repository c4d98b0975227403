/* Stand-in (stubs/) for Google Play services common api: PendingResult, a call's result, by callback or await. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's calls are answered at once; the callback still comes on the main looper, as from the service. */
public class PendingResult<R extends Result> {
	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	public R await() {
		// Unlike the library, works on the main thread too.
		return mResult;
	}

	public void setResultCallback(final ResultCallback<R> callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(mResult));
	}
}
