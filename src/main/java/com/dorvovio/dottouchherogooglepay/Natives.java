/*
 * Main activity of the game and the bridge between its native engine and Android. The native
 * methods are implemented in the library loaded by the static block. The static methods take plain
 * values and byte arrays in the shape that side uses, and cover asset and file access, sound, ads,
 * web requests, time and sign-in services. onCreate must run first: it builds the views, ad
 * objects, input field and connectivity manager that the static helpers later use. Web requests
 * run on their own threads and report through a shared state in GpTouchGameInit (-1 pending, 1
 * done, 3 failed); the reply bytes are kept in receiveData and receiveLength until the next
 * request replaces them.
 */
package com.dorvovio.dottouchherogooglepay;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchActivity;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGLSurfaceView;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchGameInit;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchRenderer;
import com.dorvovio.dottouchherogooglepay.gptouchplus.GpTouchSound;
import com.dorvovio.dottouchherogooglepay.network.GpTouchNetwork;
import com.dorvovio.dottouchherogooglepay.spritetext.EchoEditText;
import com.unity3d.ads.android.UnityAds;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Extends GpTouchActivity and relies on its static myActivity for every static helper that needs a
 * Context, assets, the UI thread or the sign-in features.
 */
public class Natives extends GpTouchActivity {
    /**
     * The ADNetwork PublicKey
     * */
    public static native String setPublicKey();
    /**
     * The path setter
     * 
     * @param path
     *            The path passed to native code
     */
    public static native void nativeSetPaths(String path);

    /**
     * The init setter
     * 
     * 
     */
    public static native void nativeSetAppInit(int value);

    /** push mode get function**/
    public static native int nativeGetPushMode();

    /** check game state **/
    public static native int nativeCheckGameState();

    /** destroy */
    public static native void nativeDestroy();

    /** set gplus login success */
    public static native void nativeSetGplusLoginSuccess();

    /** send my ranking to game */
    public static native void nativeSendMyRanking(int score, long board_id);

    /** send total ranking to game */
    public static native void nativeSendTotalRanking(byte[] score, int nSize,
            int board_id);

    /** receive save data */
    public static native void nativeGetSaveSucceDate(byte[] byReceiveData,
            int nSize);

    /** receive save datas */
    public static native void nativeGetSaveGameDatePlayTime(
            byte[] byLoadReceiveData, int LoadnSize,
            byte[] byPlayTimeReceiveData, int PlayTimenSize,
            byte[] bySaveReceiveData, int SavenSize);

    /** send my weekly ranking to game */
    public static native void nativeSendMyRankingWeekly(int score, long board_id);
    /** send total weekly ranking */
    public static native void nativeSendTotalRankingWeekly(byte[] score, int nSize,int board_id);

    /** init gl view size */
    public static native void nativeInit(int w, int h);

    /** re-init gl view size */
    public static native void nativeReInit(int w, int h);

    /** resize gl view */
    public static native void nativeResize(int w, int h);

    /** render a frame */
    public static native void nativeRender();

    /** pause game */
    public static native void nativePause();

    /** resume game */
    public static native void nativeResume();

    /** touch input */
    public static native void nativeTouchesBegin(int id, float x, float y);

    public static native void nativeTouchesClear(int id, float x, float y);

    public static native void nativeTouchesEnd(int id, float x, float y);

    public static native void nativeTouchesMove(int[] id, float[] x, float[] y);

    public static native void nativeTouchesCancel(float x, float y);

    public static native void nativeTextEnter(int key, int type);

    /** Screen rotation function to render the screen size to calculate */
    public static native void nativeGetOrientation(int orientation);

    public static native void setTextureEx(byte[] buf, int bufLength,
            int textureID, int isHoriFlip);

    /**
     * Receives the KSC5601-encoded bytes produced by getJavaString.
     */
    public static native void nativeSetString(byte[] strData);

    /**
     * Receives the complete contents of an asset read by loadTextureFromImage.
     */
    public static native void nativeSetTexture(byte[] textureData);

    /**
     * Receives the complete contents of an asset read by getResFileSize.
     */
    public static native void nativeSetDataForSize(byte[] chatData);

    public static native void nativePurchaseState(int nValue, int storeID);

    public static native void nativeReloadTexture();

    static {
        // Runs once, when the class is initialised. A load failure is only printed, so the class
        // still loads, but each later call to one of the native methods above throws
        // UnsatisfiedLinkError.
        try {
            // The name of the NDK build generates the appropriate library.
            System.loadLibrary("dottouchherogooglepayGame");
        } catch (UnsatisfiedLinkError e) {

            System.err.println("Native code library failed to load.\n" + e);
        }

    }

    private static Natives mInstance;
    /**
     * Set in onCreate; callSendWebPacket reads it to check for a mobile or Wi-Fi link, so that
     * method cannot run before onCreate.
     */
    static ConnectivityManager connectivityManager;

    private FrameLayout mLayout;
    /**
     * GL surface view created in onCreate and added as the first child of the frame layout, so the
     * views added after it are drawn above it.
     */
    private GLSurfaceView mGLView;

    /**
     * Keeps the bundle passed to the most recent onCreate; it is null on a fresh start.
     */
    public static Bundle mSaveInstanceState = null;
    /**
     * Notice web view built by SetNotice. It starts GONE and is shown or hidden through
     * SetWebView.
     */
    public static WebView webview; // 공지사항
    public static EditText etext_test;
    
    public static EditText etext_Nickname; // nickname 확인용
    public static EditText etext_Email; // email 확인용
    
    /**
     * Banner ad, loaded as soon as it is created in onCreate. Its load sets the banner state that
     * OnGetBannerAdState reports.
     */
    public static AdView adview; // 광고
    /**
     * Medium-rectangle ad, loaded in onCreate but kept hidden until OnSetAbMobHalf(true).
     */
    public static AdView adviewHalf; // 광고
    
    /**
     * Request objects built once in onCreate and reused on each OnSetFullAdMob and OnSetFullAdMob2
     * load.
     */
    public static AdRequest adRequest1;
    public static AdRequest adRequest2;

    private static InterstitialAd interstitialAd;
    private static InterstitialAd interstitialAd2;
    
    /**
     * Containers that hold the two ad views. OnSetAbMob and OnSetAbMobHalf toggle them, and both
     * stay null when AdMob is not in use.
     */
    public static LinearLayout adLayout;
    public static LinearLayout adLayoutHalf;
 
    /**
     * Copies of the parameters of the most recent callSendWebPacket. The request threads read them
     * when they build their URLs, so a second call made before a thread runs can change the values
     * it sends.
     */
    public static int gdata1 = 0;
    public static int gdata2 = 0;
    public static int gdata3 = 0;
    public static int gdata4 = 0;
    public static String gdata = null;
    /**
     * Set to a fixed value on each callSendWebPacket and sent as the tt parameter of the gift
     * requests.
     */
    public static String gstelecom = "";
    /**
     * Transformed phone number sent as the nn parameter. It keeps its last value when no number is
     * available, and while still null the URL text contains "nn=null".
     */
    public static String phonenumber = null;

    // ////////////////////////////////////////////광고
    public static int mAdWidth;
    /**
     * Pixel sizes of the two ad formats on this screen, filled by getAdSize in onCreate and
     * returned by the OnAD*Width and OnAD*Height getters.
     */
    public static int mAdHeight;
    public static int mAdHalfWidth;
    public static int mAdHalfHeight;

    // ////////////////////////////////////////////광고

    // 포즈 플래그
    public static boolean bPaused = false;

    /**
     * Created in onCreate from GpTouchGameInit.IsFullNetwork() and set to null in onDestroy.
     */
    public static GpTouchNetwork network = null;
    
    // Interval for rendering
    public static long mAnimationInterval;

