/*
 * Sends SMS verification-code requests through a BaseFragmentActivity. Each phone-based send
 * checks the number in a fixed order (empty, length, pattern), stops at the first failure with a
 * dialog and returns false. Otherwise it builds a parameter map with a fresh TokenIndex, shows the
 * activity's loading dialog and posts a silent request to a .do endpoint with a listener that
 * handles the reply. A true result only means the request was sent. One shared instance comes from
 * getInstance, and its requesting flag is read by TokenSendCallback.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码发送工具类
 * class SmsTokenRequester
 */
public class SmsTokenRequester {
	private static SmsTokenRequester instance;
	/**
	 * Read by TokenSendCallback: when true, the server's Content text is appended to the sent
	 * notice.
	 */
	boolean requesting = false;
	public static SmsTokenRequester getInstance() {
		if(instance == null){
			instance = new SmsTokenRequester();
		}
		return instance;
		
	}
	/** 随机数请求
	 * @param activity
	 * @param listener
	 */
	public void requestCsiiRandom(BaseFragmentActivity activity, ResponseListener listener){
		// The reply is handled by a ForwardingResponseListener built from this requester and the
		// caller's listener.
		activity.sendRequest("CsiiRandom.do", null, true, new ForwardingResponseListener(this, listener));
	}

	public void sendPhoneToken(BaseFragmentActivity activity, ResponseListener listener){
		// This overload sends no phone number: it only issues the CsiiRandom.do request with the
		// caller's listener.
		requestCsiiRandom(activity, listener);
	}
	
	/**
	 * GenToken 请求
	 * @param activity
	 * @param listener
	 */
	public void requestGenToken(BaseFragmentActivity activity, ResponseListener listener){
		activity.sendRequest("GenToken.do", null, false, new ForwardingResponseCallback(this, listener));
	}
	
