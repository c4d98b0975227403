/*
 * Hosts the game screen and its Google Play Games, analytics, push and Unity Ads work. onCreate
 * records the screen size and this instance in static fields, starts analytics, builds the shared
 * games helper through InitGPlus and initialises Unity Ads. Native code and other classes then
 * call public methods to open leaderboard, achievement, quest and saved-game screens, submit
 * scores and unlock achievements. Asynchronous results go back through Natives calls or
 * GpTouchGameInit setters (login flag, ad states, save and load states). Every games call goes
 * through the static mGmsHelper, so InitGPlus must run before any of them.
 */
package com.dorvovio.dottouchherogooglepay.gptouchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.billing.bill.IabHelper;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.dorvovio.dottouchherogooglepay.Natives;
import com.dorvovio.dottouchherogooglepay.R;
import com.dorvovio.dottouchherogooglepay.googleplay.BaseGameUtils;
import com.dorvovio.dottouchherogooglepay.googleplay.GameHelper;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for the games helper, quest updates, API client connection events and
 * Unity Ads, so all of those callbacks arrive on this instance.
 */
public class GpTouchActivity extends Activity implements GameHelper.GameHelperListener, QuestUpdateListener,
		GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,
		IUnityAdsListener{

	/**
	 * Bit flags for the helper's client selection: CLIENT_ALL is 1 | 2 | 4 = 7. By default only
	 * CLIENT_GAMES is requested, through mRequestedClients.
	 */
	public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;
    public static final int CLIENT_APPSTATE = 4;
    public static final int CLIENT_ALL = 7;
	
	/**
	 * Turned into the snapshot name "Snapshot-0" by makeSnapshotName. Both cloudSaveMigrate and
	 * the no-argument savedGamesLoad pass it.
	 */
	private static final int APP_STATE_KEY = 0;
	
	/** Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the saved-game picker opened by savedGamesSelect. onActivityResult loads
     * the snapshot the player picks.
     */
    private static final int RC_SELECT_SNAPSHOT = 9002;

    private static final String TAG = "Event&Quests";
    private static final String TAG_SAVE = "Cloud Save";
	
    /**
     * Created in onCreate and reused for every events and quests load, so their toasts use the
     * most recently created activity.
     */
    private static EventCallback eventCallback;
    private static QuestCallback questCallback;
    /**
     * Forwards each milestone claim result from onQuestCompleted to onMilestoneClaimed.
     */
    private ResultCallback<Quests.ClaimMilestoneResult> mClaimMilestoneResultCallback;
	
	/**
	 * Shared by all Google Play methods here and created only by InitGPlus. Any games call made
	 * before that runs has no helper to use.
	 */
	protected static GameHelper mGmsHelper;
	
	/**
	 * Read once by InitGPlus when it builds the helper. Changing it afterwards does not affect a
	 * helper that already exists.
	 */
	public static int mRequestedClients = CLIENT_GAMES;
	/**
	 * Bundle from the latest onCreate. It is null when the activity starts fresh.
	 */
	public static Bundle mSaveInstanceState;

	/** True while a connection failure is being resolved. */
	private boolean mResolvingConnectionFailure = false;
	/** True if the user clicked the sign-in button. */
	private boolean mSignInClicked = false;
	/** True if we automatically start the sign-in flow. */
	private boolean mAutoStartSignInFlow = true;
	
	/**
	 * Two-press exit state for backKeyPressed. The first press sets the flag and mCurTime, and the
	 * timer handler clears the flag 2000 ms later.
	 */
	private boolean mIsBackKeyPressed = false;
    private long mCurTime = 0;

	/**
	 * Pixel size of the default display, taken in onCreate.
	 */
	public static int screenWidth, screenHeight;
	/**
	 * Latest created instance. Static methods and callbacks use it in place of this.
	 */
	public static GpTouchActivity myActivity;
	public static String s_name = "";

    public IabHelper mHelper;
    
	// google analytics related variable
	public GoogleAnalytics mGaInstance;
    /**
     * Built in onCreate from the analytics instance. It carries the "Game Start" screen view.
     */
    public Tracker mGaTracker;
    
    /**
     * mPakageName and mVersionName are filled by setPackgeName, and mContext by onCreate.
     */
    public static String mPakageName = null;
    public static String mVersionName = null;
    public static Context mContext = null;
    
    public boolean bBuyItem = false;
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Saved before anything else so static code can see the bundle from this creation.
        mSaveInstanceState = savedInstanceState;

		// Metrics of the default display, measured in pixels and not density-independent units.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// keep variable
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Must be set before InitGPlus and UnityAds.init below, because both read myActivity and
		// not this.
		myActivity = this;
        // The application context, held statically, stays valid beyond this activity's lifetime.
        mContext = getApplicationContext();
        
    	// GA tracker init
        mGaInstance = GoogleAnalytics.getInstance(myActivity);
        mGaTracker = mGaInstance.newTracker("YOUR_GA_TRACKING_ID");
        
        // AutoDispatchInterval
        GoogleAnalytics.getInstance(myActivity).setLocalDispatchPeriod(15);
        
        // The screen name is set before the app view hit is sent, so each creation records one
        // "Game Start" view.
        mGaTracker.setScreenName("Game Start");
        mGaTracker.send(new HitBuilders.AppViewBuilder().build());
        
        // Recreated on each onCreate so the callbacks refer to the current activity.
        eventCallback = new EventCallback(this);
        questCallback = new QuestCallback(this);
        mClaimMilestoneResultCallback = new ResultCallback<Quests.ClaimMilestoneResult>() {
        	@Override
        	public void onResult(Quests.ClaimMilestoneResult result) {
        		onMilestoneClaimed(result);
        	}
        };
        
        // Runs after myActivity is set, since the helper is built and registered with that static
        // reference.
        InitGPlus();
        
        // This activity is both the init listener and the explicit listener, so the fetch, show
        // and video callbacks below receive Unity Ads events.
        UnityAds.init(myActivity, "YOUR_UNITY_ADS_GAME_ID", myActivity);
		UnityAds.setListener(myActivity);
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    	
    	// Start and stop reports let analytics measure sessions from activity visibility.
    	GoogleAnalytics.getInstance(myActivity).reportActivityStart(myActivity);
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    	
    	GoogleAnalytics.getInstance(myActivity).reportActivityStop(myActivity);

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
    	super.onActivityResult(requestCode, resultCode, intent);
    	
    	// Request code 1000 is used by getLeadBoard and getAchievement. Result 10001 from those
    	// screens disconnects the client and clears the login flag. Every other result goes to the
    	// helper.
    	if (requestCode == 1000 && resultCode == 10001) {
    		mGmsHelper.getApiClient().disconnect();
    		GpTouchGameInit.SetGplusLogin(false);
    	} else {
    		mGmsHelper.onActivityResult(requestCode, resultCode, intent);
    	}
    	
    	
    	// Google Quests
    	if (requestCode == RC_SIGN_IN) {
            Log.d(TAG, "onActivityResult: RC_SIGN_IN, resultCode = " + resultCode);
            if (resultCode == RESULT_OK) {
                // signed in successfully, reconnect
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (OK)");
                getGamesClient().connect();
            } else {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (Error)");
                // failed either due to user canceling or some error
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode,
                        R.string.signin_other_error);
            }
        } else if (requestCode == RC_SELECT_SNAPSHOT) {
            Log.d(TAG, "onActivityResult: RC_SELECT_SNAPSHOT, resultCode = " + resultCode);
            if (resultCode == RESULT_OK) {

            	// A missing intent is ignored. A bundle without a snapshot is only logged.
            	if (intent != null) {
            		Bundle bundle = intent.getExtras();
            		// Get the selected snapshot.
            		SnapshotMetadata snapshot = Games.Snapshots.getSnapshotFromBundle(bundle);
            		if (snapshot != null) {
            			// Loads by the picked snapshot's unique name through the same path the
            			// game's own load uses.
            			savedGamesLoad(snapshot.getUniqueName());
					} else {
						Log.w(TAG_SAVE, "Failed to select from Saved Games.");
					}
				}
            } else {
                Log.w(TAG_SAVE, "No Saved Game selected.");

            }
        }
    	
    }
    
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		Log.d("onSignInSucceeded", "*******************************onSignInSucceeded*******************************");
		
		// The Java-side login flag is set before native code is told. Events and quests are loaded
		// only now, because both need a connected client.
		GpTouchGameInit.SetGplusLogin(true);
		Natives.nativeSetGplusLoginSuccess();
        
		loadAndPrintEvents();
		loadAndListQuests();
	}
    
    public void onHide() {
    	// Ad state values set in this file: 1 fetched, 2 fetch or show failed, 3 hidden, 4 show
    	// requested.
    	GpTouchGameInit.SetUnityAdState(3);
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void onVideoStarted() {
		// Close state values set here: 0 reset before a show, 5 video started, 1 completed, 2
		// skipped.
		GpTouchGameInit.SetUnityAdCloseState(5);
	}

	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped) {
		if (skipped) {
			Log.d("UnityAD skipped", "Video was skipped!");
			GpTouchGameInit.SetUnityAdCloseState(2);
		} else {
			GpTouchGameInit.SetUnityAdCloseState(1);
		}

	}

	@Override
	public void onFetchCompleted() {
		Log.d("UnityAD FetchCompleted", "UnityAdsTestStartActivity->onFetchCompleted()");
		GpTouchGameInit.SetUnityAdState(1);
	}

	@Override
	public void onFetchFailed() {
		
		Log.d("UnityAD onFetchFailed", "UnityAdsTestStartActivity->onFetchFailed()");
		GpTouchGameInit.SetUnityAdState(2);
	}
	
	public void SetUnityAdView(boolean bTemp) {
		Log.d("UnityAD SetUnityAdView", "UnityAdsTestStartActivity->SetUnityAdView()");
		// Both states are reset before the show is requested, so a poller sees 4 and 0 until a
		// callback or a failed show changes them. The show runs on the UI thread, so this can be
		// called from any thread.
		GpTouchGameInit.SetUnityAdState(4);
		GpTouchGameInit.SetUnityAdCloseState(0);
		myActivity.runOnUiThread(new Runnable() { 
            public void run() { 
        		Map<String,Object> options = new HashMap<String,Object>();
        		options.put("noOfferScreen", true );
        		options.put("openAnimated", false );
        		options.put("sid", "YOUR_UNITY_ADS_GAME_ID");
        		options.put("muteVideoSounds", false );
        		options.put("useDeviceOrientationForVideo", true );

        		// When show returns false, no ad callbacks follow, so state 2 is set here
        		// directly.
        		if (!UnityAds.show(options)) // unity ad show fail
        		{
        			GpTouchGameInit.SetUnityAdState(2);
        		}
            } 
          }); 
	}
	
	public boolean getUnityCanShow() {
    	// True only when both checks pass.
    	return UnityAds.canShow() && UnityAds.canShowAds();
	}
	
    public static void InitGPlus()
	{
			// Builds the helper for the requested clients with debug logging off. setup makes this
			// activity its listener, and the two registrations route connection events to
			// onConnected, onConnectionSuspended and onConnectionFailed here.
			mGmsHelper = new GameHelper(myActivity, mRequestedClients);
			mGmsHelper.enableDebugLog(false);
			mGmsHelper.setup(myActivity);
			mGmsHelper.getApiClient().registerConnectionCallbacks(myActivity);
			mGmsHelper.getApiClient().registerConnectionFailedListener(myActivity);
	}

    /**
	 * GCM Method
	 */
	public static void GCM_reRegister()
	{
		// Registers with the sender ID only when no registration ID is stored. Otherwise it logs
		// the existing ID.
		String regId = GCMRegistrar.getRegistrationId(myActivity);
		if (regId.equals("") || regId == null) {
			GCMRegistrar.register(myActivity, "YOUR_GCM_SENDER_ID");
		}
		else {
			Log.w("GCMGCM", "Already Registered : " + regId);
		}
	}
	public static void GCM_unRegister()
	{
		GCMRegistrar.unregister(myActivity);
	}
	/*******************************************************************************************/

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The back key is always consumed. When native code reports game state 1, the renderer
		// handles a clear action with the fixed arguments shown. Other keys go to the default
		// handling.
		boolean isReturn = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				{
					int ret = Natives.nativeCheckGameState();
					if (ret == 1) {
						GpTouchRenderer.mRenderer.handleAtcionClear(0, -8.0f, 0.0f);
					}
			}
				break;

			default:
				isReturn = super.onKeyUp(keyCode, event);
				break;
		}

		return isReturn;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isReturn = true;
		// Volume keys adjust the music stream and show the system volume UI, and both are
		// consumed. Other keys fall through to the default.
		final AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			switch (keyCode) {
				case KeyEvent.KEYCODE_VOLUME_UP:
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_RAISE,
								AudioManager.FLAG_SHOW_UI);
					break;
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_LOWER,
							AudioManager.FLAG_SHOW_UI);
					break;
				default:
					isReturn = super.onKeyDown(keyCode, event);
					break;
			}
		return isReturn;
	}
	
	private void backKeyPressed()
    {
        // First press: record the time and start the 2-second timer. Second press while the flag
        // is still set: finish if it is within 2000 ms. For example, presses at t=0 and t=1500 ms
        // finish, because 1500 <= 0 + 2000.
        if (mIsBackKeyPressed == false)
        {
        	mIsBackKeyPressed = true;

            Calendar calendar = Calendar.getInstance();
            mCurTime = calendar.getTimeInMillis(); // 현재 시간

            backKeyStartTimer();
        }
        else
        {
        	if(Calendar.getInstance().getTimeInMillis() <= mCurTime + 2000)
        	{
        		//종료 처리 필요
                finish();
        	}
        }
    }
	
	private void backKeyStartTimer()
    {
		// 2초 후에 체크
		mTimerHandler.sendEmptyMessageDelayed(1, 2000);
    }
	
	// timer handler
    private Handler mTimerHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    mIsBackKeyPressed = false;
                    break;
            }
            
      }
    };
	
	private void showExitDialog()
	{
		// Yes ends the activity through destroyApp. No only closes the dialog.
		Dialog dialog = new AlertDialog.Builder(this).setTitle("Notice").setMessage("Do you want quit?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					myActivity.destroyApp();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.create();
		dialog.show();
	}
	private void showDialog(String strSubject, String strContents)
	{
		// Shows an informational dialog whose only button closes it.
		Dialog dialog = new AlertDialog.Builder(this).setTitle(strSubject).setMessage(strContents)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.create();
		dialog.show();
	}

	public void showDialogExitForUPlus(String strSubject, String strContents)
	{
		// Not cancelable, so only OK dismisses it, and OK always finishes the activity.
		Dialog dialog = new AlertDialog.Builder(this).setTitle(strSubject).setMessage(strContents).setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		})
		.create();
		dialog.show();
	}
	
	public void destroyApp()
	{
		finish();
	}
	// Apk Path
	protected void setPackgeName(String strPkgName) {
		// Looks up the package's APK path and version name, then gives native code the APK path.
		// An unknown package name raises a RuntimeException after the stack trace is printed.
		PackageManager packMgmr = getApplication().getPackageManager();
		
		// Stored before the lookup, so the name stays set even when the lookup throws.
		mPakageName = strPkgName;
		String apk_file = null;

		ApplicationInfo ai;
		try {
			ai = packMgmr.getApplicationInfo(strPkgName, 0);
			mVersionName = packMgmr.getPackageInfo(strPkgName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}

		apk_file = ai.sourceDir;
		Log.w("apk path", apk_file);

		// Called only after a successful lookup, so native code always gets a real source path.
		Natives.nativeSetPaths(apk_file);
	}
    
    /**
     * 단말기에 해당 패키지이름을 가진 어플리케이션이 설치 되어있는지 체크.
     */
    public boolean AppInstallCheck(int nAppIndex)
    {
		// Returns true when any installed package name contains one of the two fixed names, chosen
		// by nAppIndex (0 or 1). A larger index throws ArrayIndexOutOfBoundsException.
		PackageManager pm=getPackageManager();
		List<ApplicationInfo> list=pm.getInstalledApplications(0);
		boolean bCheating = false;
		String strCheatList[];
		strCheatList = new String[2];
		strCheatList[0] = "com.livezen.mathcube.google.free";
		strCheatList[1] = "com.livezen.monkeykick.google.free";
		
		int nSize = list.size();
		for (int i = 0 ; i < nSize ; i++)
		{
			// indexOf does a contains test, so a package whose name merely includes the fixed name
			// also counts as a match.
			if (list.get(i).packageName.indexOf(strCheatList[nAppIndex]) != -1)
			{
				bCheating = true;
				break;
			}
		}
		
		return bCheating;
    }
	
	public static String getSendPhoneNumber(Context context) {
		// Keeps the last 10 characters of the line number and adds a leading "0". For example,
		// "+15551234567" becomes "05551234567". Any exception, such as a number shorter than 10
		// characters or a denied phone-state read, returns the device ID instead.
		TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String szPhoneNumber = "";
		try
		{
			if (tMgr.getLine1Number() != null)
			{
				szPhoneNumber = tMgr.getLine1Number();
				// An empty line number is replaced by the device ID, which then goes through the
				// same last-10-plus-"0" step.
				if (szPhoneNumber.length() <= 0)
					szPhoneNumber = getDeviceId(context);
			}
			szPhoneNumber = szPhoneNumber.substring(szPhoneNumber.length()-10, szPhoneNumber.length());
			szPhoneNumber = "0" + szPhoneNumber;
		}
		catch (Exception e)
		{
			szPhoneNumber = getDeviceId(context);
		}
		Log.d("Phone Number ", String.valueOf(szPhoneNumber));
		return szPhoneNumber;
	}
	public static String getDeviceId(Context context) {
		TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the telephony device identifier from the system service.
		return tMgr.getDeviceId();
	}
	
	public void HideNotice() {
		// Only hides the shared webview. Its content stays loaded.
		Natives.webview.setVisibility(View.GONE);
	}
	
	 public void ShowNotice() {
		 // Makes the shared webview visible and reloads the notice page each time.
		 Natives.webview.setVisibility(View.VISIBLE); 
		 Natives.webview.loadUrl("http://m.gamebanner.example/banner.php?gamecode=3&os=aos&area=KR"); 
	 }
	 
	 
   public boolean checkInstallApp(String strRawPackageName)
   {
		// Returns true when any installed package name contains the given string.
		PackageManager pm=getPackageManager();
		List<ApplicationInfo> list=pm.getInstalledApplications(0);
		
		boolean bCheating = false;
		
		int nSize = list.size();
		for (int i = 0 ; i < nSize ; i++)
		{
			if (list.get(i).packageName.indexOf(strRawPackageName) != -1)
			{
				bCheating = true;
				break;
			}
		}
		return bCheating;
   }
   
   public void getUnityADVisit()
   {
   }

  //google play game service
  public static void callGPlusApi()
  {
	  // Starts the helper's connection flow using the static activity.
	  mGmsHelper.onStart(myActivity);
  }
  
  public GoogleApiClient getGamesClient() {
      // The client is owned by the helper, so every caller shares one connection.
      return mGmsHelper.getApiClient();
  }

  public boolean isSignedIn() {
      return mGmsHelper.isSignedIn();
  }

  public void beginUserInitiatedSignIn() {
      // If the client is not connected and the helper connects on start, its onStart connection
      // attempt runs. Otherwise the helper's user-initiated sign-in runs.
      if (!mGmsHelper.getApiClient().isConnected() &&
              mGmsHelper.mConnectOnStart) {
          mGmsHelper.onStart(this);
      } else {
          mGmsHelper.beginUserInitiatedSignIn();
      }
  }
  
  public void googleSignOut()
  {
    	// Signs out through the helper, then clears the Java login flag.
    	mGmsHelper.signOut();
    	GpTouchGameInit.SetGplusLogin(false);
  }
  
  public void getLeadBoard() {
	 // Request code 1000 ties this screen to the 10001 handling in onActivityResult.
	 startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGmsHelper.getApiClient()), 1000);   
  }
  
  public void getTotalRanking() {
	  // Loads the top 10 all-time public scores. Only the callback reports back, so nothing
	  // reaches native code until the result arrives.
	  PendingResult<Leaderboards.LoadScoresResult> result =
		      Games.Leaderboards.loadTopScores(mGmsHelper.getApiClient(),
		                                        "YOUR_LEADERBOARD_ID",
		                                        LeaderboardVariant.TIME_SPAN_ALL_TIME,
		                                        LeaderboardVariant.COLLECTION_PUBLIC,
		                                        10);
		

		ResultCallback<Leaderboards.LoadScoresResult> mResultCallback = new ResultCallback<Leaderboards.LoadScoresResult>() {
			
			@Override
			public void onResult(Leaderboards.LoadScoresResult result) {
			
				// On any status other than OK, native code receives nothing.
				if(result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
		       	{
		       		// Builds "name:score/" pairs with raw scores, for example "A:1500/B:900/" for
		       		// two entries. size is passed with it as the entry count.
		       		String senddata = ""; // name:score/ pairs
					LeaderboardScoreBuffer scores = result.getScores();
					int size = scores.getCount();
					SparseArray<Bundle> lscores = new SparseArray<Bundle>();
					for (int i = 0; i < size; i++)
					{
						
						LeaderboardScore l = scores.get(i);
						Bundle map= new Bundle();  
						map.putString("rank", l.getDisplayRank());  
						map.putString("formatScore", l.getDisplayScore());  
						map.putString("name", l.getScoreHolderDisplayName());
						senddata = senddata + l.getScoreHolderDisplayName() + ":";
						map.putLong("score", l.getRawScore());
						senddata = senddata + l.getRawScore() + "/";
						map.putString("playerId", l.getScoreHolder().getPlayerId()); 
						map.putInt("timestamp", (int)(l.getTimestampMillis()/1000));
						lscores.put(i,map);  
						
		 
					}
					// The string is encoded with the platform default charset and sent whole,
					// starting at offset 0.
					Natives.nativeSendTotalRanking(senddata.getBytes(), 0, size);
					// The buffer is released after its data has been copied out.
					scores.close();
		       	}

			}
		};
		result.setResultCallback(mResultCallback);
	  	  
  }
  
  public void getMyRanking() {
	  PendingResult<Leaderboards.LoadPlayerScoreResult> result =
		      Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGmsHelper.getApiClient(),"YOUR_LEADERBOARD_ID",LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC);
	  	ResultCallback<Leaderboards.LoadPlayerScoreResult> mResultCallback = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

			@Override
			public void onResult(Leaderboards.LoadPlayerScoreResult result) {
				if(result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
		       	{		
					LeaderboardScore score = result.getScore();
					// A player with no score sends rank 0 and score 0. The long rank is cast to
					// int.
					if (score != null)
						Natives.nativeSendMyRanking((int)(score.getRank()), score.getRawScore());	
					else
						Natives.nativeSendMyRanking(0, 0);					
					
		       	}
			}
			 
	  	};
	  	result.setResultCallback(mResultCallback);
  }
  
  public void getTotalRankingWeekly() {
	  // Same flow as getTotalRanking, on the weekly board with the weekly time span, reported
	  // through nativeSendTotalRankingWeekly.
	  PendingResult<Leaderboards.LoadScoresResult> result =
		      Games.Leaderboards.loadTopScores(mGmsHelper.getApiClient(),
		                                        "YOUR_WEEKLY_LEADERBOARD_ID",
		                                        LeaderboardVariant.TIME_SPAN_WEEKLY,
		                                        LeaderboardVariant.COLLECTION_PUBLIC,
		                                        10);
		

		ResultCallback<Leaderboards.LoadScoresResult> mResultCallback = new ResultCallback<Leaderboards.LoadScoresResult>() {
			
			@Override
			public void onResult(Leaderboards.LoadScoresResult result) {
			
				if(result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
		       	{
		       		String senddata = ""; // name:score/ pairs
					LeaderboardScoreBuffer scores = result.getScores();
					int size = scores.getCount();
					SparseArray<Bundle> lscores = new SparseArray<Bundle>();
					for (int i = 0; i < size; i++)
					{
						
						LeaderboardScore l = scores.get(i);
						Bundle map= new Bundle();  
						map.putString("rank", l.getDisplayRank());  
						map.putString("formatScore", l.getDisplayScore());  
						map.putString("name", l.getScoreHolderDisplayName());
						senddata = senddata + l.getScoreHolderDisplayName() + ":";
						map.putLong("score", l.getRawScore());
						senddata = senddata + l.getRawScore() + "/";
						map.putString("playerId", l.getScoreHolder().getPlayerId()); 
						map.putInt("timestamp", (int)(l.getTimestampMillis()/1000));
						lscores.put(i,map);  
						
		 
					}
					Natives.nativeSendTotalRankingWeekly(senddata.getBytes(), 0, size);
					scores.close();
		       	}

			}
		};
		result.setResultCallback(mResultCallback);
	  	  
  }
  
  public void getMyRankingWeekly() {
	  PendingResult<Leaderboards.LoadPlayerScoreResult> result =
		      Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGmsHelper.getApiClient(),"YOUR_WEEKLY_LEADERBOARD_ID",LeaderboardVariant.TIME_SPAN_WEEKLY,LeaderboardVariant.COLLECTION_PUBLIC);
	  ResultCallback<Leaderboards.LoadPlayerScoreResult> mResultCallback = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

			@Override
			public void onResult(Leaderboards.LoadPlayerScoreResult result) {
				if(result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
				{	
					LeaderboardScore score = result.getScore();
					if (score != null)
						Natives.nativeSendMyRankingWeekly((int)(score.getRank()), score.getRawScore());	
					else
						Natives.nativeSendMyRankingWeekly(0, 0);
					
					
		       	}
			}

	  };
	  
	  result.setResultCallback(mResultCallback);
	  
  }
  
  public void getAchievement() {

	  // Uses request code 1000 as the leaderboard screen does, so it shares the 10001 handling.
	  startActivityForResult(Games.Achievements.getAchievementsIntent(mGmsHelper.getApiClient()), 1000);   
  }
  
  public boolean isClientConnected() {
	  // Reports the live connection state of the shared client.
	  return getGamesClient().isConnected();
  }

  /**
   * Only dBestScore is submitted, truncated to a long, e.g. 1234.9 becomes 1234. nKind is not
   * used.
   */
  public void setGameScore(int nKind, double dBestScore)
  {
		long sendscore = (long)dBestScore;
		
		// Submitted without a result callback, so failures are not reported to the game.
		Games.Leaderboards.submitScore(mGmsHelper.getApiClient(), getString(R.string.normal_score), sendscore);  

  }
  
  public void setUnlockAchievement(int num)
  {
	 String str = ""; 
	 
	 // Indexes 0 to 13 map to achievement_1 to achievement_14. For example, 4 unlocks
	 // achievement_5.
	 if(num == 0)
		 str = getString(R.string.achievement_1);
	 else if(num == 1)
		 str = getString(R.string.achievement_2);
	 else if(num == 2)
		 str = getString(R.string.achievement_3);
	 else if(num == 3)
		 str = getString(R.string.achievement_4);
	 else if(num == 4)
		 str = getString(R.string.achievement_5);
	 else if(num == 5)
		 str = getString(R.string.achievement_6);
	 else if(num == 6)
		 str = getString(R.string.achievement_7);
	 else if(num == 7)
		 str = getString(R.string.achievement_8);
	 else if(num == 8)
		 str = getString(R.string.achievement_9);
	 else if(num == 9)
		 str = getString(R.string.achievement_10);
	 else if(num == 10)
		 str = getString(R.string.achievement_11);
	 else if(num == 11)
		 str = getString(R.string.achievement_12);
	 else if(num == 12)
		 str = getString(R.string.achievement_13);
	 else if(num == 13)
		 str = getString(R.string.achievement_14);
	  
	  Games.Achievements.unlock(mGmsHelper.getApiClient(), str);
  }
  
  public void showQuests() {
			    // Opens every quest, with request code 0. That code has no branch here, so its
			    // result only reaches the helper.
			    Intent questsIntent = Games.Quests.getQuestsIntent(getGamesClient(),
			        Quests.SELECT_ALL_QUESTS);
			    startActivityForResult(questsIntent, 0);
  }
  
  
 /**
  * Called through the quest listener registered in onConnected. It shows a toast, then claims the
  * current milestone and passes the result to onMilestoneClaimed.
  */
 public  void onQuestCompleted(Quest quest) {
	    String message = "You successfully completed quest " + quest.getName();
	    Log.i(TAG, message);
	    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	    
	    // claim the quest reward.
	    Games.Quests.claim(getGamesClient(), quest.getQuestId(),
	    		quest.getCurrentMilestone().getMilestoneId()).setResultCallback(mClaimMilestoneResultCallback);
  }
  
	 public void onConnected(Bundle connectionHint) {
	    Log.d(TAG, "onConnected(): connected to Google APIs");
	    // Registered on each connection, so quest completions are reported again after a
	    // reconnect.
	    Games.Quests.registerQuestUpdateListener(mGmsHelper.getApiClient(), this);
	 }

	 public void onConnectionSuspended(int cause) {
	    Log.d(TAG, "onConnectionSuspended(): attempting to reconnect");
	    // Reconnects right away, with no delay or retry limit.
	    mGmsHelper.getApiClient().connect();
	 }

	 public void onConnectionFailed(ConnectionResult connectionResult) {
	    Log.d(TAG, "onConnectionFailed(): attempting to resolve");
	    // Only one resolution runs at a time. Later failures are ignored while the flag is set.
	    if (mResolvingConnectionFailure) {
	        Log.d(TAG, "onConnectionFailed(): already resolving, ignoring");
	        return;
	    }

	    // Both triggers are cleared before the attempt, so the automatic attempt happens once. If
	    // resolution cannot start, the resolving flag is reset so later failures can try again.
	    if (mSignInClicked || mAutoStartSignInFlow) {
	        mAutoStartSignInFlow = false;
	        mSignInClicked = false;
	        mResolvingConnectionFailure = true;
	        if (!BaseGameUtils.resolveConnectionFailure(this, mGmsHelper.getApiClient(), connectionResult,
	                RC_SIGN_IN, getString(R.string.signin_other_error))) {
	            mResolvingConnectionFailure = false;
	        }
	    }
	    
	    
	 }
	 
	 
	 public void onMilestoneClaimed(Quests.ClaimMilestoneResult result) {
		    try {
		        if (result.getStatus().isSuccess()) {
		            // The reward bytes are decoded as UTF-8 and shown in the toast.
		            String reward = new String(result.getQuest().getCurrentMilestone()
		                    .getCompletionRewardData(), "UTF-8");
		            Toast.makeText(this, "Congratulations, you got a " + reward, Toast.LENGTH_LONG).show();
		        } else {
		            Log.e(TAG, "Reward was not claimed due to error.");
		            Toast.makeText(this, "Reward was not claimed due to error.", Toast.LENGTH_LONG).show();
		            
		        }
		    } catch (UnsupportedEncodingException uee) {
		        uee.printStackTrace();
		    }
	
		}

	 public void loadAndPrintEvents() {
	    // true forces a fresh load. eventCallback shows the events in a toast.
	    PendingResult<Events.LoadEventsResult> pr = Games.Events.load(getGamesClient(), true);
	    pr.setResultCallback(eventCallback);
	 }
	 
	 public void loadAndListQuests() {
        // Loads quests matching the three selectors with the given sort value, forcing a reload.
        // questCallback lists them in a toast.
        PendingResult<Quests.LoadQuestsResult> pr = Games.Quests.load(getGamesClient(),
            new int[] {2, 101, 3}, 1, true);
        pr.setResultCallback(questCallback);
	 }
	 
	 public void runMakeSimpleDialog()
		{
			// Builds a dialog through BaseGameUtils and shows it at once.
			Dialog dialog = BaseGameUtils.makeSimpleDialog(this,"test111","test222");
			dialog.show();
		}
	 
	 public void QuestIncrement() {
		 // Increments the Quest_1 event by 1 only when connected.
		 if (getGamesClient().isConnected())
		 { 
		 Games.Events.increment(getGamesClient(), getString(R.string.Quest_1), 1); 
		 }
		 
		 // Posted to the main looper even when not connected, so the dialog is shown on the UI
		 // thread after the current work finishes.
		 Handler mHandler = new Handler(Looper.getMainLooper());
		 mHandler.postDelayed(new Runnable() { // 핸들러를 통해 runnable 실행              
		        @Override           
		        public void run() { 
		        	runMakeSimpleDialog();
		        }       
		    }, 0);
	 }
	 /**
		 * Show a list of saved Game Snapshots.
		 * This will allow the player to select from the list.
		 * 
		 */
		public void savedGamesSelect() {
			// Picker titled "Saved Games" with no add button, deletion allowed and no display
			// limit.
			Intent intent = Games.Snapshots.getSelectSnapshotIntent(getGamesClient(),
					"Saved Games", false, true, Snapshots.DISPLAY_LIMIT_NONE);
			startActivityForResult(intent, RC_SELECT_SNAPSHOT);
		}
	 
	 
	 public void cloudSaveMigrate() {
			

			// The values are computed on the calling thread before the task starts. The
			// description reads "Cloud save - D/M/Y h:m:s" from the native clock parts. The play
			// time is seconds times 1000, for example 90 s gives 90000 ms.
			final String snapshotName = makeSnapshotName(APP_STATE_KEY);
			final String description = "Cloud save" + " - " + Natives.OnGetSystemDay() + "/" + Natives.OnGetSystemMonth() + "/" + Natives.OnGetSystemYear() + " "+ Natives.OnGetSystemHour() + ":" + Natives.OnGetSystemMinute() + ":" + Natives.OnGetSystemSecond();
			final long playedTimeMillis = GpTouchGameInit.GetClientPlaytime() * 1000L;	
			final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.cloud);
			// Save state 0 marks a save in progress. The task later sets 1 for success or 2 for
			// failure.
			GpTouchGameInit.SetSaveDataState(0);
			// An AsyncTask is used because open and commitAndClose are called with await, which
			// blocks and must not run on the main thread.
			AsyncTask<Void, Void, Boolean> migrateTask = new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected void onPreExecute() {
					
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					// Open the saved game using its name.
					Snapshots.OpenSnapshotResult snapshotOpenResult = Games.Snapshots.open(
							getGamesClient(), snapshotName, true).await();

					if (!snapshotOpenResult.getStatus().isSuccess()) {
						Log.w(TAG_SAVE, "Could not open Snapshot for migration.");
						GpTouchGameInit.SetSaveDataState(2);						
						return false;
					}
					byte[] migratedData = GpTouchGameInit.GetSaveData();
					Log.d(TAG_SAVE, "Loading Saved Game_migration_data_" + GpTouchGameInit.GetSaveData());
					Log.d(TAG_SAVE, "Loading Saved Game_migration_data_" + GpTouchGameInit.GetSaveData().length);
					Log.d(TAG_SAVE, "Loading Saved Game_migration_data_" + new String(migratedData));

					// Change data but leave existing metadata.
					Snapshot snapshot = snapshotOpenResult.getSnapshot();
					// Overwrites the contents with the current save bytes from GpTouchGameInit.
					snapshot.getSnapshotContents().writeBytes(migratedData);

					// Starts from the existing metadata, then replaces the cover image,
					// description and played time.
					SnapshotMetadataChange metadataChange = new SnapshotMetadataChange
							.Builder()
							.fromMetadata(snapshot.getMetadata())
							.setCoverImage(bitmap)
							.setDescription(description)
							.setPlayedTimeMillis(playedTimeMillis)
							.build();

					Snapshots.CommitSnapshotResult result = Games.Snapshots.commitAndClose(
							getGamesClient(), snapshot, metadataChange).await();

					if (!result.getStatus().isSuccess()) {
						Log.w(TAG_SAVE, "Failed to commit Snapshot.");
						GpTouchGameInit.SetSaveDataState(2);			
						return false;
					}

					// No failures
					return true;
				}
				// Runs on the main thread. A failure sets state 2 again, after the background step
				// already set it.
				@Override
				protected void onPostExecute(Boolean success) {
					
					if (success) {
						GpTouchGameInit.SetSaveDataState(1);
						byte[] txt = description.getBytes();
						// On success, native code receives the description string as the save
						// date.
						Natives.nativeGetSaveSucceDate(txt, txt.length);
						Log.w(TAG_SAVE, "onPostExecute_Migrate_success");
					} else {
						GpTouchGameInit.SetSaveDataState(2);
						Log.w(TAG_SAVE, "onPostExecute_Migrate_fail");
					}
				}
			};

			migrateTask.execute();
		}
		
		
		

		public void savedGamesLoad() {
			// Loads the game's own slot, the same name cloudSaveMigrate writes.
			savedGamesLoad(makeSnapshotName(APP_STATE_KEY));
		}

		/**
		 * Reads the named slot ("Snapshot-0" for the game's own load, or the one the player
		 * selected) without creating it, so a missing save ends in the failure branch with load
		 * state 2.
		 */
		public void savedGamesLoad(String snapshotName) {

			PendingResult<Snapshots.OpenSnapshotResult> open = Games.Snapshots.open(getGamesClient(),
					snapshotName,false);
			Log.w(TAG_SAVE, "Loading Saved Game");
			// Load state 0 marks a load in progress until the callback sets 1 or 2.
			GpTouchGameInit.SetLoadDataState(0);
			ResultCallback<Snapshots.OpenSnapshotResult> mResult = new ResultCallback<Snapshots.OpenSnapshotResult>() {

				@Override
				public void onResult(Snapshots.OpenSnapshotResult result) {
					if (result.getStatus().isSuccess()) {
						Log.w(TAG_SAVE, "Loading Saved Game_success");
						
						// If readFully throws, nothing is passed to native code and the load ends
						// with state 2. Either way the opened snapshot is discarded, so the slot can
						// be opened again.
						byte[] data = new byte[0];
						try {
							data = result.getSnapshot().getSnapshotContents().readFully();
						} catch (IOException e) {
							Log.w(TAG_SAVE, "Loading Saved Game_IOException"+e.getMessage());
							Games.Snapshots.discardAndClose(getGamesClient(), result.getSnapshot());
							GpTouchGameInit.SetLoadDataState(2);
							return;
						}

						// The bytes are decoded with the platform default charset. A null
						// description becomes the string "null" through String.valueOf.
						String txtData = new String(data);						
						String txtDataDescription = String.valueOf(result.getSnapshot().getMetadata().getDescription());
						String txtDataTime = String.valueOf(result.getSnapshot().getMetadata().getPlayedTime());
						// Native code receives the raw data, description and played time together.
						// The same values are also stored in GpTouchGameInit.
						Natives.nativeGetSaveGameDatePlayTime(data, data.length, txtDataDescription.getBytes(), txtDataDescription.length(), txtDataTime.getBytes(), txtDataTime.length());
						GpTouchGameInit.SetLoadData(txtData);
						GpTouchGameInit.SetSaveDate(txtDataDescription);
						GpTouchGameInit.SetSavePlayTime(txtDataTime);
						Log.d("Cloud Save", "Loading Saved Game_data"+txtData);
						Log.d("Cloud Save", "Loading Saved Game_data"+String.valueOf(result.getSnapshot().getMetadata().getLastModifiedTimestamp()));
						Log.d("Cloud Save", "Loading Saved Game_data"+result.getSnapshot().getMetadata().getDescription());
						Log.d("Cloud Save", "Loading Saved Game_data"+ String.valueOf(result.getSnapshot().getMetadata().getPlayedTime()));
						// The snapshot was only read, so it is discarded and not committed.
						Games.Snapshots.discardAndClose(getGamesClient(), result.getSnapshot());
						// State 1 is set last, after native code and the stored values are
						// updated.
						GpTouchGameInit.SetLoadDataState(1);
					} else {
						Log.w(TAG_SAVE, "Loading Saved Game_Failure");
						GpTouchGameInit.SetLoadDataState(2);
					}
				}

			};
			open.setResultCallback(mResult);


		}

		/**
		 * Builds the saved-game name from the key, e.g. 0 gives "Snapshot-0". Save and load both
		 * pass APP_STATE_KEY, so they always address the same snapshot.
		 */
		private String makeSnapshotName(int appStateKey) {
			return new StringBuilder().append("Snapshot-")
					.append(String.valueOf(appStateKey)).toString();
		}
	 
	
	 /**
	  * Raw ResultCallback that casts to the events result. It builds one "event: name id value"
	  * line per event and closes the buffer before showing the toast.
	  */
	 class EventCallback implements ResultCallback {
	    GpTouchActivity m_parent;

	    public EventCallback(GpTouchActivity main) {
	    	m_parent = main;
	    }

	    @Override
	    public void onResult(Result result) {
	        Events.LoadEventsResult r = (Events.LoadEventsResult) result;
	        EventBuffer eb = r.getEvents();
	        String message = "Current stats: \n";
	        Log.i(TAG, "number of events: " + eb.getCount());
	        for (int i = 0; i < eb.getCount(); i++) {
	            message += "event: " + eb.get(i).getName() + " "
	                    + eb.get(i).getEventId() + " " + eb.get(i).getValue() + "\n";
	        }
	        // buffers must close.
	        eb.close();

	        Toast.makeText(m_parent, message, Toast.LENGTH_LONG).show(); 
	    }
	}

	 /**
	  * Raw ResultCallback that casts to the quests result. It appends "Quest: name id: id" entries
	  * with no separator between quests, then closes the buffer and shows a toast.
	  */
	 class QuestCallback implements ResultCallback {
	    GpTouchActivity m_parent;

	    public QuestCallback(GpTouchActivity main) {
	    	m_parent = main;
	    }

	    @Override
	    public void onResult(Result result) {
	        Quests.LoadQuestsResult r = (Quests.LoadQuestsResult) result;
	        QuestBuffer qb = r.getQuests();
	        String message = "Current quest details: \n";
	        Log.i(TAG, "Number of quests: " + qb.getCount());
	        for (int i = 0; i < qb.getCount(); i++) {
	            message += "Quest: " + qb.get(i).getName() + " id: " +
	                qb.get(i).getQuestId();
	        }
	        // buffers must close.
	        qb.close();

	        Toast.makeText(m_parent, message, Toast.LENGTH_LONG).show();
	    }
	 }

}
