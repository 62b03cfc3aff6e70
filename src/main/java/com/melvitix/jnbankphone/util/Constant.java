/*
 * Holds app-wide state in an Application subclass. Its static constants and mutable static fields
 * are read and written directly by screens and callbacks; for example, DepositOpenSuccessCallback
 * rebuilds cardList and SplashThread resets splashState. Per-instance state covers the token, the
 * session, a busy flag and the SharedPreferences file opened in onCreate, which the preference
 * helpers read and write. getCookieString turns the static cookieStore into one text line. Several
 * static list fields are aliases of a single list, so a change made through one of these names
 * shows through the others.
 */
package com.melvitix.jnbankphone.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.util.model.BankItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class Constant extends Application {
	public static final String bankCode = "314304099999";

	/**
	 * 手机号默认位数
	 */
	public static final int phoneLength = 11;
	/**
	 * 密码默认位数
	 */
	public static final int passwordLength = 6;
	/**
	 * 默认验证码默认位数
	 */
	public static final int codeLength = 6;

	/**
	 * 令牌默认位数
	 */
	public static final int tokenLength = 16;

	/**
	 * These are small int codes; typeNone, 0, is the starting value of errorState and splashState,
	 * and SplashThread writes it back into splashState.
	 */
	public static final int typeNone = 0;
	public static final int typeOne = 1;
	public static final int typeTwo = 2;
	public static final int typeThree = 3;

	public static final int levelOne = 1;
	public static final int levelTwo = 2;
	public static final int levelThree = 3;
	public static final int levelFour = 4;
	public static final int levelFive = 5;
	public static final int levelSix = 6;

	/**
	 * 未设置手势登录的提示
	 */
	public static String noGestureMessage = "您没有设置手势登录！";

	public static String attachmentDirName = "JNBANKAttachment";

	/**
	 * 测试模式
	 */
	public static boolean debugMode = false;

	/**
	 * 刷新标题
	 */
	public static final String refreshTitleAction = "Refresh Title";
	/**
	 * 刷新主页按键激活状态
	 */
	public static final String refreshHomeStatusAction = "Refresh Home button Status";

	public static final String resetResultKey = "reset_result";
	public static final String newPhoneNumberKey = "input_new_phonenumber";
	public static final String intelligentDepositKey = "JNIntelligentDeposit";

	public static String stringA;
	public static String stringB;
	public static String stringC;
	public static int intA;
	public static int intB;

	/**
	 * 首选项的文件名称
	 */
	public static final String prefFileName = "app_config";

	public static String stringD;

	public static String stringE;

	public static String stringF;

	/**
	 * request缓存对象的key
	 */
	public static final String cacheKey = "request_cache_key";

	/**
	 * 使能标志
	 */
	public static boolean enabledFlag = true;

	/**
	 * Cookie 存储
	 */
	public static CookieStore cookieStore;

	public static String stringG;
	public static String stringH;

	public static String stringI;

	/**
	 * 当前登录密码 ,默认为000000
	 */
	public static String currentPassword = "000000";

	/**
	 * 交易成功标志
	 */
	public static final String successFlag = "S";

	/**
	 * 交易失败标志
	 */
	public static final String failFlag = "F";

	public static final String successCode = "S";

	public static final String tFlag = "T";

	public static final String vFlag = "V";

	public static final String yesFlag = "Y";

	public static final String noFlag = "N";
	
	public static final String cFlag = "C";
	public static final String dFlag = "D";

	/**
	 * 默认的超时标志
	 */
	public static final String timeoutCode = "9998";

	public static final String pFlag = "P";

	/**
	 * 默认的状态值
	 */
	public static final String statusOn = "1";

	public static final String statusOff = "0";

	/**
	 * 错误信息的Key
	 */
	public static String errorMessageKey = "errmsg";

	public static int errorState = typeNone;
	public static int retryCountA = 0;
	public static int retryCountB = 1;

	public static String spaceSeparator = " ";

	public static String emptyValue = "";

	public static String dotSeparator = ".";

	/**
	 * 重新倒数重新发送验证码的时间60秒
	 */
	public static final int codeTimeoutSeconds = 60;

	/**
	 * SplashThread sets this back to typeNone just before it opens MainActivity.
	 */
	public static int splashState = typeNone;

	/**
	 * This raw Map is shared by callers; joinValues reads its values in HashMap iteration order,
	 * which is not insertion order.
	 */
	public static Map params = new HashMap();

	public static ArrayList<HashMap<String, String>> listA = new ArrayList<HashMap<String, String>>();

	public static ArrayList<HashMap<String, String>> listB = new ArrayList<HashMap<String, String>>();

	public static ArrayList<HashMap<String, String>> listC = new ArrayList<HashMap<String, String>>();

	/**
	 * 多账号集合
	 */
	public static List<BankItem> accountList = new ArrayList<BankItem>();

	/**
	 * 全局账号集合
	 */
	public static ArrayList<HashMap<String, String>> cardList = new ArrayList<HashMap<String, String>>();

	public static List<String> stringList = new ArrayList<String>();

	/**
	 * The bound accounts of BindAcctListQry.do; the same list as listA.
	 */
	public static ArrayList<HashMap<String, String>> bindAcctList = listA;
	/**
	 * This field, like depositCardList below, is the listA object itself. Clearing or adding
	 * through bindAcctList, rechargeCardList, depositCardList or listA changes all four, while
	 * assigning a new list to one name ends the sharing for that name only.
	 */
	public static ArrayList<HashMap<String, String>> rechargeCardList = listA;
	public static ArrayList<HashMap<String, String>> depositCardList = listA;

	/**
	 * Withdrawal banks (BankName, BankId), in step with accountList.
	 */
	public static ArrayList<HashMap<String, String>> bankList = new ArrayList<HashMap<String, String>>();
	/**
	 * This is the same object as bankList and follows the same sharing rule as the listA aliases
	 * above.
	 */
	public static ArrayList<HashMap<String, String>> bankMapList = bankList;

	public static List<String> bankNameList = new ArrayList<String>();

	public static String withdrawContent = "";

	/**
	 * 账户激活标志，"Y"为已激活
	 */
	public static String activatedFlag = "";

	public static String openBankId;

	public static int selectedBankIndex = 0;

	public static int emptyListSize = 0;

	public static String eAcctStatus = "";

	public static String uploadIdentity = "";

	public static String mobilePhone = "";

	public static String realNameSource = "";

	public static int cameraRotateFlag = 0;

	public static int frontCameraFlag = 0;

	public static int defaultPage = 0;

	public static int bannerStartIndex = 0;

	public static int versionCheckCount = 0;

	public static int myAccountTitleCount = 0;

	public static boolean mainStarted = false;

	public static int runState = 0;

	public static int runCount = 0;

	public static int loginState = 0;

	/**
	 * 默认的地区标志
	 */
	public static final String localeKey = "_locale";

	/**
	 * 绑定手机的关键字
	 */
	public static final String mobilePhoneKey = "MobilePhone";

	/**
	 * 令牌信息
	 */
	public static final String tokenMessageKey = "TokenMessage";

	public static final String existCheckFlagKey = "ExistCheckFlag";

	public static final String tokenIndexKey = "TokenIndex";

	/**
	 * Unlike most state here, this is an instance field, so it is reached through the Application
	 * object rather than statically.
	 */
	private String token;

	/**
	 * 修改绑定手机的短信关键字
	 */
	public static final String updatePhoneSmsKey = "sms.UpdatePhone.U";
	public static final String tokenNameKey = "_vTokenName";

	/**
	 * 修改密码的关键字
	 */
	public static final String resetPwdSmsKey = "sms.resetPwd.msg";

	/**
	 * 短信修改交易密码的关键字
	 */
	public static final String modTrsPasswordSmsKey = "sms.modtrspassword.msg";

	/**
	 * 首次登录的短信关键字
	 */
	public static final String firstLoginSmsKey = "sms.FirstLogin.P";

	/**
	 * 首次登录的短信关键字（同上）
	 */
	public static final String firstLoginSmsAltKey = "sms.FirstLogin.P";

	public static final String lockName = "lock";

	public static final String lockKey = "lock_key";

	public static final String emptyString = "";

	/**
	 * 锁的超时时间
	 */
	public static final long lockTimeoutMillis = 55 * 1000;

	/**
	 * 加载错误信息
	 */
	public static final String loadErrorMessage = "数据加载失败，请检查网络！";

	/**
	 * 请求代码
	 */
	public static final int requestCodeA = 100;

	/**
	 * 请求代码
	 */
	public static final int requestCodeB = 101;

	/**
	 * 默认密码为：000000
	 */
	public static final String defaultPassword = "000000";

	/**
	 * 备用密码为：999999
	 */
	public static final String altPassword = "999999";

	/**
	 * 密码为：888888
	 */
	public static final String thirdPassword = "888888";

	/**
	 * 用户信息
	 */
	public static final String userInfoKey = "UserInfo";

	/**
	 * 页面标题
	 */
	public static final String webTitleKey = "WebTitle";

	/**
	 * 页面URL
	 */
	public static final String webUrlKey = "WebUrl";

	/**
	 * 拒绝代码
	 */
	public static final String rejCodeKey = "_RejCode";

	/**
	 * 默认字符编码
	 */
	public static final String charsetName = "UTF-8";

	/**
	 * 最多错误次数
	 */
	public static int maxRetry = 5;

	public static int intC = 0;

	public static int intD = 0;

	/**
	 * This is null until onCreate runs, and every preference helper below dereferences it, so none
	 * of them may be called before then.
	 */
	public SharedPreferences prefs;

	private SessionState session;

	/**
	 * It starts false, and only setBusy changes it.
	 */
	private boolean busy = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// The file is opened once per process start, under the name in prefFileName.
		this.prefs = this.getSharedPreferences(prefFileName, MODE_PRIVATE);
	}

	/**
	 * 保存TOKEN ID.
	 * 
	 * @param token
	 *            保存TOKEN
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 拼接所有参数值，以分号分隔
	 */
	public static String joinValues() {
		// Each value, not each key, is appended followed by a semicolon, including the last. A map
		// with one entry whose value is 1 gives "1;", an empty map gives the empty string, and a
		// null value appears as the text null.
		Iterator it = params.keySet().iterator();
		StringBuffer stringBuffer = new StringBuffer();
		while (it.hasNext()) {
			stringBuffer.append(params.get(it.next())).append(";");
		}
		return stringBuffer.toString();
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * @return the session
	 */
	public SessionState getSession() {
		return session;
	}

	/**
	 * @param session
	 *            the session to set
	 */
	public void setSession(SessionState session) {
		this.session = session;
	}

	// ------------------- Preference Helper Methods ------------------//
	/**
	 * Get a single preference.
	 * 
	 * @param key
	 * @return
	 */
	public boolean getPrefBoolean(String key) {
		// An absent key reads as false.
		return prefs.getBoolean(key, false);
	}

	/**
	 * Store a single preference.
	 * 
	 * @param key
	 * @param value
	 */
	public void putPrefBoolean(String key, boolean value) {
		// commit writes before it returns, so the value is stored by the time this call ends.
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * Get a single preference based on key. This is shared between all
	 * activities of the application.
	 * 
	 * @param key
	 * @return preference value as String.
	 */
	public String getPrefString(String key) {
		// An absent key reads as the empty string, so a stored empty value and a missing key look
		// the same.
		return prefs.getString(key, "");
	}

	/**
	 * Set or update a single preference. This is shared between all activities
	 * of the application.
	 * 
	 * @param key
	 *            is preference identifier
	 * @param value
	 *            is preference value
	 */
	public void putPrefString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Get a single preference based on key. This is shared between all
	 * activities of the application.
	 * 
	 * @param key
	 * @return preference value as int.
	 */
	public int getPrefInt(String key) {
		// An absent key reads as -1, so a stored -1 cannot be told apart from a missing key.
		return prefs.getInt(key, -1);
	}

	/**
	 * Set or update a single preference. This is shared between all activities
	 * of the application.
	 * 
	 * @param key
	 *            is preference identifier
	 * @param value
	 *            is preference value
	 */
	public void putPrefInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * Returns a SharedPreferences editor for the common preferences file.
	 * 
	 * @return Preferences Editor
	 */
	public SharedPreferences.Editor getPrefsEditor() {
		// Changes made through the returned editor stay unsaved until the caller commits or
		// applies them.
		return prefs.edit();
	}

	public String getToken() {
		return token;
	}

	public static String getCookieString() {
		// cookieStore must be set before this is called, because it is dereferenced directly.
		List<Cookie> cookies = cookieStore.getCookies();
		StringBuffer cookieString = new StringBuffer();
		for (Cookie cookie : cookies) {
			// No locale is passed, so day and month names follow the device's default locale.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"EEE, dd-MMM-yyyy HH:mm:ss zzz");
			Calendar calendar = Calendar.getInstance();
			Date now = new Date();
			// 8,640,000 ms is 8,640 seconds, about 2.4 hours; every cookie gets the current time
			// plus this offset as its expiry, whatever its own expiry is.
			long expiryOffset = 8640000L;
			calendar.setTimeInMillis(now.getTime() + expiryOffset);
			// Each cookie adds name=value, domain, path and expiry parts, each but the last
			// followed by "; ".
			cookieString.append(cookie.getName()).append("=")
					.append(cookie.getValue()).append("; ")
					.append("domain=").append(cookie.getDomain()).append("; ")
					.append("path=").append(cookie.getPath()).append("; ")
					.append("expiry=").append(sdf.format(calendar.getTime()));
		}
		// An empty store yields the empty string.
		return cookieString.toString();
	}
}
