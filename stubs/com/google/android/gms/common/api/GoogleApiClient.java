/* Stand-in (stubs/) for Google Play services common api: GoogleApiClient, the signed-in connection to the games service. */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Connecting signs the player in, unless a run's own call (failNextConnect) makes the next connect
 * fail, as the real service does when the player has no account or cancels.
 */
public class GoogleApiClient {
	private static Boolean sFailNextConnectWithResolution;

	private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
	private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();
	private Context mContext;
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
			mClient.mContext = context;
			mClient.registerConnectionCallbacks(callbacks);
			mClient.registerConnectionFailedListener(failedListener);
		}

		public Builder addApi(Api api) {
			// The API and scope are ignored here.
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}

	/**
	 * Does nothing when already connected; else connects and reports onConnected(null) on the main
	 * looper, or, after failNextConnect, stays disconnected and reports onConnectionFailed there.
	 */
	public void connect() {
		if (mConnected)
			return;
		if (sFailNextConnectWithResolution != null) {
			PendingIntent resolution = sFailNextConnectWithResolution ? PendingIntent.getActivity(mContext, 0,
					new Intent("com.google.android.gms.games.SIGN_IN"), PendingIntent.FLAG_IMMUTABLE) : null;
			final ConnectionResult result = new ConnectionResult(resolution != null ? 4 : 17, resolution);
			sFailNextConnectWithResolution = null;
			final List<OnConnectionFailedListener> listeners = new ArrayList<>(mFailedListeners);
			new Handler(Looper.getMainLooper()).post(() -> {
				for (OnConnectionFailedListener l : listeners)
					l.onConnectionFailed(result);
			});
			return;
		}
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
		// Unlike the library, a client already connected does not call onConnected for callbacks
		// added now.
		mCallbacks.add(callbacks);
	}

	public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
		mFailedListeners.add(listener);
	}

	/** Test hook: the next connect fails, with a resolution (a sign-in screen to start) or with none. */
	public static void failNextConnect(boolean withResolution) {
		sFailNextConnectWithResolution = withResolution;
	}
}
