/*
 * Sends the app's HTTP requests and turns the replies into listener calls and error dialogs. Form
 * posts go through HttpRequestManager with a callback adapter. uploadFiles hands its reply to
 * RetryHandler through the pending fields, while uploadFilesRaw calls handleResponse itself.
 * handleResponse separates error arrays, reject codes, logout flags, HTML pages and empty bodies
 * from real successes. showErrorDialog clears the busy flag and session on timeout or exit texts
 * before its dialog. Any path that ends in showErrorDialog, or in handleResponse's empty or HTML
 * branches, needs the BaseFragmentActivity constructor because it dereferences activity.
 */
package com.melvitix.jnbankphone.core.request;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseActivity;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.HttpRequestManager;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.android.volley.toolbox.NetworkImageView;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.FileUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求帮助类，用于处理各种请求和异常响应
 */
public class RequestHelper {
	
	/**
	 * Both activity constructors create this and release() nulls it. postForm, postFormRaw,
	 * postData and the image loaders dereference it when online, so they cannot run after release
	 * or after the no-argument constructor.
	 */
	public HttpRequestManager requestManager;
	
	/**
	 * The activity's application context, used for network checks and toasts and to build
	 * requestManager.
	 */
	public Context context;
	
	/**
	 * Only the BaseFragmentActivity constructor sets this. handleResponse and showErrorDialog
	 * dereference it; the offline branches dismiss its loading dialog only when it is set.
	 */
	public BaseFragmentActivity activity;
	
	/**
	 * handleResponse treats this key as a server error and reads only the first element of its
	 * array for the code and the message.
	 */
	public static final String JSON_ERROR_KEY = "jsonError";
	
	public static final String EXCEPTION_MESSAGE_KEY = "_exceptionMessage";
	
	public static final String EXCEPTION_CODE_KEY = "_exceptionMessageCode";

	/** 网络请求连接超时时间*/
	public static int connectTimeout = 20 * 1000;

	/** The session cookies the request manager keeps; cleared at logout. */
	public Map responseText = Constant.params;
	
	/**
	 * Leaves activity, context and requestManager null; since they are public, a caller must
	 * assign them before using the methods that read them.
	 */
	public RequestHelper(){
		
	}
	
	/**
	 * This is the only constructor that sets activity, so it is the one that lets errors reach
	 * showErrorDialog.
	 */
	public RequestHelper(BaseFragmentActivity activity){
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.requestManager = new HttpRequestManager(context);
	}
	
	/**
	 * This constructor leaves activity null. Only calls that never touch activity can be used with
	 * it; the offline branches are among them.
	 */
	public RequestHelper(BaseActivity activity){
		this.context = activity.getApplicationContext();
		this.requestManager = new HttpRequestManager(context);
	}
	
	/**
	 * Repeated calls do nothing, because the manager is nulled after its first release.
	 */
	public void release(){
		if (requestManager != null){
			requestManager.release();
			requestManager = null;
		}
	}
	
	/**
	 * 发送附加默认参数的post请求，响应统一解析
	 * @param url
	 * @param parameters
	 * @param showError
	 * @param listener
	 */
	public void postForm(String url, Map<String, String> parameters, final boolean showError, final ResponseListener listener){
        
        //判断网络状况
        if(!AppInfoUtils.isNetworkAvailable(context)){
        	// When offline the listener is never called, so the caller gets no failure callback,
        	// only a toast.
        	DialogUtil.showShortToast(context,"网络异常，请检查手机网络！");
        	if (activity != null) activity.loadingDialog.dismiss();
        }else{
	        // A map the caller passes in is changed in place: the three default keys are added and
	        // overwrite any values already stored under those keys.
	        if (parameters == null){
	            parameters = new HashMap<String, String>();
	            parameters.put("_locale", "zh_CN");
	            parameters.put("LoginType", "P");
	            parameters.put("BankId", "9998");
	        }
	        else{
	            parameters.put("_locale", "zh_CN");
	            parameters.put("LoginType", "P");
	            parameters.put("BankId", "9998");
	        }
	
	        // url is relative and is appended to ApiConstants.BASE_URL with no separator added.
	        final String finalUrl = ApiConstants.BASE_URL + (url);
	        
	        requestManager.send(finalUrl, HttpRequestManager.REQUEST_TYPE_FORM, parameters, new JsonResponseCallback(this, listener, showError));
        }
        
	}
	