    /**
     * Flag values accepted by setOrientation.
     */
    public static final int ORIENTATION_ROTATE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * Lines and line count from the last readTextFile call; both are reset before each read, so a
     * failed read leaves null and 0.
     */
    public static String[] getString = null;
    public static int totalLineCnt = 0;

    // Unity 광고를 사용하지 않는 기기 여부
    public static boolean mUnityadNone = false;

    /**
     * Ratios of the real screen size to the 480x800 layout that SetNotice scales its padding from.
     */
    float m_scaleDX;
    float m_scaleDY;

    float m_nRealScrWidth;
    float m_nRealScrHeight;
    
	private String Msg;
  
    
		/**
		 * Hands the list of sound names and its count to GpTouchSound so that later index-based
		 * play calls can find them.
		 */
		public static void OnSoundMakeList(String[] sndList, int nMax)
		{
			Log.d("MY_LOG", "OnSoundMakeList@#@#@#@#@#@#@");
			GpTouchSound.makeSoundList(sndList,nMax);
		}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GpTouchGameInit.Set_PublicKey(Natives.setPublicKey());
		
		mSaveInstanceState = savedInstanceState;

        String packageName = getApplication().getPackageName();
        // Passes the running package name up to the parent activity.
        super.setPackgeName(packageName);
        
		setContentView(R.layout.main);

		// Matches one device model by Build.MODEL and switches off the Unity ad state for it.
		if (Build.MODEL.equals("Nexus 9")) {
			mUnityadNone = true;
		}

		FrameLayout layout = (FrameLayout) findViewById(R.id.FrameLayout); 
		// The GL view goes first and the echo text field second, so in the FrameLayout the input
		// field is drawn above the game. SetNotice then adds the notice layout above both.
		mGLView = new GpTouchGLSurfaceView(this);
        layout.addView(mGLView);
		mInputText = new EchoEditText(this);
		layout.addView(mInputText);
		mInstance = this;
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		SetNotice(layout);
		// Posts message 0 to the handler, so DownNotice runs on a later pass of the main looper
		// after onCreate returns. DownNotice then moves the download onto its own thread.
		handler.sendEmptyMessage(0);

		// Computes the ad sizes whether or not AdMob is enabled, so the size getters always have
		// values once onCreate has run.
		getAdSize();
	