	/**
	 * 短信验证码请求
	 * activity
	 * phone
	 * message
	 * timerTxtView
	 */
	public boolean sendPhoneToken(BaseFragmentActivity activity, String phone, String message, TextViewCountDownTimer timerTxtView){

		// The three checks stop at the first failure; phone must not be null, since a null value
		// passes the empty test and then fails on length().
		if("".equals(phone)){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码不能为空！",new PhoneEmptyCallback(this));
			return false;
		}
		// Fewer than 11 characters is rejected here, so the user sees a length message rather than
		// the format message.
		if(phone.length()<11){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码位数不正确！",new PhoneLengthCallback(this));
			return false;
		}
		// matches() tests the whole string: a 1, one or more digits 3–8, then exactly nine digits,
		// so "13812345678" passes and "12812345678" fails.
		if(!phone.matches("^[1][3-8]+\\d{9}")){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码格式不正确！",new PhoneFormatCallback(this));
			return false;
		}
		Map<String, String> map = new HashMap<String, String>();
		// Each request takes a new id from the activity as its TokenIndex.
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("MobilePhone", phone);
		map.put("ExistCheckFlag", "true");
		// Shown before sending; true is returned once the request is sent, not when the SMS
		// arrives.
		activity.loadingDialog.show();
		activity.sendSilentRequest("GenPhoneTokenForPublic.do", map, false, new SmsSendWithTimerListener(this, phone,activity, timerTxtView));
		return true;
	
	}
	/**
	 * 短信验证码请求（NotExistFlag）
	 * activity
	 * phone
	 * message
	 * timerTxtView
	 */
	public boolean sendNotExistPhoneToken(BaseFragmentActivity activity, String phone, String message, TextViewCountDownTimer timerTxtView){

		if("".equals(phone)){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码不能为空！",new PhoneEmptyCallback(this));
			return false;
		}
		if(phone.length()<11){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码位数不正确！",new PhoneLengthCallback(this));
			return false;
		}
		if(!phone.matches("^[1][3-8]+\\d{9}")){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码格式不正确！",new PhoneFormatCallback(this));
			return false;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("MobilePhone", phone);
		// Same as sendPhoneToken except for NotExistFlag in place of ExistCheckFlag and a
		// SmsSendListener for the reply.
		map.put("NotExistFlag", "true");
		activity.loadingDialog.show();
		activity.sendSilentRequest("GenPhoneTokenForPublic.do", map, false, new SmsSendListener(this, phone,activity, timerTxtView));
		return true;
	
	}
	public boolean sendPhoneTokenNj(BaseFragmentActivity activity, String phone, String message, TextViewCountDownTimer timerTxtView, ResponseListener listener){

		if("".equals(phone)){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码不能为空！",new PhoneEmptyCallback(this));
			return false;
		}
		if(phone.length()<11){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码位数不正确！",new PhoneLengthCallback(this));
			return false;
		}
		if(!phone.matches("^[1][3-8]+\\d{9}")){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码格式不正确！",new PhoneFormatCallback(this));
			return false;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("MobilePhone", phone);
		// Adds _locale and NotExistFlag and posts to the NJ endpoint; the caller's listener goes
		// into the SmsSendFallbackListener.
		map.put("_locale", "zh_CN");
		map.put("NotExistFlag", "true");
		activity.loadingDialog.show();
		activity.sendSilentRequest("GenPhoneTokenForPublicForNJ.do", map, false, new SmsSendFallbackListener(this, phone,activity, timerTxtView, listener));
		return true;
	
	}
	/**
	 * 存在验证码申请（ExistCheckFlag）
	 * @param activity
	 * @param phone
	 * @param message
	 * @param timerTxtView
	 * @param listener
	 * @return
	 */
	public boolean sendExistPhoneTokenNj(BaseFragmentActivity activity, String phone, String message, TextViewCountDownTimer timerTxtView, ResponseListener listener){

		if("".equals(phone)){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码不能为空！",new PhoneEmptyCallback(this));
			return false;
		}
		if(phone.length()<11){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码位数不正确！",new PhoneLengthCallback(this));
			return false;
		}
		if(!phone.matches("^[1][3-8]+\\d{9}")){
			DialogUtil.showConfirmDialog(activity,"提示", "手机号码格式不正确！",new PhoneFormatCallback(this));
			return false;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("MobilePhone", phone);
		map.put("_locale", "zh_CN");
		// ExistCheckFlag variant of sendPhoneTokenNj, with its reply handled by
		// SmsSendRetryListener.
		map.put("ExistCheckFlag", "true");
		activity.loadingDialog.show();
		activity.sendSilentRequest("GenPhoneTokenForPublicForNJ.do", map, false, new SmsSendRetryListener(this, phone, activity, timerTxtView, listener));
		return true;
	
	}
	public boolean sendPhoneTokenSimple(BaseFragmentActivity activity, String message, TextViewCountDownTimer timerTxtView){
		// Passing null as the new phone skips validation, and TokenSendCallback later shows the
		// session's stored number instead.
		return sendCreateToken(activity, message, null, timerTxtView);
	
	}
	public boolean sendCreateToken(BaseFragmentActivity activity, String message, String newPhone, TextViewCountDownTimer timerTxtView){

		Map<String, String> map = new HashMap<String, String>();
		// Validation and NewMobilePhone apply only when a number is given; a null newPhone still
		// sends the request.
		if(newPhone != null){
			if("".equals(newPhone)){
				DialogUtil.showConfirmDialog(activity,"提示", "手机号码不能为空！",new PhoneEmptyCallback(this));
				return false;
			}
			if(newPhone.length()<11){
				DialogUtil.showConfirmDialog(activity,"提示", "手机号码位数不正确！",new PhoneLengthCallback(this));
				return false;
			}
			if(!newPhone.matches("^[1][3-8]+\\d{9}")){
				DialogUtil.showConfirmDialog(activity,"提示", "手机号码格式不正确！",new PhoneFormatCallback(this));
				return false;
			}
			map.put("NewMobilePhone", newPhone);
		}
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("_locale", "zh_CN");
		map.put("CreateFlag", "true");
		// TokenSendCallback dismisses this loading dialog on both success and failure, and starts
		// timerTxtView only on success.
		activity.loadingDialog.show();
		activity.sendSilentRequest("GenPhoneToken.do", map, false, new TokenSendCallback(this, activity, newPhone, timerTxtView));
		return true;
	
	}
	public boolean sendCreatePublicToken(BaseFragmentActivity activity, String message, String phone, TextViewCountDownTimer timerTxtView){
		Map<String, String> map = new HashMap<String, String>();
		// Uses plain alerts with no callback instead of confirm dialogs; MobilePhone and
		// ExistCheckFlag are sent only when phone is not null.
		if(phone != null){
			if("".equals(phone)){
				DialogUtil.showAlert(activity, "手机号码不能为空！");
				return false;
			}
			if(phone.length()<11){
				DialogUtil.showAlert(activity, "手机号码位数不正确！");
				return false;
			}
			if(!phone.matches("^[1][3-8]+\\d{9}")){
				DialogUtil.showAlert(activity, "手机号码格式不正确！");
				return false;
			}
			map.put("MobilePhone", phone);
			map.put("ExistCheckFlag", "true");
		}
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("_locale", "zh_CN");
		map.put("CreateFlag", "true");
		activity.loadingDialog.show();
		activity.sendSilentRequest("GenPhoneTokenForPublic.do", map, false, new TokenSendCallback(this, activity, phone, timerTxtView));
		return true;
	}
	public boolean sendCardToken(BaseFragmentActivity activity, String message, String phone, String accountNo, String accountName, TextViewCountDownTimer timerTxtView){
		Map<String, String> map = new HashMap<String, String>();
		if(phone != null){
			if("".equals(phone)){
				DialogUtil.showAlert(activity, "手机号码不能为空！");
				return false;
			}
			if(phone.length()<11){
				DialogUtil.showAlert(activity, "手机号码位数不正确！");
				return false;
			}
			if(!phone.matches("^[1][3-8]+\\d{9}")){
				DialogUtil.showAlert(activity, "手机号码格式不正确！");
				return false;
			}
			map.put("MobilePhone", phone);
		}
		map.put("TokenIndex", activity.nextRequestId());
		map.put("TokenMessage", message);
		map.put("_locale", "zh_CN");
		// Account name and number are always added, even when null, since HashMap accepts null
		// values.
		map.put("AcOpenName", accountName);
		map.put("CreateFlag", "true");
		map.put("AcNo", accountNo);
		activity.loadingDialog.show();
		// Same TokenSendCallback as the other create paths, so a null phone again falls back to
		// the session number.
		activity.sendSilentRequest("GenPhoneTokenForCard.do", map, false, new TokenSendCallback(this, activity, phone, timerTxtView));
		return true;
	}

}