	/**
	 * RetryHandler reads these slots. The upload methods fill them before posting message 1
	 * (pendingUrl then holds the response body) or message 2. A second upload before the handler
	 * runs overwrites them.
	 */
	String pendingUrl;
	Boolean pendingShowError;
	ResponseListener pendingListener;
	/**
	 * Built with the helper, so it binds to the Looper of the thread that constructed the helper,
	 * and deferred replies run there.
	 */
	Handler handler = new RetryHandler(this);
	/**
	 * Sends a POST with no body, the shared cookie header and connectTimeout for both the connect
	 * and socket waits, then returns the entity's content stream. On an IOException it prints the
	 * trace and returns null, so callers must check for null and close any stream they receive.
	 */
	public InputStream fetchStream(String url){
		
		InputStream resStream = null;
		HttpClient httpclient;
		try {
			httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter("http.connection.timeout",
					connectTimeout);
			HttpPost htp = new HttpPost(url);
			htp.setHeader("Cookie", HttpRequestManager.COOKIE_HEADER);
			htp.setHeader("Accept",
					"text/html,application/xhtml+xml,application/xml;q=0.9,*/*");
			htp.setHeader("Connection", "Keep-Alive");
			httpclient.getParams().setParameter("http.connection.timeout",
					connectTimeout);
			httpclient.getParams().setParameter("http.socket.timeout",
					connectTimeout);
			HttpResponse response = httpclient.execute(htp);
			HttpEntity entity = response.getEntity();
			
			resStream = entity.getContent();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resStream;
	}
	
	/**
	 * Runs synchronously on the calling thread with no network check. The reply is posted to
	 * RetryHandler, so handleResponse and the listener run on the handler's thread. Any exception
	 * while building or sending posts message 2 instead.
	 */
	public void uploadFiles(String url, Map<String, String> parameters, Map<String, File> fileMap, final boolean showError, ResponseListener listener){
		try {
			HttpPost post = new HttpPost(ApiConstants.BASE_URL + url);
	        MultipartEntity requestEntity = new MultipartEntity();
	        
	        if (parameters != null && !parameters.isEmpty()) {
                for(Map.Entry<String, String> entry : parameters.entrySet()) {
                	// An entry with a null value is left out of the body rather than sent empty.
                	if (entry.getValue() != null) {
                        StringBody stringBody = new StringBody(entry.getValue());
                        requestEntity.addPart(entry.getKey(), stringBody);
                	}
                }
            }
	        
	        if (fileMap != null && !fileMap.isEmpty()) {
	        	for(Map.Entry<String, File> entry : fileMap.entrySet()) {
	                File file = entry.getValue();
	                FileBody fileBody = new FileBody(file, FileUtil.getMimeType(file));
	                requestEntity.addPart(entry.getKey(), fileBody);
	            }
	        }
	        
	        post.setEntity(requestEntity);
	        // The cookie comes from Constant.joinValues() here, not from
	        // HttpRequestManager.COOKIE_HEADER as in the other direct requests.
	        post.setHeader("Cookie", Constant.joinValues());
	        HttpClient client = new DefaultHttpClient();
	        client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
	        
	        HttpResponse response = client.execute(post);
	        
	        HttpEntity responseEntity = response.getEntity();
	        // With no response entity nothing is posted, so the listener hears nothing.
	        if (responseEntity != null) {
	            String content = EntityUtils.toString(responseEntity, "UTF-8");
	            
	            this.pendingUrl = content;
	            this.pendingShowError = showError;
	            this.pendingListener = listener;
	            handler.sendEmptyMessage(1);
	            responseEntity.consumeContent();
	        }
	        client.getConnectionManager().shutdown();
		}catch (Exception e) {
			this.pendingListener = listener;
			handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
	
	/**
	 * 上传文件
	 * @param url
	 * @param parameters
	 * @param fileMap
	 * @param showError
	 * @param listener
	 */
	public void uploadFilesRaw(String url, Map<String, String> parameters,
			Map<String, File> fileMap, final boolean showError, ResponseListener listener) {

		// When offline this only shows a toast: no loading dialog is dismissed and the listener is
		// not called.
		if (!AppInfoUtils.isNetworkAvailable(context)) {
			DialogUtil.showShortToast(context, "网络异常，请检查手机网络！");
		} else {
			// Writes the multipart body by hand on the calling thread. On HTTP 200 it calls
			// handleResponse directly, and any other status goes to showErrorDialog and onFailure
			// with the status message.
			HttpURLConnection conn = null;
			InputStream inputSt = null;
			DataOutputStream os = null;
			int read;
			try {
				// The random UUID boundary must be the same string in the Content-Type header and
				// in every delimiter written below.
				String boundary = UUID.randomUUID().toString();
				String suf = "--";
				String lineEnd = "\r\n";
				URL myURL;

				// The default parameters go in the query string here, not in the form, along with
				// an extra MenuIndex value.
				myURL = new URL(ApiConstants.BASE_URL + url + "?_locale=zh_CN&BankId=9998&LoginType=P&MenuIndex=5");
				conn = (HttpURLConnection) myURL.openConnection();
				// Only a 50-second read timeout is set; no connect timeout is set here.
				conn.setReadTimeout(50000);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				// Use a post method.
				conn.setRequestMethod("POST");
				conn.setRequestProperty("connection", "keep-alive");
				conn.setRequestProperty("Charsert", "UTF-8");
				conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
				conn.setRequestProperty("Cookie", HttpRequestManager.COOKIE_HEADER);

				os = new DataOutputStream(conn.getOutputStream());

				// Each field becomes one part. For key a and value 1 it writes --<boundary>, a
				// Content-Disposition line with name="a", a text/plain line, a blank line and then
				// 1, each line ending in CRLF. A null value is written as the text null.
				if (parameters != null) {
					StringBuilder formValues = new StringBuilder();
					for (Map.Entry<String, String> entry : parameters.entrySet()) {
						formValues.append(suf + boundary + lineEnd)
								.append("Content-Disposition: form-data; name=\""+ entry.getKey() + "\""+ lineEnd)
								.append("Content-Type: text/plain; charset=UTF-8" + lineEnd)
								.append(lineEnd).append(entry.getValue()).append(lineEnd);
					}
					// getBytes() encodes with the platform default charset, which is UTF-8 on
					// Android.
					os.write(formValues.toString().getBytes());
				}

				if (fileMap != null) {
					for (Map.Entry<String, File> entry : fileMap.entrySet()) {
						StringBuilder formValues = new StringBuilder();
						// Every file part is labelled filename test.jpg and image/jpg whatever the
						// file is. Its bytes follow the blank line, and a CRLF follows them.
						formValues.append(suf + boundary + lineEnd)
								.append("Content-Disposition: form-data; name=\""+ entry.getKey()+ "\"; filename=\"test.jpg\"" + lineEnd)
								.append("Content-Type: image/jpg" + lineEnd)
								.append(lineEnd);
						os.write(formValues.toString().getBytes());
						InputStream is = new FileInputStream(
								entry.getValue());
						// The file is copied in 500 KB chunks, so it is never held whole in
						// memory.
						byte[] buffer = new byte[500 * 1024]; // 定义读入缓冲区
						while ((read = is.read(buffer)) != -1) {
							os.write(buffer, 0, read);
						}
						is.close();
						os.write(lineEnd.getBytes());
					}
				}
				// write end
				os.write((suf + boundary + suf + lineEnd).getBytes());
				// The closing --<boundary>-- has been written by this point, so the body is
				// complete before the response code is requested.
				os.flush();
				// read response
				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					inputSt = conn.getInputStream();
					StringBuilder inputStr = new StringBuilder();
					// The reply is read one byte at a time, and each byte is appended as one char.
					while ((read = inputSt.read()) != -1) {
						inputStr.append((char) read);
					}
					System.out.println("XYZ---返回码流：" + inputStr);

					if (listener != null) {
						// handleResponse runs here on the calling thread, not through the handler
						// as in uploadFiles.
						handleResponse(inputStr.toString(), showError, listener);
					}

				} else { // 请求失败
					String msg = conn.getResponseMessage();
					showErrorDialog(activity, showError, msg);// 显示错误信息
					if (listener != null) {
						listener.onFailure(msg);
					}
				}
			}catch (MalformedURLException e) {
				// Exceptions are printed, and the listener is told through message 2.
				if (listener != null) {
					// The failure goes out as message 2, so onFailure runs on the handler's thread
					// with a fixed upload-failure text. With no listener nothing is posted.
					this.pendingListener = listener;
					handler.sendEmptyMessage(2);
				}
				e.printStackTrace();
			} catch (IOException e) {
				if (listener != null) {
					this.pendingListener = listener;
					handler.sendEmptyMessage(2);
				}
				e.printStackTrace();
			} finally {
				// The streams and the connection are released on every path, including after
				// exceptions.
				try {
					if (inputSt != null)
						inputSt.close();
					if (os != null)
						os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
	/**
	 * 发送附加默认参数的post请求（REQUEST_TYPE_RAW），响应统一解析
	 * @param url
	 * @param parameters
	 * @param showError
	 * @param listener
	 */
	public void postFormRaw(String url, Map<String, String> parameters, final boolean showError, final ResponseListener listener){
        
        //判断网络状况
        if(!AppInfoUtils.isNetworkAvailable(context)){
        	DialogUtil.showShortToast(context,"网络异常，请检查手机网络！");
        	if (activity != null) activity.loadingDialog.dismiss();
        }else{
	        if(parameters == null){
	            parameters = new HashMap<String, String>();
	            parameters.put("_locale", "zh_CN");
	            parameters.put("LoginType", "P");
	            parameters.put("BankId", "9998");
	        }
	        else{
	            parameters.put("_locale", "zh_CN");
	            parameters.put("LoginType", "P");
	            parameters.put("BankId", "9998");
	        }
	
	        final String finalUrl = ApiConstants.BASE_URL + url;
	        
	        // Only the request type and the adapter differ from postForm. ParsedResponseCallback
	        // behaves like JsonResponseCallback, so replies still pass through handleResponse.
	        requestManager.send(finalUrl,  HttpRequestManager.REQUEST_TYPE_RAW, parameters, new ParsedResponseCallback(this, listener, showError));
        }
	}

	/**
	 * Delegates to the manager only when online; when offline it shows a toast and dismisses the
	 * loading dialog, leaving the view as it was.
	 */
	public void loadImage(String picUrl, ImageView imageView, int defaultImage, int errorImage){
		//判断网络状况
        if(!AppInfoUtils.isNetworkAvailable(context)){
        	DialogUtil.showShortToast(context,"网络异常，请检查手机网络！");
        	if (activity != null) activity.loadingDialog.dismiss();
        }else{
        	requestManager.loadImage(picUrl, imageView, defaultImage, errorImage);
        }
	}
	
	public void loadNetworkImage(String picUrl, NetworkImageView imageView, int defaultImage, int errorImage){
		//判断网络状况
        if(!AppInfoUtils.isNetworkAvailable(context)){
        	DialogUtil.showShortToast(context,"网络异常，请检查手机网络！");
        	if (activity != null) activity.loadingDialog.dismiss();
        }else{
        	requestManager.loadNetworkImage(picUrl, imageView, defaultImage, errorImage);
        }
	}
	
	/**
	 * 发送不附加默认参数的post请求，响应原样返回
	 * @param url
	 * @param parameters
	 * @param showError
	 * @param listener
	 */
	public void postData(String url, Map<String, String> parameters, final boolean showError,final ResponseListener listener){
        
        //判断网络状况
        if(!AppInfoUtils.isNetworkAvailable(context)){
        	// The offline text comes from the internetexpetion resource rather than a literal.
        	DialogUtil.showShortToast(context,context.getResources().getString(R.string.internetexpetion));
        	if (activity != null) activity.loadingDialog.dismiss();
        }else{
	        // No default keys are added here; a null map just becomes an empty one.
	        if (parameters == null){
	            parameters = new HashMap<String, String>();
	        }
	        // url is used as given, without ApiConstants.BASE_URL.
	        final String finalUrl = url;
	
	        // Sent without a request type. RawResponseCallback passes successes straight to the
	        // listener, skipping handleResponse, but failures still reach showErrorDialog.
	        requestManager.send(finalUrl, parameters, new RawResponseCallback(this, listener, showError));
        }
        
	}
	
	/**
	 * 原样返回响应内容
	 * @param url
	 */
	public String resolveUrl(String url){
		// handleResponse's success branch passes the body through here, so onSuccess receives the
		// response string exactly as it came.
		return url;
	}
	
	/**
	 * 统一处理响应信息
	 * @param response
	 */
	public void handleResponse(Object response,Boolean showError,ResponseListener listener){
		// response must be a String, or the casts throw. An empty body only dismisses the loading
		// dialog. "<html" anywhere in the body, including at its start, shows the error dialog.
		if("".equals((String)response)){
			// The listener is not called for an empty body.
			activity.loadingDialog.dismiss(); 
		}else if(((String)response).indexOf("<html")>=0){
			//主要用于处理返回HTML页面
			showErrorDialog(activity, showError, activity.getResources().getString(R.string.expetion));
		}else {
			// Anything else is parsed as a JSON object, and the checks below are tried in order;
			// the first match wins.
			JSONObject json = JsonUtil.parseObject((String)response);
			// 异常信息
			if(json.containsKey(JSON_ERROR_KEY)){
				// If the key is present but its array is null or empty, the generic
				// communication-error branch handles it.
				JSONArray arr = json.getJSONArray(JSON_ERROR_KEY);
				if(arr!=null && arr.size()>0 ){
					JSONObject obj = (JSONObject)arr.get(0);
					String errCode = obj.getString(EXCEPTION_CODE_KEY);
					//这些错误码返回整个错误对象
					if (!StringUtils.isEmpty(errCode) && (errCode.equals("GA10015") || errCode.startsWith("valiatation.yeb.redeem"))){
						listener.onFailure(obj);
					}else {
						listener.onFailure(obj.getString(EXCEPTION_MESSAGE_KEY));
					}

					// The dialog comes after the listener and uses the same first element's
					// message.
					showErrorDialog(activity, showError, ((JSONObject)arr.get(0)).getString(EXCEPTION_MESSAGE_KEY));
				}
				else{
					listener.onFailure("通讯错误，请稍后再试！"); 
					showErrorDialog(activity, showError, "通讯错误，请稍后再试！");
				}
            }

			else if(json.get("_RejCode") != null && !"000000".equals(json.getString("_RejCode"))){ //返回码不是成功
				
				// A _RejCode other than 000000 shows errmsg and never calls the listener; a
				// _RejCode of 000000, or none at all, falls through to the next checks.
				showErrorDialog(activity, showError, json.getString("errmsg"));
			}
			else if(json.containsKey("logoutFlag")){
				//处理session过期信息
				showErrorDialog(activity, showError, json.getString("errmsg"));
			}
			else{
				// Only a body with no jsonError key, a _RejCode of 000000 or none, and no
				// logoutFlag reaches onSuccess.
				listener.onSuccess(resolveUrl((String)response));
			}
		}
	}
	
	
	/**
	 * 统一处理错误信息
	 * @param activity
	 * @param showError
	 * @param data
	 */
	public void showErrorDialog(BaseFragmentActivity activity, boolean showError, String data){
		/***修改请求超时和会话过期等情况下系统的异常提示****/
		String message = data;
		// A timeout text is swapped for the timeoutHint resource; the busy flag and session are
		// cleared and pending requests are cancelled.
		if(activity.getResources().getString(R.string.timeout).equals(data)){
			message = activity.getResources().getString(R.string.timeoutHint);
			activity.constant.setBusy(false);
			activity.constant.setSession(null);
			if(requestManager != null){
				requestManager.cancelAll();
			}
		}
		// This check reads message, which the timeout branch may already have replaced, and does
		// the same resets for the exit text using exitHint.
		if(activity.getResources().getString(R.string.exit).equals(message)){
			message =activity.getResources().getString(R.string.exitHint);
			activity.constant.setBusy(false);
			activity.constant.setSession(null);
			if(requestManager != null){
				requestManager.cancelAll();
			}
		}
		// The loading dialog is dismissed whether or not an error dialog follows.
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		// With showError false the resets and the dismissal above still happen; only the dialog is
		// skipped.
		if (showError){
			// LoginRedirectCallback gets the original data, not the replaced hint, so it can still
			// recognise the timeout or exit text.
			DialogUtil.showIconDialog(activity, "提示", message, new LoginRedirectCallback(this, activity, data));
		}
	}
}
