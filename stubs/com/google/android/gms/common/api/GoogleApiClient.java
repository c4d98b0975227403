/* Stand-in (stubs/) for Google Play services common api: GoogleApiClient, the signed-in connection to the games service. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/** Connecting always signs the player in here, so connection failures are never reported. */
public class GoogleApiClient {
	private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
	private boolean mConnected = false;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final GoogleApiClient mClient = new GoogleApiClient();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			mClient.registerConnectionCallbacks(callbacks);
			mClient.registerConnectionFailedListener(failedListener);
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}

	/** Does nothing when already connected; else connects and reports onConnected(null) on the main looper. */
	public void connect() {
		if (mConnected)
			return;
		mConnected = true;
		final List<ConnectionCallbacks> callbacks = new ArrayList<>(mCallbacks);
		new Handler(Looper.getMainLooper()).post(() -> {
			for (ConnectionCallbacks c : callbacks)
				c.onConnected(null);
		});
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
		mCallbacks.add(callbacks);
	}

	/** Kept for the callers: the stand-in's connection never fails. */
	public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
	}
}
