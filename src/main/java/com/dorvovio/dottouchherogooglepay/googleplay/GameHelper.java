package com.dorvovio.dottouchherogooglepay.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Google Play Games and tells the GameHelperListener how it went. Only the
 * games client is built, the one this game asks for.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = "GameHelper";
	/** Request code of the sign-in resolution, the same the activity uses. */
	private static final int RC_RESOLVE = 9001;

	public interface GameHelperListener {
		void onSignInSucceeded();

		void onSignInFailed();
	}

	/** Whether onStart connects; cleared by signOut, set again when the player signs in. */
	public boolean mConnectOnStart = true;

	private final Activity mActivity;
	private boolean mDebugLog = false;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String message) {
		if (mDebugLog)
			Log.d(TAG, message);
	}

	/**
	 * Must run before onStart, beginUserInitiatedSignIn, signOut and isSignedIn, because until
	 * then the client is null.
	 */
	public void setup(GameHelperListener listener) {
		mListener = listener;
		// This helper is both the connection listener and the connection-failure listener of the
		// client.
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void onStart(Activity activity) {
		debugLog("onStart");
		if (mConnectOnStart)
			mGoogleApiClient.connect();
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		// Set before connecting so that, after a sign-out, later onStart calls connect again.
		mConnectOnStart = true;
		mGoogleApiClient.connect();
	}

	public void signOut() {
		debugLog("signOut");
		// Cleared first, so onStart does not connect again until the player signs in.
		mConnectOnStart = false;
		mGoogleApiClient.disconnect();
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	/** Takes the result of a sign-in resolution: OK connects again, anything else is a failed sign-in. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Other request codes belong to the activity and are left alone.
		if (requestCode != RC_RESOLVE)
			return;
		debugLog("onActivityResult: sign-in resolution, response " + responseCode);
		if (responseCode == Activity.RESULT_OK)
			mGoogleApiClient.connect();
		else
			mListener.onSignInFailed();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected");
		// Also reached after a resolution returns OK and connect runs again.
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		debugLog("onConnectionSuspended: " + cause);
	}

	/** The activity's own failed listener starts any resolution; here the sign-in has failed. */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed");
		mListener.onSignInFailed();
	}
}
