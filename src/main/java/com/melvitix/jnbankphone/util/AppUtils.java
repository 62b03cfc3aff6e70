/*
 * Static helpers shared across the app: building dialogs, attaching card-number and amount
 * formatting watchers to input fields, formatting and masking numbers, writing an amount in
 * Chinese uppercase, downloading an image, building a device-info query string, handling dates,
 * setting up secure-keyboard attributes and hashing a gesture pattern. The methods are static and
 * work independently of one another. The watcher helpers only register a watcher, whose own
 * callbacks then rewrite the field on each edit.
 */
package com.melvitix.jnbankphone.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditTextAttrset;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.Md5Util;
import com.melvitix.jnbankphone.core.request.RequestHelper;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.system.gesturelock.LockPatternView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 通用工具类
 * 
 */
public class AppUtils {
	static boolean initialized = false;
	static String blankReplacement = Constant.emptyValue;

	private static final String ZERO_AMOUNT_TEXT = "零元整";
	private static final String NEGATIVE_SIGN = "负";
	private static final String INTEGER_SUFFIX = "整";
	private static final int SCALE = 2; // 保留两位小数
	/**
	 * Indexed by digit value, 0 to 9.
	 */
	private static final String[] DIGIT_CHARS = new String[] { "零", "壹", "贰",
			"叁", "肆", "伍", "陆", "柒", "捌", "玖" };
	/**
	 * Indexed by position counted up from 分 at 0, 角 at 1 and 元 at 2, with 万, 亿 and 兆 at 6, 10 and
	 * 14. The last index is 17, which limits the integer part to 16 digits.
	 */
	private static final String[] UNIT_CHARS = new String[] { "分", "角", "元",
			"拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾",
			"佰", "仟" };

	/**
	 * 创建一个加载对话框
	 * 
	 * @param context
	 */
	public static ProgressDialog createLoadingDialog(Context context) {
		// Not cancelable, so the back key cannot close it; the caller must show and dismiss it.
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("数据加载中。。。。");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * 退出提示
	 * 
	 * @param keyCode
	 * @param event
	 * @param activity
	 */
	public static boolean handleBackKey(final int keyCode,
			final KeyEvent event, Activity activity) {
		// Returns true only for the back key, after showing the exit confirmation, so the caller
		// can consume the event. Any other key returns false and shows nothing.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(activity)
					.setTitle("")
					.setMessage("确定要退出客户端吗?")
					.setNegativeButton("取消", new CancelClickListener())
					.setPositiveButton("确定", new ExitClickListener()).show();
			flag = true;
		}
		return flag;
	}

	/**
	 * 自动排版卡号（每4位空格）
	 * 
	 * @param clearEditText
	 */
	public static void addSpacedTextWatcher(ClearEditText clearEditText) {
		clearEditText.addTextChangedListener(new CardNumberWatcher(
				clearEditText));
	}

	public static void addSpacedEditTextWatcher(EditText editText) {
		editText.addTextChangedListener(new EditTextCardNumberWatcher(editText));
	}

