/*
 * Holds process-wide game configuration and state as static fields with get and set methods, so
 * any class can read or change them without an instance. Final constants fix the app id, the
 * server address and port and three feature flags, so their getters return the same value for the
 * life of the process. The mutable fields carry runtime state such as ad display and ad states,
 * network and login status, orientation, sound key, and pending save and load data. Each setter
 * just overwrites its field without checking the value, and nothing here calls other classes, so
 * the meaning of each int state comes from its callers.
 */
package com.dorvovio.dottouchherogooglepay.gptouchplus;

public class GpTouchGameInit {
	/**
	 * GetAppId returns this constant unchanged; there is no setter.
	 */
	private static final String szAppId = "YOUR_APP_ID";

	/**
	 * GetBpIp and GetBpPort return these constants; pointing at another server means editing them
	 * here, since no setter exists.
	 */
	private static final String szBpIp = "203.0.113.19";
	private static final int nBpPort = 14101;

	/**
	 * Final, so IsUseArm always reports this value; SetArmPassed changes only bArmPassed, never
	 * this flag.
	 */
	private static final boolean bUseArm = false; // 암호화면 true 아니면 false
	/**
	 * Final, so IsFullNetwork returns this value for the whole run.
	 */
	private static final boolean bFullNetwork = false; // 전체화면모드면 true 아니면
														// false

	private static final boolean bUseAdMob = true; // 애드몹사용이면 true 아니면 false

	/**
	 * Both display flags start true and can be flipped at runtime with SetShowAdMob and
	 * SetShowAdMobHalf, unlike bUseAdMob, which is fixed.
	 */
	private static boolean bShowAdMob = true; // 애드몹 배너 하단 광고 보기 설정
	private static boolean bShowAdMobHalf = true; // 광고 중간에 광고 보기 설정
	/**
	 * Starts at 1, the same value as PHONE_SIZE_NORMAL below; SetPhoneModel stores any int without
	 * checking it against the size constants.
	 */
	private static int bPhoneModel = 1;
	
	/**
	 * Starts false and changes only through SetArmPassed, read back by IsArmPassed.
	 */
	private static boolean bArmPassed = false; // 암호설정여부

	private static boolean bShowAlert = false;

	/**
	 * An int with no range enforced here; it reads 0 until SetNetworkState is called.
	 */
	private static int bNetworkState = 0; // 네트워크 연결 상태

	private static boolean bWebview = false;

	private static int bPushItem = 0;
	/**
	 * Null until SetPushItemCode runs, so GetPushItemCode callers must cope with null; bPushItem
	 * beside it starts at 0.
	 */
	private static String ItemCode = null;

	private static boolean bGplusLoginState = false; // 구플러스 로그인 상태

	private static boolean bOrientation = false; // 화면 전환시 체크용

	private static int soundkey = 0; // 사운드 키값

	private static boolean bNicknametextView = false;

	public static boolean IsUseAdMob() {
		return bUseAdMob;
	}

	public static boolean isShowAdMob() {
		return bShowAdMob;
	}

	public static boolean isShowAdMobHalf() {
		return bShowAdMobHalf;
	}

	public static void SetShowAdMob(boolean isShow) {
		bShowAdMob = isShow;
	}

	public static void SetShowAdMobHalf(boolean isShow) {
		bShowAdMobHalf = isShow;
	}

	public static void SetPhoneModel(int nPhoneModel) {
		bPhoneModel = nPhoneModel;
	}

	public static int GetPhoneModel() {
		return bPhoneModel;
	}
	
	public static void SetNicknameTextView(boolean bnick) {
		bNicknametextView = bnick;
	}
	
	public static boolean GetNicknameTextView() {
		return bNicknametextView;
	}

	public static boolean IsUseArm() {
		return bUseArm;
	}

	public static boolean IsArmPassed() {
		return bArmPassed;
	}

	public static void SetArmPassed(boolean bPassed) {
		bArmPassed = bPassed;
	}
	
	public static boolean IsShowAlert() {
		return bShowAlert;
	}

	public static void SetShowAlert(boolean isShowAlert) {
		bShowAlert = isShowAlert;
	}

	public static boolean IsFullNetwork() {
		return bFullNetwork;
	}

	public static String GetAppId() {
		return szAppId;
	}

	public static String GetBpIp() {
		return szBpIp;
	}

	public static int GetBpPort() {
		return nBpPort;
	}

	public static void SetWebview(boolean isWebview) {
		bWebview = isWebview;
	}

	public static boolean GetWebview() {
		return bWebview;
	}

	public static void SetPushItem(int _Item) {
		bPushItem = _Item;
	}

	public static int GetPushItem() {
		return bPushItem;
	}

	public static void SetPushItemCode(String _Code) {
		ItemCode = _Code;
	}

	public static String GetPushItemCode() {
		return ItemCode;
	}