		if (GpTouchGameInit.IsUseAdMob()) {

			adLayout = (LinearLayout) findViewById(R.id.adMobView);

			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
			// The banner is requested at once; the listener set just after reports a finished load
			// as banner state 1.
			adview.loadAd(new AdRequest.Builder().build());
			adLayout.addView(adview);

			adview.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					GpTouchGameInit.SetBannerAdState(1);
				}
			});

			// Interstitials load when the engine asks (OnSetFullAdMob/2). States as the Unity ad
			// states: 1 loaded, 2 failed, 3 closed.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
			adRequest1 = new AdRequest.Builder().build();
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					GpTouchGameInit.SetFullAdState(1);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					GpTouchGameInit.SetFullAdState(2);
				}

				@Override
				public void onAdClosed() {
					GpTouchGameInit.SetFullAdState(3);
				}
			});

			interstitialAd2 = new InterstitialAd(this);
			interstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
			adRequest2 = new AdRequest.Builder().build();
			interstitialAd2.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					GpTouchGameInit.SetFullAdState2(1);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					GpTouchGameInit.SetFullAdState2(2);
				}

				@Override
				public void onAdClosed() {
					GpTouchGameInit.SetFullAdState2(3);
				}
			});

			adLayoutHalf = (LinearLayout) findViewById(R.id.adMobHalfView);

			adviewHalf = new AdView(this);
			adviewHalf.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adviewHalf.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			adviewHalf.loadAd(adRequest);
			// 만든 광고를 메인 레이아웃에 추가함.
			adLayoutHalf.addView(adviewHalf);

			// The half-size ad loads in the background while hidden, so it can be shown at once
			// when the engine asks for it.
			adLayoutHalf.setEnabled(false);
			adLayoutHalf.setVisibility(View.GONE);

			adviewHalf.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.d("LOG_OK", "error");
				}

				@Override
				public void onAdLeftApplication() {
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdLoaded() {
					GpTouchGameInit.SetBannerAdState2(1);
					// ad-load 완료시!
					Log.d("LOG_OK", "onAdLoaded");
				}
			});

			
		}
		

		// loading sound&music, 사운드 로딩을 하자!
		GpTouchSound.initSFXSounds(255);

		GpTouchGameInit.SetShowAlert(false);

		// With ARM in use, IsArmPassed is called and its result discarded. Otherwise the check is
		// marked passed and the native side is told with -1.
		if (GpTouchGameInit.IsUseArm()) {
			GpTouchGameInit.IsArmPassed();
		} else {
			GpTouchGameInit.SetArmPassed(true);
			 nativeSetAppInit(-1);
		}

		network = new GpTouchNetwork(GpTouchGameInit.IsFullNetwork());

		// keeping screen on
		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Done last in onCreate, after the views, ads and network helper exist.
		initializeJNIGlobalRef();
	}

	/**
	 * Pauses the engine and stops all sound. bPaused records that a real pause happened, so
	 * onResume resumes the engine only after one; the first onResume after creation does not call
	 * nativeResume.
	 */
	protected void onPause() {
		super.onPause();
		System.out.println("<<//////// onPause ////////>>");
		

		nativePause();
		// 사운드 중지
		GpTouchSound.stopAllSound();

		bPaused = true;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		System.out.println("<<//////// onResume ////////>>");
		
		// The Unity ad SDK is re-bound to this activity and its listener on every resume.
		UnityAds.changeActivity(myActivity);
	    UnityAds.setListener(myActivity);
	    
		if (bPaused) {
			bPaused = false;
			nativeResume();
		}
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		System.out.println("<<//////// onDestroy ////////>>");

		GpTouchSound.stopAllSound();
		GpTouchSound.releaseAll();

		nativeDestroy();
		
		// gplus helper dispose 시켜준다.
		if (myActivity.mHelper != null) {
			myActivity.mHelper.dispose();
			myActivity.mHelper = null;
		}
		myActivity = null;
		GpTouchRenderer.mRenderer = null;
		if (network != null) {
			network = null;
		}

		try {
			// Any exception from unregistering push is ignored, so the process kill below still
			// runs.
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {

		}

		android.os.Process.killProcess(android.os.Process.myPid());
	}

    /** Full Ad View Check State Start*/
    public static int OnGetFullAdState() {
        return GpTouchGameInit.GetFullAdState();
    }

	public static int OnGetFullAdState2() {
		return GpTouchGameInit.GetFullAdState2();
	}
	
	/**
	 * Returns 0 on the excluded device model; otherwise returns the state kept by GpTouchGameInit.
	 */
	public static int OnGetUnityAdState() {
		if (mUnityadNone)
			return 0;
		return GpTouchGameInit.GetUnityAdState();
	}

	public static int OnGetUnityAdCloseState() {
		return GpTouchGameInit.GetUnityAdCloseState();
	}

	public static void OnSetUnityAdView(boolean test) {
		myActivity.SetUnityAdView(test);
	}

	public static boolean onGetUnityCanShow() {
		return myActivity.getUnityCanShow();
	}
	/** Full Ad View Check State End*/

	public static int OnGetNation()
	{
		int mCountry = 0;
		Locale mLocal = myActivity.getResources().getConfiguration().locale;

		if (mLocal.getCountry().compareTo("KR") == 0) {
			GpTouchGameInit.SetCurNation(0);
			mCountry = 0;
		} else {
			if (mLocal.getCountry().compareTo("JP") == 0) {
				mCountry = 1;
			} else {
				GpTouchGameInit.SetCurNation(1);
				mCountry = 1;
			}
		}
		
		return mCountry;
	}
	
	/**
	 * Scans every installed package name for any entry in the list as a substring, so a name that
	 * merely contains an entry also matches. The inner break only leaves the inner loop, but bNoti
	 * stays true once set, and any match leads to the exit dialog.
	 */
	public void cheatAppDetect() {

		PackageManager pm = this.getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();

		boolean bNoti = false;
		int nMaxCheatList = 23;
		String[] strCheatList = { "com.cih.gamecih", "com.cih.gamecih2",
				"com.cih.game_cih", "cn.luomao.gamekiller",
				"cn.maocai.gameki11er", "com.google.android.xyz",
				"com.google.android.kkk", "com.android.xxx", "org.aqua.gg",
				"cn.mc.sq", "cc.cz.madkite.freedom", "rmeodu.skdml.djflsdo",
				"idv.aqua.bulldog", "com.android.ggjb", "appzzang.andl.ver5",
				"OvenBreak2.angbery.gamga", "jervr6y.guar.dian",
				"com.android.suzy", "kakao.cafe.coffee", "com.android.appzzang",
				"vulssazo.aqua.gg", "org.sbtools.gamehack", "cn.mc1.sq" };

		for (int i = 0; i < nSize; i++) {
			for (int j = 0; j < nMaxCheatList; j++) {
				if (appList.get(i).packageName.indexOf(strCheatList[j]) != -1) {
					bNoti = true;
					break;
				}
			}
		}

		if (bNoti) {
			myActivity.showDialogExitForUPlus("Notice", "");
		}
	}
	
	/**
	 * ROTATE (0) first sets sensor mode and then also falls into the final else, which sets sensor
	 * mode again. LANDSCAPE and PORTRAIT lock the screen; any other value gives sensor mode.
	 */
	public static void setOrientation(int flag) {
		if (flag == Natives.ORIENTATION_ROTATE) {
			myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		if (flag == Natives.ORIENTATION_LANDSCAPE) {
			myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (flag == Natives.ORIENTATION_PORTRAIT) {
			myActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			myActivity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}


	/**
	 * Reads the whole asset into memory in chunks the size that available() first reported, then
	 * passes the bytes to nativeSetTexture. Returns 1 after the native call and 0 on an
	 * IOException, in which case nothing is sent to native code.
	 */
	private static int loadTextureFromImage(String name) {
		 InputStream imgStream = null;
	        ByteArrayOutputStream byteStream = null;

	        byte[] inputData = null;
	        int rval = 0; // fail

	        try {
	            imgStream = myActivity.getAssets().open(name);
	            inputData = new byte[imgStream.available()];
	            byteStream = new ByteArrayOutputStream();

	            while (true) {
	                int readLen = imgStream.read(inputData);
	                if (readLen == -1) {
	                    break;
	                }
	                byteStream.write(inputData, 0, readLen);
	            }

	            imgStream.close();
	            //java에서 데이터를 읽어온다.
	            byte[] rtnBytes = byteStream.toByteArray();
	            byteStream.close();
	            nativeSetTexture(rtnBytes);
	            
	            rval = 1; // Success
	        } catch (IOException e) {
	            if (imgStream != null) {
	                try {
	                    imgStream.close();
	                } catch (IOException e1) {
	                }
	            }
	            if (byteStream != null) {
	                try {
	                    byteStream.close();
	                } catch (IOException e2) {
	                }
	            }
	        }

	        return rval;
	}
	
	
	/**
	 * Same read as loadTextureFromImage, but the bytes go to nativeSetDataForSize. Returns 1 or 0,
	 * not a size.
	 */
	private static int getResFileSize(String name) {
		  InputStream imgStream = null;
	        ByteArrayOutputStream byteStream = null;

	        byte[] inputData = null;
	        int rval = 0; // fail

	        try {
	            imgStream = myActivity.getAssets().open(name);
	            inputData = new byte[imgStream.available()];
	            byteStream = new ByteArrayOutputStream();

	            while (true) {
	                int readLen = imgStream.read(inputData);
	                if (readLen == -1) {
	                    break;
	                }
	                byteStream.write(inputData, 0, readLen);
	            }

	            imgStream.close();
	            //java에서 데이터를 읽어온다.
	            byte[] rtnBytes = byteStream.toByteArray();
	            byteStream.close();
	            nativeSetDataForSize(rtnBytes);
	            
	            rval = 1; // Success
	        } catch (IOException e) {
	            if (imgStream != null) {
	                try {
	                    imgStream.close();
	                } catch (IOException e1) {
	                }
	            }
	            if (byteStream != null) {
	                try {
	                    byteStream.close();
	                } catch (IOException e2) {
	                }
	            }
	        }

	        return rval;
	}

	/**
	 * The label helpers below all call GpTouchRenderer.mRenderer, which onDestroy sets to null, so
	 * they depend on the renderer being live.
	 */
	private static void initGLTextLabel(String text, int fontSize, int nColor, int nBGColor, int nWYPos, int align) {
		GpTouchRenderer.mRenderer.initLabelText(text, fontSize, nColor, nBGColor, nWYPos, align);
	}

	@SuppressWarnings("unused")
	private static void initGLTextMultiLabel(String text1, String text2,
			String text3, String text4, String text5, String text6,
			String text7, String text8, String text9,
			int count, int fontSize, int nColor, int nBGColor, int nWYPos, int align) {

		GpTouchRenderer.mRenderer.initLabelMultiText(text1, text2, text3, text4, text5, text6, text7, text8, text9, count, fontSize, nColor, nBGColor, nWYPos,
				align);
	}

	private static void drawGLTextLabel(int x, int y, int LabelID, int align) {
		GpTouchRenderer.mRenderer.drawLabelText(x, y, LabelID, align);
	}

	private static void deleteGLTextLabel(int LabelID) {
		GpTouchRenderer.mRenderer.deleteLabelText(LabelID);
	}
	
	private static int getGLTextLabelWidth(int LabelID, int align) {
		return GpTouchRenderer.mRenderer.getLabelTextWidth(LabelID, align);
	}
	
	/**
	 * Returns the byte count that available() reports for the asset, and 0 when it cannot be
	 * opened. An empty asset also gives 0, so 0 does not distinguish missing from empty.
	 */
	private static int isAssetExist(String name) {
		InputStream imgStream = null;

		int rval = 0; // fail

		try {
			imgStream = myActivity.getAssets().open(name);
			rval = imgStream.available();
			imgStream.close();
		} catch (IOException e) {
			if (imgStream != null) {
				try {
					imgStream.close();
				} catch (IOException e1) {
				}
			}
		}

		return rval;
	}

	/**
	 * Returns the full asset contents, or null when opening or reading fails.
	 */
	private static byte[] readAssete(String name) {
		InputStream imgStream = null;
		ByteArrayOutputStream byteStream = null;

		byte[] inputData = null;

		try {
			imgStream = myActivity.getAssets().open(name);
			// The buffer is at least one byte long, because a read into a zero-length array
			// returns 0 instead of -1 and the loop would not end.
			inputData = new byte[Math.max(1, imgStream.available())];
			byteStream = new ByteArrayOutputStream();

			while (true) {
				int readLen = imgStream.read(inputData);
				if (readLen == -1) {
					break;
				}
				byteStream.write(inputData, 0, readLen);
			}

			imgStream.close();
			
			byte[] rtnBytes = byteStream.toByteArray();
			byteStream.close();
			return rtnBytes;
		} catch (IOException e) {
			if (imgStream != null) {
				try {
					imgStream.close();
				} catch (IOException e1) {
				}
			}
			if (byteStream != null) {
				try {
					byteStream.close();
				} catch (IOException e2) {
				}
			}
		}

		return null;
	}


	/**
	 * Same check as isAssetExist, but for files in the app's private storage opened with
	 * openFileInput.
	 */
	private static int isFileExist(String _name) {
		InputStream imgStream = null;

		int rval = 0; // fail

		try {
			imgStream = myActivity.openFileInput(_name);
			rval = imgStream.available();
			imgStream.close();
		} catch (FileNotFoundException e) {
			if (imgStream != null) {
				try {
					imgStream.close();
				} catch (IOException e1) {
				}
			}
		} catch (IOException e) {
		}

		return rval;
	}

	/**
	 * Decodes the asset as EUC-KR and stores one array entry per line. Returns the line count: 0
	 * when the asset is missing, unreadable or reports nothing available.
	 */
	private static int readTextFile(String _name) {
		getString = null;
		totalLineCnt = 0;
		try {
			InputStream instream = myActivity.getAssets().open(_name);
			Vector vec = new Vector();
			String s;

			if (instream.available() > 0) { // 읽어올 데이터가 있다면
				InputStreamReader inputreader = new InputStreamReader(
						instream, "euc-kr");
				BufferedReader buffreader = new BufferedReader(inputreader);

				while (true) {
					s = buffreader.readLine();
					System.out.println("==== readTextFile: " + s + "  ====");
					if (s == null)
						break;

					vec.addElement(s);
				}

				inputreader.close();
				buffreader.close();

				totalLineCnt = vec.size();
				getString = new String[totalLineCnt];
				for (int i = 0; i < totalLineCnt; i++) {
					getString[i] = (String) vec.elementAt(i);
				}
				vec.removeAllElements();
			} // end of if
			instream.close();
		} catch (java.io.IOException e) {

			// Exception 발생시
			System.out.println("==== readTextFile: " + _name + " read error ====");
		}
		return totalLineCnt;
	}

	/**
	 * Encodes the string as KSC5601 for the native side. If encoding fails, the exception is
	 * swallowed and nativeSetString is not called.
	 */
	private static void getJavaString(String srcString) {
		try {
			nativeSetString(srcString.getBytes("KSC5601"));
		} catch (Exception e) {

		}

	}

	/**
	 * Writes pData as the whole file under the app's files directory, replacing earlier contents.
	 * Any failure is silent.
	 */
	private static void saveFile(String _name, byte[] pData) {
		String filePath = myActivity.getFilesDir().getAbsolutePath();
		File dir = new File(filePath + "/" + _name);
		try {
			FileOutputStream bos = new FileOutputStream(dir);

			bos.write(pData);
			bos.close();

		} catch (Exception e) {
		
		}
	}

	/**
	 * Returns the whole file from the app's files directory, or null if it is missing or cannot be
	 * read.
	 */
	private static byte[] loadFile(String _name) {
		String filePath = myActivity.getFilesDir().getAbsolutePath();
		File dir = new File(filePath + "/" + _name);
		FileInputStream fis = null;


		try {

				fis = new FileInputStream(dir);
				ByteArrayOutputStream byteStream;
				byteStream = new ByteArrayOutputStream();
				byte[] inputData = new byte[Math.max(1, fis.available())];

				while (true) {
					int readLen = fis.read(inputData);
					if (readLen == -1) {
						break;
					}
					byteStream.write(inputData, 0, readLen);
				}

				fis.close();
				byte[] rtnBytes = byteStream.toByteArray();
				byteStream.close();
				return rtnBytes;
		
			
		} catch (FileNotFoundException e) {

				System.out.println("FileNotFoundException");
			
		} catch (Exception e) {
			return null;
			
		}


		return null;
	}

	private static String getAbsolueFilePath() {
		String filePath = myActivity.getFilesDir().getAbsolutePath();
		return filePath;
	}

	/**
	 * @return File Absolue Path
	 */
	private static String getAbsoluteFilePathForSDCard(String withDirPath) {
		String mSdPath;

		// SDCard(외부 저장서버) 상태 확인
		if ((Environment.getExternalStorageState())
				.equals(Environment.MEDIA_MOUNTED)) {
			mSdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + withDirPath;
			System.out.println("getAbsoluteFilePathForSDCard : " + mSdPath);
			if (false == (new File(mSdPath)).isDirectory()) {
				// 해당 경로에 directory가 없는 경우 생성
				File path = new File(mSdPath);
				path.mkdirs();
			}
		} else {
			// SDCard(외부 저장서버)가 없는 경우
			mSdPath = "null";
		}

		// 패스 값을 반환
		return mSdPath;
	}

	/**
	 * Stores the frame period in nanoseconds, with the rate capped at 60. Example: 30 gives
	 * 33,333,333 and 90 is capped to 60, giving 16,666,666, since the cast drops the fraction. A
	 * rate of 0 divides by zero in double arithmetic, giving infinity, which the cast turns into
	 * Long.MAX_VALUE.
	 */
	private static void setAnimationInterval(int fps) {
		final long NANOSECONDSPERSECOND = 1000000000L;
		int finalFPS;

		if (fps > 60)
			finalFPS = 60;
		else
			finalFPS = fps;

		mAnimationInterval = (long) (((1.0 / finalFPS) * NANOSECONDSPERSECOND));
	}

   private static void OnSoundLoad(int nSoundID, boolean bLoop) {
		System.out.println("===== OnSoundLoad(0) sndID:" + nSoundID + ",isLoop:" + bLoop);
		GpTouchSound.loadSoundEx(nSoundID,bLoop);
	}

	private static void OnSoundRelease() {
		GpTouchSound.stopAllSound();
		GpTouchSound.releaseSFXSound();
	}

	/**
	 * At volume 0 a looping request stops the background music instead of playing; a non-looping
	 * request plays even at volume 0.
	 */
	private static void OnSoundPlay(int nSoundID, boolean bLoop) {
		// 사운드 플레이
		int nVol = GpTouchSound.getVolume();
		if (nVol == 0 && bLoop) {
			GpTouchSound.stopBGMSound();
		}
		else {
			GpTouchSound.playIdxSound(nSoundID, bLoop);
		}

	}

	/**
	 * Plays only when the volume is not 0.
	 */
	private static void OnSoundPlayNoLoop(int nSoundIdx) {
		int nVol = GpTouchSound.getVolume();
		if (nVol != 0) {
			GpTouchSound.playIdxSoundNoLoop(nSoundIdx);
		}
	}

	private static void OnSoundPlaySfx(int nSoundIdx) {
		int nVol = GpTouchSound.getVolume();
		if (nVol != 0) {
			GpTouchSound.playIdxSoundSfx(nSoundIdx);
		}
	}

	/**
	 * Skips only a looping track at volume 0. The volume is divided by 10 using integer division,
	 * so 75 becomes 7 and anything below 10 becomes 0.
	 */
	private static void OnSoundPlayBGMforPath(String sndPath,  int nVol, boolean bLoop) {
		if(nVol != 0 || !bLoop) {
			GpTouchSound.setVolume(nVol / 10);
			GpTouchSound.playPathSound(sndPath, bLoop);
		}
	}

	private static void OnStopSound() {
		GpTouchSound.stopAllSound();
	}

	private static void OnVibrate(int nSec) {
		System.out.println("===== OnVibrate() time:" + nSec);
		GpTouchSound.Vibrator(nSec);
	}

	private static void OnSetBGMVolume(int volume) {

	}

	private void OnMoviePlay(String path) {
		
	}
	
	/**
	 * Converts the banner and medium-rectangle sizes to pixels for this device's screen density.
	 */
	public static void getAdSize() {
		mAdWidth = AdSize.BANNER.getWidthInPixels(myActivity);
		mAdHeight = AdSize.BANNER.getHeightInPixels(myActivity);

		mAdHalfWidth = AdSize.MEDIUM_RECTANGLE.getWidthInPixels(myActivity);
		mAdHalfHeight = AdSize.MEDIUM_RECTANGLE.getHeightInPixels(myActivity);
	}

	/**
	 * Ad View Width Size
	 * 
	 * @return banner width in pixels
	 */
	public static int OnADWidth() {
		return mAdWidth;
	}

	/**
	 * Ad View Height Size
	 * 
	 * @return banner height in pixels
	 */
	public static int OnADHeight() {
		return mAdHeight;
	}

	/**
	 * Half Ad View Width Size
	 * 
	 * @return medium rectangle width in pixels
	 */
	public static int OnADHalfWidth() {
		return mAdHalfWidth;
	}

	/**
	 * Half Ad View Height Size
	 * 
	 * @return medium rectangle height in pixels
	 */
	public static int OnADHalfHeight() {
		return mAdHalfHeight;
	}

	/**
	 * Admob View Function
	 * 
	 * @param b
	 *            admob view control bool type value
	 */
	public static void OnSetAbMob(boolean b) {
		if (GpTouchGameInit.IsUseAdMob()) {

			GpTouchGameInit.SetShowAdMob(b);

			myActivity.runOnUiThread(new Runnable() {
				public void run() {

					if (GpTouchGameInit.isShowAdMob()) {

						adLayout.setEnabled(true);
						adLayout.setVisibility(View.VISIBLE);
					} else {

						adLayout.setEnabled(false);
						adLayout.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Admob Half View Function
	 * 
	 * @param b
	 *            admob view control bool type value
	 */
	public static void OnSetAbMobHalf(boolean b) {
		if (GpTouchGameInit.IsUseAdMob()) {

			GpTouchGameInit.SetShowAdMobHalf(b);
			myActivity.runOnUiThread(new Runnable() {
				public void run() {

					if (GpTouchGameInit.isShowAdMobHalf()) {
						adLayoutHalf.setEnabled(true);
						adLayoutHalf.setVisibility(View.VISIBLE);
					} else {

						adLayoutHalf.setEnabled(false);
						adLayoutHalf.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Full Ad Admob1 load Function
	 * 
	 * @param b
	 *            unused
	 */
	public static void OnSetFullAdMob(boolean b) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				GpTouchGameInit.SetFullAdState(0);
				interstitialAd.loadAd(adRequest1);
			}
		});
	}

	/**
	 * Full Ad View Function의 Admob1 View Function
	 * 
	 * @param b
	 *            unused
	 */
	public static void OnSetFullAdView(boolean b) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				interstitialAd.show();
				myActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	/**
	 * Full Ad Admob2 load Function
	 * 
	 * @param b
	 *            unused
	 */
	public static void OnSetFullAdMob2(boolean b) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				GpTouchGameInit.SetFullAdState2(0);
				interstitialAd2.loadAd(adRequest2);
			}
		});
	}

	/**
	 * Shows the second interstitial; unlike the first, no transition animation is applied.
	 */
	public static void OnSetFullAdView2(boolean b) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				interstitialAd2.show();
			}
		});
	}

	/**
	 * 닉네임 설정 함수
	 * 
	 * @param b
	 *            닉네임 입력창의 view control bool type value
	 */
	public static void OnSetNickname(boolean b) {
	}

	/*
	 * 인포 페이지연결
	 */
	public static void jumpToURL(String _url) {
		System.out.println("===== jumpToURL() ");
		
		Uri u = Uri.parse(_url);
		Intent it = new Intent(android.content.Intent.ACTION_VIEW, u);
		myActivity.startActivity(it);
	}

	/*
	 * 오즈스토어 연결
	 */
	public static void jumpToOzstoreUpdate(String _url) {
		System.out.println("===== jumpToOzstoreUpdate() ");
		
		Uri u = Uri.parse(_url);
		Intent it = new Intent("ozstore.external.linked");
		it.setData(u);
		myActivity.startActivity(it);
	}

	@SuppressWarnings("unused")
	static long kill_count = 0;
	@SuppressWarnings("unused")
	static long play_time = 0;
	@SuppressWarnings("unused")
	static long total_score = 0;
	@SuppressWarnings("unused")
	static long cur_stage = 0;
	@SuppressWarnings("unused")
	static long player_level = 0;

	public static int GetPhoneModel() {
		return GpTouchGameInit.GetPhoneModel();
	}

	// google play billing 관련
	private static void GpTouchRequestPurchase(int nStoreIdx, String skuString,
			byte[] byteBuf) {
		GpTouchNetwork.GpTouchRequestPurchase(nStoreIdx, skuString, byteBuf);
	}

	/**
	 * Returns s_NickName, as last set by getTextEdit, encoded as KSC5601, or null if encoding
	 * fails.
	 */
	private static byte[] getInputText() {
		byte[] stringByte = null;

		try {
			stringByte = s_NickName.getBytes("KSC5601");
		} catch (Exception e) {

		}

		return stringByte;
	}

	public static void getTextEdit(String str) {
		s_NickName = str;
	}
	
	public static String s_NickName = "";
	public static String s_Email = "";
	
	/**
	 * Reply bytes and their length, shared by every request thread and the notice download and
	 * read back through GpTouchReceiveData. Whichever thread writes last wins.
	 */
	private static byte[] receiveData = null;
	private static int receiveLength = 0;

	// GCM 메시지 수신
	private static byte[] getPushItem() {
		return GpTouchGameInit.GetPushItemCode().getBytes();
	}

	private static int mWidth = 0;
	private static int mHeight = 0;

	private static FrameLayout mVideoLayout = null;

	/**
	 * Set in onCreate. Until then the setAutomata* methods do nothing because of their null
	 * checks.
	 */
	private static EchoEditText mInputText = null;

	/**
	 * @param enable
	 */
	public static void setAutomataEnable(boolean enable) {
		if (mInputText != null) {
			mInputText.setEnable(enable);
		}
	}

	/**
	 * @param change
	 */
	public static void setAutomataChangable(boolean change) {
		if (mInputText != null) {
			mInputText.setChangable(change);
		}
	}

	/**
	 * @param mode
	 */
	public static void setAutomataMode(int mode) {
		if (mInputText != null) {
			mInputText.setMode(mode);
		}
	}

	/**
	 * @param text
	 */
	public static void setAutomataText(byte[] text) {
		if (mInputText != null) {
			mInputText.setText(text);
		}
	}

	/**
	 * @param size
	 */
	public static void setAutomataMaxTextSize(int size) {
		if (mInputText != null) {
			mInputText.setMaxTextSize(size);
		}
	}
	
	/**
	 * 어플리케이션 Memory 인터페이스 역할자
	 * 
	 * 
	 * @return Application Memory Size
	 */
	public static long AppTotalMemory() {
		// The three memory getters report the native heap through android.os.Debug, not the Java
		// heap.
		return Debug.getNativeHeapSize();
	}

	/**
	 * 어플리케이션 Memory 인터페이스 역할자
	 * 
	 * 
	 * @return Application Memory Free Size
	 */
	public static long AppFreeMemory() {
		return Debug.getNativeHeapFreeSize();
	}

	/**
	 * 어플리케이션 Memory 인터페이스 역할자
	 * 
	 * 
	 * @return Application Memory Allocated Size
	 */
	public static long AppAllocMemory() {
		return Debug.getNativeHeapAllocatedSize();
	}
	
	//게임 종료!
	public static void OnDestroyApp() {
		myActivity.destroyApp();
	}
	
	public static boolean OnGetAppFlag()
	{
		return GpTouchGameInit.IsArmPassed();
	}

	/**
	 * 시스템의 현재 년도를 추출하는 함수
	 * 
	 * 
	 * @return 시스템의 현재 년도
	 */
	public static int OnGetSystemYear() {
		return new GregorianCalendar().get(Calendar.YEAR);
	}

	/**
	 * 시스템의 현재 월를 추출하는 함수
	 * 
	 * 
	 * @return 시스템의 현재 월
	 */
	public static int OnGetSystemMonth() {
		// Calendar.MONTH counts from 0, so 1 is added: January gives 1 and December gives 12.
		return new GregorianCalendar().get(Calendar.MONTH) + 1;
	}

	/**
	 * 시스템의 현재 일를 추출하는 함수
	 * 
	 * 
	 * @return 시스템의 현재 일
	 */
	public static int OnGetSystemDay() {
		return new GregorianCalendar().get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 시스템의 현재 시를 추출하는 함수
	 * 
	 * 
	 * @return 시스템의 현재 시
	 */
	public static int OnGetSystemHour() {
		return new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * 시스템의 현재 분를 추출하는 함수
	 * 
	 * 
	 * @return 시스템의 현재 분
	 */
	public static int OnGetSystemMinute() {
		return new GregorianCalendar().get(Calendar.MINUTE);
	}
	
	/**
	 * 시스템의 현재 초를 추출하는 함수
	 * 
	 * 
	 * @return 시스템의 현재 초
	 */
	public static int OnGetSystemSecond() {
		return new GregorianCalendar().get(Calendar.SECOND);
	}

	/**
	 * 시스템의 현재 요일 추출하는 함수
	 * 
	 * @return 시스템의 현재 요일
	 */
	public static int OnGetSystemDayofWeek() {
		// Calendar.DAY_OF_WEEK returns 1 for Sunday through 7 for Saturday.
		return new GregorianCalendar().get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * push item의 state 가져오는 함수
	 * 
	 * @return push item 에 따른 state 값
	 */
	public static int OnGetPushItemState() {
		return GpTouchGameInit.GetPushItem();
	}

	public static int OnGetBannerAdState() {
		return GpTouchGameInit.GetBannerAdState();
	}

	public static int OnGetBannerAdState2() {
		return GpTouchGameInit.GetBannerAdState2();
	}

	public static boolean checkInstallPackage(String _key) {
		return myActivity.checkInstallApp(_key);
	}

	public static boolean getInstallApp(int _index) {
		return myActivity.AppInstallCheck(_index);
	}

	public static boolean getGplusLoginState() {
		return GpTouchGameInit.GetGplusLogin();
	}
	
	/**
	 * Notice state: noticeVer is the version stored on the device and maxVer the version in the
	 * last download.
	 */
	String NoticeHtml = "";
	int noticeVer = 0;
	int maxVer = 0;
	/**
	 * Created during construction, so it belongs to the main thread's looper. Message 0 starts the
	 * notice download.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:

				DownNotice();

				break;
			}
		}
	};
	
	ProgressBar pBar;
	/**
	 * Base notice address, taken from a system property when one is set. DownNotice appends the
	 * query to this field itself.
	 */
	String addr = System.getProperty("dottouchhero.notice", "http://m.banner.example/banner.php?");
	/**
	 * Collects the notice reply. It is an instance field, so text from each download is appended
	 * to what is already there.
	 */
	StringBuilder html = new StringBuilder();

	/**
	 * Sizes the notice area from a 480x800 layout. On a 1080x1920 screen, paddingx = 1080*12/480 =
	 * 27 and paddingy = 1920*66/800 = 158 after truncation. movey = 55*1920/800 = 132, so the top
	 * padding is 158-132 = 26 and the bottom padding is 158.
	 */
	public void SetNotice(FrameLayout layout) {

		int randw = 480;
		int randh = 800;

		int paddingx = 12;
		int paddingy = 66;
		FrameLayout.LayoutParams FRAMELAYOUT_FILL = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		WindowManager mWMgr = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		m_nRealScrWidth = mWMgr.getDefaultDisplay().getWidth();
		m_nRealScrHeight = mWMgr.getDefaultDisplay().getHeight();

		m_scaleDX = m_nRealScrWidth / randw;
		m_scaleDY = m_nRealScrHeight / randh;

		paddingx = ((int) m_nRealScrWidth * paddingx) / randw;
		paddingy = ((int) m_nRealScrHeight * paddingy) / randh;

		// 도큐먼트 웹 뷰 만들자!
		webview = new WebView(this); // 웹뷰 생성
		WebSettings set = webview.getSettings();
		// JavaScript is turned on for the notice page shown in this view.
		set.setJavaScriptEnabled(true); // 자바스크립트 사용 허가
		set.setBuiltInZoomControls(false); // 확대 축소 사용 여부

		LinearLayout noticeLayout = new LinearLayout(
				GpTouchActivity.myActivity.getBaseContext());
		
		// 스크롤 활성
		webview.setVerticalScrollBarEnabled(true);
		webview.setHorizontalScrollBarEnabled(true);
		webview.setLayoutParams(FRAMELAYOUT_FILL);
		int movey = ((int) (55.0f * m_nRealScrHeight))/randh;
		noticeLayout.setPadding(paddingx, paddingy-movey, paddingx, paddingy);
		noticeLayout.addView(webview);
		
		layout.addView(noticeLayout);
		// The view is added hidden; SetWebView controls its visibility later.
		webview.setVisibility(View.GONE);
	}

	/**
	 * Called once from onCreate through the handler. It fetches the notice on a background thread,
	 * keeps each line with a newline added, copies the text into receiveData, and passes it to
	 * CheckNoticeVersion. Any exception, including a parse error in the version header, is
	 * swallowed by the catch.
	 */
	private void DownNotice() {
		addr = addr + "gamecode=3";
		addr = addr + "&os=aos";
		addr = addr + "&area=KR";

		
		Thread th = new Thread(new Runnable() {
			public void run() {
				try {
					URL url = new URL(addr);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line + '\n');
							}
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							br.close();
							CheckNoticeVersion(html.toString());

						}
						conn.disconnect();
					}
				} catch (Exception ex) {
				}
			}
		});
		th.start();

	}


	/**
	 * Reads the stored version text from the private file "noticever". Returns 0 when the file is
	 * missing, empty or unreadable; text that is not a number throws from parseInt.
	 */
	private int getNoticeVersion() {
		String tmp = "0";
		try {
			FileInputStream fis = openFileInput("noticever");
			byte[] data = new byte[fis.available()];
			if (fis.available() == 0) {
				fis.close();
				return 0;
			}

			while (fis.read(data) != -1)
				;
			fis.close();
			tmp = new String(data);
		} catch (Exception e) {
			return 0;
		}
		return Integer.parseInt(tmp);
	}

	/**
	 * The reply starts with one digit N, then an N-digit version, then the HTML body. For
	 * "3012<p>..." this gives Verlen 3, maxVer 12 and body "<p>...". notice.html is written only
	 * when the stored version is lower, while maxVer is written back every time.
	 */
	private void CheckNoticeVersion(String html) {
		int htmlLen = html.length();
		int Verlen = Integer.parseInt(html.substring(0, 1));
		maxVer = Integer.parseInt(html.substring(1, Verlen + 1));

		String sHtml = html.substring(Verlen + 1, htmlLen);
		noticeVer = getNoticeVersion();
		if (noticeVer < maxVer) {
			try {
				FileOutputStream fos = openFileOutput("notice.html",
						Context.MODE_PRIVATE);
				fos.write(sHtml.getBytes());
				fos.close();
			} catch (Exception e) {
				
			}
		}
		try {
			FileOutputStream fos = openFileOutput("noticever",
					Context.MODE_PRIVATE);
			fos.write(Integer.toString(maxVer).getBytes());
			fos.close();
		} catch (Exception e) {

		}
	}


	/**
	 * Stores the flag, then shows or hides the notice on the UI thread according to the stored
	 * value, so the latest call decides.
	 */
	public static void SetWebView(boolean b) {
		GpTouchGameInit.SetWebview(b);
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (GpTouchGameInit.GetWebview()) {

					myActivity.ShowNotice();
				} else {

					myActivity.HideNotice();
				}
			}
		});
	}


	/**
	 * Reads the telephony device id through TelephonyManager and logs it; this requires the
	 * phone-state permission.
	 */
	public static String getDeviceId(Context context) {

		TelephonyManager tMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = tMgr.getDeviceId();

		Log.d("getDeviceId ", String.valueOf(deviceId));

		return deviceId;

	}

	public static void OnsetPushItemState() {
		GpTouchGameInit.SetPushItem(0);
	}

	/**
	 * These three getters are the read side of the web requests: the state reads 1 once
	 * receiveData holds a reply, 3 after a failure, and -1 while a request is pending.
	 */
	private static byte[] GpTouchReceiveData() {
		return receiveData;
	}


	private static int GpTouchReceiveLength() {
		return receiveLength;
	}

	private static int GpTouchResponseHandler() {
		return GpTouchGameInit.GetNetworkState();
	}

	// The game's web server; read at each request so a run can point it elsewhere.
	static String webServer() {
		return System.getProperty("dottouchhero.server", "http://203.0.113.10:5509");
	}

	/**
	 * Stores the parameters, then checks whether a mobile or Wi-Fi link is up. Without one it sets
	 * state 3 and starts nothing; otherwise it sets state -1 and starts one request thread chosen
	 * by type 0 to 6. Any other type starts nothing and leaves the state at -1.
	 */
	public static void callSendWebPacket(int type, int param1, int param2,
			int param3, int param4, String param5) {
		gstelecom = "GMT";

		boolean res = false;
		NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobile != null && mobile.isConnected()) {
			res = true;
		}
		NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi != null && wifi.isConnected()) {
			res = true;
		}

		gdata1 = param1;
		gdata2 = param2;
		gdata3 = param3;
		gdata4 = param4;
		gdata = param5;

		if (res == false) {
			GpTouchGameInit.SetNetworkState(3);

			return;
		}

		GpTouchGameInit.SetNetworkState(-1);

		String sphonenumber = GpTouchActivity
				.getSendPhoneNumber(myActivity);

	

		// Shifts each of the first ten bytes of the number by a fixed offset and keeps the result
		// in phonenumber for the nn parameter. A null or empty number leaves the previous value in
		// place.
		if (sphonenumber != null && sphonenumber.length() != 0) {
			// 전화번호 앞 10자리를 바이트 단위로 변환
			byte[] bKTPhone = sphonenumber.getBytes();
			bKTPhone[0] = (byte) (bKTPhone[0] + 33);
			bKTPhone[1] = (byte) (bKTPhone[1] + 47);
			bKTPhone[2] = (byte) (bKTPhone[2] + 15);
			bKTPhone[3] = (byte) (bKTPhone[3] + 17);
			bKTPhone[4] = (byte) (bKTPhone[4] + 19);

			bKTPhone[5] = (byte) (bKTPhone[5] + 21);
			bKTPhone[6] = (byte) (bKTPhone[6] + 23);
			bKTPhone[7] = (byte) (bKTPhone[7] + 25);
			bKTPhone[8] = (byte) (bKTPhone[8] + 27);
			bKTPhone[9] = (byte) (bKTPhone[9] + 29);
			phonenumber = new String(bKTPhone);

		}

		if (type == 0)
		{
			setNetworkSendRanking();
		} else if (type == 1)
		{
			getNetworkReceiveRanking();
		} else if (type == 2)
		{
			getNetworkGiftList();
		} else if (type == 3)
		{
			getNetworkGiftReceive();
		} else if (type == 4) {
			getNetworkDaily();
		} else if (type == 5)
		{
			getNetworkGacha();

		} else if (type == 6) {
			getNetworkWinner();
		}

	}

	/**
	 * Maps gdata1 values 0 to 3 to kinds "100" to "103"; other values send an empty kind. Example:
	 * gdata1 2, gdata3 5000 and gdata "a" append "&mini=102&s=5000&f=a". gdata2 and gdata4 are not
	 * sent.
	 */
	public static void setNetworkSendRanking() {
		Thread th = new Thread(new Runnable() {
			public void run() {
				String rankurl = webServer() + "/setRanks.asp?";
				String rankingkind = "";
				rankurl = rankurl + "nn=" + phonenumber;
				rankurl = rankurl + "&code=1";

				if (gdata1 == 0) {
					rankingkind = "100";
				} else if (gdata1 == 1) {
					rankingkind = "101";
				} else if (gdata1 == 2) {
					rankingkind = "102";
				} else if (gdata1 == 3) {
					rankingkind = "103";
				}

				rankurl = rankurl + "&mini=" + rankingkind;
				rankurl = rankurl + "&s=" + gdata3;
				rankurl = rankurl + "&f=" + gdata;

				StringBuilder html = new StringBuilder();

				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						// In each request thread, an HTTP 200 reply has its lines joined without
						// separators into receiveData and sets state 1. Any other status, or any
						// exception, sets state 3, and receiveData keeps its earlier contents.
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}
							br.close();
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							GpTouchGameInit.SetNetworkState(1);
						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}

			}
		});
		th.start();
	}

	/**
	 * The mapping here is one step off from the send request: gdata1 0 asks for "all", and 1 to 4
	 * ask for "100" to "103". Other values send an empty idx.
	 */
	public static void getNetworkReceiveRanking() {
		Thread th = new Thread(new Runnable() {
			public void run() {

				String rankurl = webServer() + "/getRanks.asp?";
				String rankingkind = "";
				rankurl = rankurl + "nn=" + phonenumber;

				rankurl = rankurl + "&code=1";

				if (gdata1 == 0) {
					rankingkind = "all";
				} else if (gdata1 == 1) {
					rankingkind = "100";
				} else if (gdata1 == 2) {
					rankingkind = "101";
				} else if (gdata1 == 3) {
					rankingkind = "102";
				} else if (gdata1 == 4) {
					rankingkind = "103";
				}

				rankurl = rankurl + "&idx=" + rankingkind;

				StringBuilder html = new StringBuilder();

				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}
							br.close();
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							GpTouchGameInit.SetNetworkState(1);
						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}
			}
		});
		th.start();
	}

	/**
	 * Requests the gift list for this number, along with the tt value set in callSendWebPacket.
	 */
	public static void getNetworkGiftList() {
		Thread th = new Thread(new Runnable() {
			public void run() {

				String rankurl = webServer() + "/gift2.asp?";
				rankurl = rankurl + "code=1&nn=" + phonenumber + "&tt="
						+ gstelecom;

				StringBuilder html = new StringBuilder();

				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}
							br.close();
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;

							GpTouchGameInit.SetNetworkState(1);
						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}
			}
		});
		th.start();

	}

	/**
	 * Joins the four integer parameters with colons; for example 1, 0, 3 and 50 send gg=1:0:3:50.
	 */
	public static void getNetworkGiftReceive() {
		Thread th = new Thread(new Runnable() {
			public void run() {

				String rankurl = webServer() + "/insertgift.asp?";
				String retGameCode = "";
				retGameCode += gdata1;
				retGameCode += ":";
				retGameCode += gdata2;
				retGameCode += ":";
				retGameCode += gdata3;
				retGameCode += ":";
				retGameCode += gdata4;

				rankurl = rankurl + "code=1&nn=" + phonenumber + "&tt="
						+ gstelecom + "&gg=" + retGameCode;

				StringBuilder html = new StringBuilder();

				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}
							br.close();
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							GpTouchGameInit.SetNetworkState(1);
						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}
			}
		});
		th.start();
	}

	/**
	 * gdata1 0 to 2 selects one of three endpoints. Any other value leaves rankurl without a
	 * server, so new URL throws MalformedURLException and the catch sets state 3.
	 */
	public static void getNetworkGacha() {
		Thread th = new Thread(new Runnable() {
			public void run() {

				String rankurl = "";
				String mResult = "";

				if (gdata1 == 0)
					rankurl = webServer() + "/getGaCha0.asp?";
				else if (gdata1 == 1)
					rankurl = webServer() + "/getGaCha1.asp?";
				else if (gdata1 == 2)
					rankurl = webServer() + "/getGaCha2.asp?";

				rankurl = rankurl + "nn=" + phonenumber;

				rankurl = rankurl + "&code=1";

				rankurl = rankurl + "&type=" + gdata1;
				rankurl = rankurl + "&b=" + gdata2;
				StringBuilder html = new StringBuilder();
				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}

							br.close();
							Log.d("mResult ", mResult);
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							GpTouchGameInit.SetNetworkState(1);
						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}
			}
		});
		th.start();
	}

	/**
	 * Asks for the winner data for this number; the reply is handled the same way as the other
	 * requests.
	 */
	public static void getNetworkWinner() {
		Thread th = new Thread(new Runnable() {
			public void run() {

				String rankurl = webServer() + "/getwin.asp?";

				rankurl = rankurl + "nn=" + phonenumber;
				rankurl = rankurl + "&code=1";

				StringBuilder html = new StringBuilder();
				
				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}
							br.close();
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							GpTouchGameInit.SetNetworkState(1);

						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}
			}
		});
		th.start();
	}

	/**
	 * Asks for the daily data for this number; the reply is handled the same way as the other
	 * requests.
	 */
	public static void getNetworkDaily() {
		Thread th = new Thread(new Runnable() {
			public void run() {

				String rankurl = webServer() + "/getDaily.asp?";
				String mResult = "";

				rankurl = rankurl + "nn=" + phonenumber;
				rankurl = rankurl + "&code=1";

				StringBuilder html = new StringBuilder();
				try {
					URL url = new URL(rankurl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					if (conn != null) {
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader br = new BufferedReader(
									new InputStreamReader(
											conn.getInputStream()));
							for (;;) {
								String line = br.readLine();
								if (line == null)
									break;
								html.append(line);
							}

							br.close();
							Log.d("mResult ", mResult);
							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;
							GpTouchGameInit.SetNetworkState(1);
						} else {
							GpTouchGameInit.SetNetworkState(3);
						}
						conn.disconnect();
					}

				} catch (Exception ex) {
					Log.d("err ", ex.toString());
					GpTouchGameInit.SetNetworkState(3);
				}
			}
		});
		th.start();
	}

	// GCM 등록 또는 해제
	public static void set_RunGCM(boolean bFlag) {
		if (bFlag) {
			GCM_reRegister();
		} else {
			GCM_unRegister();
		}
	}
	// // google play game 관련

	public static void OnCallGPlusApi() {
		GpTouchActivity.callGPlusApi();
	}

	// ///구글플러스 로그인체크 !
	public static boolean getGooglePlusLoginState() {
		return myActivity.isSignedIn();
	}

	// ///////구글플러스 로그인 !
	public static void setGooglePlusLogin() {
		myActivity.beginUserInitiatedSignIn();
	}

	public static void setGooglePlusLogout() {
		myActivity.googleSignOut();
	}

	// Access the LeadBoard Screen !
	public static void callLeadBoard() {
		myActivity.getLeadBoard();
	}

	// //////랭킹 관련///////////
	public static void callTotalRanking() {
		myActivity.getTotalRanking();
	}

	// //////랭킹 관련///////////
	public static void callMyRanking() {
		myActivity.getMyRanking();
	}

	public static void callTotalRankingWeekly() {
		myActivity.getTotalRankingWeekly();
	}

	// //////랭킹 관련///////////
	public static void callMyRankingWeekly() {
		myActivity.getMyRankingWeekly();
	}

	// ///업적 ///
	public static void callAchievement() {
		myActivity.getAchievement();
	}

	// google play game client 연결 ///
	public static boolean getClientConnectState() {
		return myActivity.isClientConnected();
	}

	// 게임 정보 보내기
	public static void callSendScore(int kind, double score) {
		// Passes the leaderboard kind and score to the parent activity.
		myActivity.setGameScore(kind, score);
	}

	public static void callUnlockSchievement(int schievement_id) {
		myActivity.setUnlockAchievement(schievement_id);
	}

	public static void callShowQuests() {
		myActivity.showQuests();
	}

    public static void callQuestIncrement(){
    	myActivity.QuestIncrement();
    }

    public static void CallSavedGamesSelect(){
     	myActivity.savedGamesSelect();
    }

	public static void CallCloudSaveMigrate(){
     	myActivity.cloudSaveMigrate();
    }

	public static void CallSavedGamesLoad(){
        myActivity.savedGamesLoad();
    }

    /**
     * The save date and play time are handed to the native side encoded with the platform's
     * default charset.
     */
    public static byte[] CallSaveDate(){
        return GpTouchGameInit.GetSaveDate().getBytes();
    }

	public static byte[] CallSavePlayTime(){
        return GpTouchGameInit.GetSavePlayTime().getBytes();
    }

	/**
	 * Stores the save bytes and play time in GpTouchGameInit for the cloud-save code that reads
	 * them.
	 */
	public static void CallSendSaveData(byte[] savedate, int playtime){
        Log.d("Cloud save", "CallSendSaveData_CallSendSaveData_CallSendSaveData = " + playtime);
        GpTouchGameInit.SetSaveData(savedate);
        GpTouchGameInit.SetClientPlaytime(playtime);
    }

	public static byte[] CallLoadSaveData(){
     	return GpTouchGameInit.GetLoadData().getBytes();
    }

    public static int CallSaveDataState(){
     	return GpTouchGameInit.GetSaveDataState();
    }

	public static int CallLoadDataState(){
     	return GpTouchGameInit.GetLoadDataState();
    }

	/**
	 * Schedules a broadcast to HeartRecovery time seconds from now; for example 1800 fires 30
	 * minutes later. The PendingIntent always uses request code 0 and the same intent, so a new
	 * call replaces the earlier alarm. RTC does not wake the device, so the broadcast waits until
	 * it is awake.
	 */
	public static void SetHeartRecoveryTime(int time){
		 System.out.println("SetHeartRecoveryTime");
		 System.out.println(time);
	     Intent intent = new Intent(myActivity, HeartRecovery.class);
	     PendingIntent sender = PendingIntent.getBroadcast(myActivity, 0, intent, 0);
	     Calendar calendar = Calendar.getInstance();
	     calendar.setTimeInMillis(System.currentTimeMillis());
	     calendar.add(Calendar.SECOND, time);
	     AlarmManager am = (AlarmManager) myActivity.getSystemService(ALARM_SERVICE);
	     am.set(AlarmManager.RTC, calendar.getTimeInMillis(), sender);
    }

    /**
     * Rebuilds an equal PendingIntent so that cancel matches the alarm set by
     * SetHeartRecoveryTime.
     */
    public static void CancelHeartRecoveryTime() {
         Intent intent = new Intent(myActivity, HeartRecovery.class);
         PendingIntent sender = PendingIntent.getBroadcast(myActivity, 0, intent, 0);
         AlarmManager am = (AlarmManager) myActivity.getSystemService(ALARM_SERVICE);
         am.cancel(sender);
    }

    public static void CallgetUnityADVisit(){
    	myActivity.getUnityADVisit();
    }

    /**
     * Native setup called as the last step of onCreate.
     */
    public native static void initializeJNIGlobalRef();

}
