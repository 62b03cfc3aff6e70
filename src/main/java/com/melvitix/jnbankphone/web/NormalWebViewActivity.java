/*
 * Shows one web page in a WebView. onCreate inflates normal_webview, and initView then reads the
 * title and URL from the launching Intent, styles the back, forward and refresh icons, configures
 * the WebView and loads the URL. Page loading runs through TrustAllWebViewClient, which cancels
 * loads that report SSL errors.
 */
package com.melvitix.jnbankphone.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.util.DrawableHelper;

/**
 * 普通WebView
 * 
 */
public class NormalWebViewActivity extends BaseFragmentActivity {
	private WebView webView;
	public String url = "";
	public Intent intent;
	public String title;
	public ImageView goBackButton, goForwardButton, refreshButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_webview);
		initView();
	}

	public void initView() {

		// Turns on hardware acceleration for the whole window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		intent = getIntent();
		// Without extras, title stays null and url stays the empty string, and that empty string
		// is what gets loaded.
		if (intent.getExtras() != null) {
			title = intent.getStringExtra("WebTitle");
			url = intent.getStringExtra("WebUrl");
			
			// A non-empty agrementType extra is appended as one more query parameter, e.g.
			// "page.do?id=1" with type "A" becomes "page.do?id=1&agrementType=A".
			Object agreementType = intent.getExtras().get("agrementType");
			if(agreementType != null && !"".equals(agreementType))
				url = url + "&agrementType=" + agreementType;
		}

		setupHeader(title, false);
		goBackButton = (ImageView) findViewById(R.id.web_goback);
		goForwardButton = (ImageView) findViewById(R.id.web_goforward);
		refreshButton = (ImageView) findViewById(R.id.web_gorefresh);

		goBackButton.setImageDrawable(DrawableHelper.getInstance().createStateDrawable(getResources().getDrawable(R.drawable.web_back)));
		goForwardButton.setImageDrawable(DrawableHelper.getInstance().createStateDrawable(getResources().getDrawable(R.drawable.web_forward)));
		refreshButton.setImageDrawable(DrawableHelper.getInstance().createStateDrawable(getResources().getDrawable(R.drawable.web_refresh)));

		
		
		
		webView = (WebView) findViewById(R.id.normal_webView);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持js弹窗
		// Caching is off through both LOAD_NO_CACHE and the disabled app cache, so each load goes
		// to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存
		webView.getSettings().setDatabaseEnabled(true);// 支持数据库和缓存
		webView.getSettings().setDomStorageEnabled(true);// 支持dom存储
		webView.getSettings().setLoadWithOverviewMode(true);// 全屏
		webView.getSettings().setUseWideViewPort(true);// 全屏，必须和上面的一起用
		webView.getSettings().setAppCacheEnabled(false);// 应用程序缓存api

		 webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// 设置字体大小
		webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		
		WebViewClient client = new TrustAllWebViewClient(this);
		webView.setWebViewClient(client);
		webView.loadUrl(url);
	}
	
}
