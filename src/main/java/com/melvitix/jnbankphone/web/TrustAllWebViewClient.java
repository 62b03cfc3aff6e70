/*
 * WebViewClient for NormalWebViewActivity that overrides only SSL error handling, so a certificate
 * error stops the page from loading.
 */
package com.melvitix.jnbankphone.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TrustAllWebViewClient extends WebViewClient {
	final NormalWebViewActivity activity;

	TrustAllWebViewClient(NormalWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

		handler.cancel(); // Do not load pages with SSL certificate errors
	}
}