	public static void SetNetworkState(int networkstate) {
		bNetworkState = networkstate;
	}

	public static int GetNetworkState() {
		return bNetworkState;
	}

	/**
	 * 0 until SetCurNation is called; any int is accepted.
	 */
	private static int curNation = 0;

	public static void SetCurNation(int cur) {
		curNation = cur;
	}

	public static int GetCurNation() {
		return curNation;
	}

	/**
	 * This and each ad state below are ints that start at 0 and are only stored and returned, so
	 * the values they take are defined by callers.
	 */
	private static int curBannerAdState = 0;

	public static void SetBannerAdState(int cur) {
		curBannerAdState = cur;
	}

	public static int GetBannerAdState() {
		return curBannerAdState;
	}

	private static int curBannerAdState2 = 0;

	public static void SetBannerAdState2(int cur) {
		curBannerAdState2 = cur;
	}

	public static int GetBannerAdState2() {
		return curBannerAdState2;
	}

	private static int curUnityAdState = 0;

	public static void SetUnityAdState(int cur) {
		curUnityAdState = cur;
	}

	public static int GetUnityAdState() {
		return curUnityAdState;
	}

	private static int curUnityAdCloseState = 0;

	public static void SetUnityAdCloseState(int cur) {
		curUnityAdCloseState = cur;
	}

	public static int GetUnityAdCloseState() {
		return curUnityAdCloseState;
	}

	private static int curFullAdState = 0;

	public static void SetFullAdState(int cur) {
		curFullAdState = cur;
	}

	public static int GetFullAdState() {
		return curFullAdState;
	}

	private static int curFullAdState2 = 0;

	public static void SetFullAdState2(int cur) {
		curFullAdState2 = cur;
	}

	public static int GetFullAdState2() {
		return curFullAdState2;
	}

	/**
	 * Like the ad states, an int starting at 0 that is only stored and returned.
	 */
	private static int activityResutCallCheck = 0;

	public static void SetActivityCallCheck(int cur) {
		activityResutCallCheck = cur;
	}

	public static int GetActivityCallCheck() {
		return activityResutCallCheck;
	}

	/**
	 * Login state starts false and changes only through this setter.
	 */
	public static void SetGplusLogin(boolean isLogin) {
		bGplusLoginState = isLogin;
	}

	public static boolean GetGplusLogin() {
		return bGplusLoginState;
	}

	public static void SetOrientation(boolean state) {
		bOrientation = state;
	}

	public static boolean GetOrientation() {
		return bOrientation;
	}

	/**
	 * Both strings stay null until their setters run, so getters called earlier return null;
	 * clientplaytime starts at 0.
	 */
	private static String savedate = null;
	private static String playtime = null;
	private static int clientplaytime = 0;

	public static void SetSaveDate(String szSave) {
		savedate = szSave;
	}

	public static String GetSaveDate() {
		return savedate;
	}

	public static void SetSavePlayTime(String pt) {
		playtime = pt;
	}

	public static String GetSavePlayTime() {
		return playtime;
	}

	/**
	 * Save and load states each start at 0 and hold whatever int the caller last set.
	 */
	private static int saveDataState = 0;

	public static void SetSaveDataState(int state) {
		saveDataState = state;
	}

	public static int GetSaveDataState() {
		return saveDataState;
	}

	private static int loadDataState = 0;

	public static void SetLoadDataState(int state) {
		loadDataState = state;
	}

	public static int GetLoadDataState() {
		return loadDataState;
	}

	/**
	 * SetSaveData keeps the caller's array reference itself, so later writes to that array show
	 * through GetSaveData, and GetSaveData returns null until it is set.
	 */
	private static byte[] savedata = null;

	public static void SetSaveData(byte[] data) {
		savedata = data;
	}

	public static byte[] GetSaveData() {
		return savedata;
	}

	/**
	 * Null until SetLoadData is called.
	 */
	private static String loaddata = null;

	public static void SetLoadData(String data) {
		loaddata = data;
	}

	public static String GetLoadData() {
		return loaddata;
	}

	public static void SetClientPlaytime(int pt) {
		clientplaytime = pt;
	}

	public static int GetClientPlaytime() {
		return clientplaytime;
	}

	public static void SetSoundKey(int key) {
		soundkey = key;
	}

	public static int GetSoundKey() {
		return soundkey;
	}

	private static String sPublickey = "";

	public static void Set_PublicKey(String szPublickey) {
		sPublickey = szPublickey;
	}

	public static String Get_PublicKey() {
		return sPublickey;
	}

	/**
	 * Numbering runs NORMAL 1, LARGE 2, middle 3, so middle is not between the other two in value.
	 */
	private static final int PHONE_SIZE_NORMAL = 1;
	private static final int PHONE_SIZE_LARGE = 2;
	private static final int PHONE_SIZE_middle = 3;
}