	/**
	 * 自动排版卡号（每4位空格）
	 * 
	 * @param withoutSpace
	 * @return
	 */
	public static String formatWithSpaces(String withoutSpace) {
		StringBuffer buffer = new StringBuffer();
		char[] chars = withoutSpace.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			buffer.append(chars[i]);
			// Appends Constant.spaceSeparator after each fourth character (indexes 3, 7, 11 and so
			// on), except at the index equal to Constant.retryCountA. A length that is a multiple
			// of four can therefore end with a separator.
			if (Constant.retryCountA != i && (i + 1) % 4 == 0) {
				buffer.append(Constant.spaceSeparator);
			}
		}
		return buffer.toString();
	}

	public static String formatAccountNo(String withoutSpace) {
		return formatWithSpaces(withoutSpace);
	}

	/**
	 * 从网络上获取一张图片
	 * 
	 * @param domain
	 * @param path
	 * @param sign
	 * @param req
	 * @param reqHelper
	 * @return
	 */
	public static Bitmap fetchBitmap(String domain, String path, String sign,
			Map req, RequestHelper reqHelper) {
		// Returns null when the download yields no bytes, when the bytes do not decode as an
		// image, or when an exception is caught.
		Bitmap icon = null;
		final String url = domain + path;

		try {
			byte[] jpeg = downloadBytes(url, reqHelper);
			if (jpeg != null) {
				icon = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return icon;
	}

	private static byte[] downloadBytes(String url, RequestHelper reqHelper)
			throws IOException {
		new DefaultHttpClient();
		// Holds the whole response in memory. An IOException propagates to fetchBitmap, which
		// catches it.
		try {
			InputStream in = reqHelper.fetchStream(url);
			byte[] data = readAllBytes(in);
			in.close();
			return data;
		} catch (IOException e) {
			throw e;
		}
	}

	private static byte[] readAllBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int readCount = 0; // 已经成功读取的字节的个数
		byte[] buffer = new byte[1024];
		// Reads in 1024-byte chunks until read returns -1 at the end of the stream.
		while ((readCount = in.read(buffer, 0, 1024)) != -1) {
			out.write(buffer, 0, readCount);
			out.flush();
		}
		return out.toByteArray();
	}

	/**
	 * 构造设备信息查询串
	 * 
	 * @param context
	 * @return
	 */
	public static String buildDeviceInfoQuery(Context context) {
		DeviceInfo info = new DeviceInfo(context);
		// Each value is prefixed with its own "&name=", so the result starts with "&" for
		// appending to an existing query. Only spaces are escaped, as %20; other characters pass
		// through unencoded.
		StringBuilder sb = new StringBuilder();
		sb.append("&DeviceID=");
		sb.append("1717171");
		sb.append("&MacAddr=");
		sb.append(info.getMacAddress());
		sb.append("&PhoneNo=");
		sb.append("123456");
		sb.append("&PlatTpye=");
		sb.append(info.getOsName().replaceAll(" ", "%20"));
		sb.append("&DeviceName=");
		sb.append(info.getDeviceType().replaceAll(" ", "%20"));
		sb.append("&DeviceTpye=");
		sb.append(info.getModel().replaceAll(" ", "%20"));
		sb.append("&SysVersion=");
		sb.append(info.getSdkVersion().replaceAll(" ", "%20"));
		sb.append("&NetType=");
		sb.append("wifi");
		return sb.toString();
	}

	/**
	 * 字符串转日期
	 * 
	 * @param dateString
	 * @param df
	 * @return
	 */
	public static Date parseDate(String dateString, String df) {
		// Returns null when dateString does not match the pattern df. A malformed pattern throws
		// from the SimpleDateFormat constructor instead.
		SimpleDateFormat format = new SimpleDateFormat(df);
		Date date = null;
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 金额带千分位
	 * 
	 * @param amount
	 * @return
	 */
	public static String formatAmount(String amount) {
		// Null or empty input returns an empty string, and text BigDecimal cannot parse throws
		// NumberFormatException. The output always has two decimals, for example "1234.5" gives
		// "1,234.50".
		if (null == amount || "".equals(amount)) {
			return "";
		}
		BigDecimal bigDecimal = new BigDecimal(amount);
		DecimalFormat df = new DecimalFormat("#,##0.00");
		String s1 = df.format(bigDecimal);
		return s1;
	}

	public static String formatAmountYuan(String amount) {
		// Null or empty input yields just "元".
		return formatAmount(amount) + "元";
	}

	/**
	 * 自动排版金额（千分位“,”）
	 * 
	 * @param amountEdit
	 */
	public static void addAmountTextWatcher(ClearEditText amountEdit) {
		amountEdit.addTextChangedListener(new AmountTextWatcher2(amountEdit));
	}

	public static void setupAmountInput(ClearEditText amountEdit) {
		addAmountTextWatcher(amountEdit);
	}

	/**
	 * 自动排版金额
	 * 
	 * @param amountEdit
	 * @param amountText
	 */
	public static void addTextWatcherToView(ClearEditText amountEdit,
			TextView amountText) {
		amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit,
				amountText));
	}

	/**
	 * 移除字符串中的空格
	 * 
	 * @param withSpace
	 * @return
	 */
	public static String removeSpaces(String withSpace) {
		// Removes only the ASCII space character, not tabs or other whitespace.
		return withSpace.replaceAll(" ", Constant.emptyValue);
	}

	/**
	 * 移除字符串中的千分位“,”
	 * 
	 * @param withComma
	 * @return
	 */
	public static String removeCommas(String withComma) {
		return withComma.replaceAll(",", Constant.emptyValue);
	}

	public static String normalizeAmount(String withComma) {
		return removeCommas(withComma);
	}

	/**
	 * 构造一个消息对象
	 * 
	 * @param what
	 * @param bundle
	 * @return
	 */
	public static Message obtainMessage(int what, Bundle bundle) {
		// Takes a message from the global pool and sets the data bundle only when one is passed.
		Message msg = Message.obtain();
		msg.what = what;
		if (null != bundle) {
			msg.setData(bundle);
		}
		return msg;
	}

	/**
	 * 密码键盘属性配置
	 * 
	 * @return
	 */
	public static SecurityEditTextAttrset createPinAttrset() {
		// Settings for the letter-and-digit password keyboard: 8 to 18 characters, a randomised
		// layout and vibration on each key press.
		SecurityEditTextAttrset secAttrSet = new SecurityEditTextAttrset();
		secAttrSet.ENCRYPTTYPE = 1; // 加密方式
		secAttrSet.KBD_TYPE = 1; // 键盘类型
		secAttrSet.RandomKey = 0; // 随机因子
		secAttrSet.KBDRANDOM = true; // 是否启用随机键盘
		secAttrSet.EDITTEXT_MAXLENGTH = 18; // 允许输入的最大长度
		secAttrSet.EDITTEXT_MINLENGTH = 8; // 允许输入的最小长度
		secAttrSet.ISVIBRATOR = true; // 是否启用键盘点击振动
		secAttrSet.isTouchAlert = true; // 是否启用键盘点击触摸监听
		secAttrSet.MATCHES = "^[A-Za-z]+[0-9]*[A-Za-z0-9]*|[0-9]+[A-Za-z]+[A-Za-z0-9]*$"; // 密码组合逻辑校验
		return secAttrSet;
	}

	/**
	 * 数字密码键盘属性配置
	 * 
	 * @return
	 */
	public static SecurityEditTextAttrset createDigitAttrset() {
		// Six-digit keyboard settings: minimum and maximum length are both 6, the layout is
		// randomised and there is no vibration.
		SecurityEditTextAttrset secAttrSet = new SecurityEditTextAttrset();
		secAttrSet.ENCRYPTTYPE = 1; // 加密方式
		secAttrSet.KBD_TYPE = 2; // 键盘类型
		secAttrSet.RandomKey = 0; // 随机因子
		secAttrSet.KBDRANDOM = true; // 是否启用随机键盘
		secAttrSet.EDITTEXT_MAXLENGTH = 6; // 允许输入的最大长度
		secAttrSet.EDITTEXT_MINLENGTH = 6; // 允许输入的最小长度
		secAttrSet.ISVIBRATOR = false; // 是否启用键盘点击振动
		secAttrSet.isTouchAlert = true; // 是否启用键盘点击触摸监听
		secAttrSet.MATCHES = "[:digit:]+"; // 密码组合逻辑校验
		return secAttrSet;
	}

	public static SecurityEditTextAttrset getSecurityInputConfig() {
		return createDigitAttrset();
	}

	/**
	 * 手势加密
	 * 
	 * @param pattern3
	 * @return
	 */
	public static String encodePattern(List<LockPatternView.Cell> pattern3) {
		Object[] pattern22 = pattern3.toArray();
		String passwordString = "";
		for (int i = 0; i < pattern22.length; i++) {
			LockPatternView.Cell a = (LockPatternView.Cell) pattern22[i];
			int x = a.getColumn();
			int y = a.getRow();
			// Maps each cell to column + 3 × row, so row 1, column 2 gives 5. The values are
			// joined with commas, as in "0,4,8", with no trailing comma.
			int password = x + y + 2 * y;
			if (i == pattern22.length - 1) {
				passwordString += String.valueOf(password);
			} else {
				passwordString = passwordString + String.valueOf(password)
						+ ",";
			}
		}
		// Applies MD5 twice to the joined string.
		String md5Password = Md5Util.md5Text(Md5Util.md5Text(passwordString));
		return md5Password;
	}

	/**
	 * 获取当前时间戳
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String currentTimestamp() {
		Date d = new Date();
		// Produces 14 digits running from year down to second, in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = sdf.format(d);
		return timestamp;
	}

	/**
	 * 替换屏蔽字符
	 * 
	 * @param unmasked
	 * @param masked
	 * @param delimeter
	 * @return
	 */
	public static String mergeMasked(String unmasked, String masked,
			char delimeter) {
		String withStar = null;
		// Returns null when either string is null or their lengths differ.
		if (unmasked == null || masked == null) {
			return withStar;
		}
		if (unmasked.length() != masked.length()) {
			return withStar;
		}
		char[] unmaskedChars = unmasked.toCharArray();
		char[] maskedChars = masked.toCharArray();
		for (int i = 0; i < unmaskedChars.length; i++) {
			// Positions where masked holds delimeter keep the unmasked character; every other
			// position takes masked's character. For example, "abcd", "x*y*" and '*' give "xbyd".
			if (maskedChars[i] == delimeter) {
				continue;
			}
			unmaskedChars[i] = maskedChars[i];
		}
		withStar = new String(unmaskedChars);
		return withStar;
	}

	/**
	 * 只显示首尾部分数字（中间部分屏蔽）
	 * 
	 * @param number
	 * @return
	 */
	public static String maskMiddle(String number) {
		String maskedNumber = null;
		if (number == null) {
			return maskedNumber;
		}
		// Needs at least four characters, or substring throws. The result is always the first four
		// characters, eight asterisks, then the last four, so "1234567890123456" gives
		// "1234********3456".
		String start = number.substring(0, 4);
		String end = number.substring(number.length() - 4, number.length());
		maskedNumber = start + "********" + end;

		return new String(maskedNumber);
	}

	/**
	 * 获取字符串末尾四位
	 * 
	 * @param input
	 * @return
	 */
	public static String lastFourDigits(String input) {
		// Null or empty input returns null, and input of one to three characters returns an empty
		// string.
		if (input == null || input.equals("")) {
			return null;
		}
		String lastFour = "";
		if (input.length() >= 4) {
			lastFour = input.substring(input.length() - 4, input.length());
		}
		return new String(lastFour);
	}

	/**
	 * 校验EditText
	 * 
	 * @param baseFragmentActivity
	 * @param text
	 * @param button1
	 * @param button2
	 * @param cb
	 */
	public static void addValidationWatcher(
			BaseFragmentActivity baseFragmentActivity,
			ClearEditText text, TextView button1, TextView button2,
			BaseFragmentActivity.ResultCallback cb) {
		text.addTextChangedListener(new CardBinTextWatcher(
				button1, button2, baseFragmentActivity, cb));
	}

	/**
	 * 将一个金额转成中文大写表示形式
	 * 
	 * @param amount
	 *            : 金额
	 * @return 中文大写金额
	 */
	public static String toChineseAmount(BigDecimal amount) {
		StringBuffer result = new StringBuffer();// 显示结果
		// 判断正负
		int signum = amount.signum();
		// Zero returns 零元整 at once. Otherwise the sign is kept here and added only after the
		// digits are built.
		if (signum == 0) {
			return ZERO_AMOUNT_TEXT;
		}
		// 数值扩大100倍，便于处理角分单位
		long number = amount.movePointRight(SCALE).setScale(0, 4).abs()
				.longValue();
		// 从数字从低到高截取，例如1000000.02，要先取2和0，即按单位分和角分别取
		long scale = number % 100; // 取2个小数位
		// numUnit is the UNIT_CHARS index of the digit being taken from number. getZero records
		// that the last digit handled was a zero, so a run of zeros prints a single 零.
		int numUnit = 0;
		boolean getZero = false;
		// 判断最后两位数：00 跳过角分，x0 跳过分
		if (scale <= 0) {
			// With no fractional part, 分 and 角 are skipped and reading starts at 元; for example,
			// 100.00 becomes 100 at unit 2.
			numUnit = 2;
			number = number / 100;
			getZero = true;
		}
		if ((scale > 0) && (scale % 10 <= 0)) {
			// With only 角 present, the zero 分 digit is dropped and reading starts at 角.
			number = number / 10;
			numUnit = 1;
			getZero = true;
		}
		int zeroSize = 0;// 连续零的个数
		// Builds the text right to left by inserting at the front. For 1005.20, number 100520
		// becomes 10052 at unit 1, giving 贰角, then 伍元, then one 零 for both zeros, then 壹仟, for
		// 壹仟零伍元贰角.
		while (number > 0) {
			int numIdx = (int) (number % 10);
			if (numIdx > 0) {
				// 仟万位且其下连续为零时补“万”字
				if (numUnit == 9 && zeroSize >= 3) {
					result.insert(0, UNIT_CHARS[6]);
				}
				// 仟亿位且其下连续为零时补“亿”字
				if (numUnit == 13 && zeroSize >= 3) {
					result.insert(0, UNIT_CHARS[10]);
				}
				result.insert(0, UNIT_CHARS[numUnit]);
				result.insert(0, DIGIT_CHARS[numIdx]);
				getZero = false;
				zeroSize = 0;
			} else {
				++zeroSize;
				// 连续的零只读一个
				if (!getZero) {
					result.insert(0, DIGIT_CHARS[numIdx]);
				}
				// At 元 the unit is still written when higher digits remain, so 100 yields 壹佰元 and
				// keeps its 元.
				if (numUnit == 2) {
					if (number > 0) {
						result.insert(0, UNIT_CHARS[numUnit]);
					}
				} else if (((numUnit - 2) % 4 == 0) && (number % 1000 > 0)) {
					// At 万, 亿 or 兆 a zero digit still gets its unit when number % 1000 shows a
					// nonzero 拾 or 佰 digit just above it. A nonzero 仟 digit above three zeros is
					// covered by the inserts above.
					result.insert(0, UNIT_CHARS[numUnit]);
				}
				getZero = true;
			}
			// 让number每次都去掉一位，从最后一位逐渐移动到第一位，并且让单位每次都加一级
			number = number / 10;
			++numUnit;
		}
		// 如果signum == -1，则说明输入的数字为负数，就在最前面追加“负”字;
		if (signum == -1) {
			result.insert(0, NEGATIVE_SIGN);
		}
		// 输入的数字小数点后两位为"00",就在后面追加“整”字
		if (scale <= 0) {
			result.append(INTEGER_SUFFIX);
		}
		return result.toString();
	}

	/**
	 * URLEncoder转换中文
	 * @param input
	 * @return
	 */
	public static String urlEncodeChinese(String input) {
		String result = input;
		Matcher matcher;
		try {
			// Matches single characters in the CJK range U+4E00 to U+9FA5. The matcher scans the
			// original string while result is being rewritten.
			matcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(result);
			while (matcher.find()) {
				String chinese = matcher.group();
				// replaceAll swaps every occurrence at once, so when a repeated character is
				// matched again later, nothing is left to replace. For example, 中 becomes
				// %E4%B8%AD.
				result = result.replaceAll(
						chinese,
						URLEncoder.encode(chinese, "utf-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
}
