/*
 * Forwards WebView page events to the owning WebViewFragment: every link navigation goes to the
 * fragment's launchExternalWebView instead of loading in place, load errors show the fragment's
 * error text, and page start and finish toggle its loading indicator.
 */
package com.valdelor.bungiemobile.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdelor.bungiemobile.TorrinoLog;

public class WebViewFragmentClient extends WebViewClient {
    private static final String TAG = "WebViewFragmentClient";


    protected WebViewFragment webViewFragment;


    public WebViewFragmentClient(WebViewFragment newFragment) {
        super();

        webViewFragment = newFragment;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webViewFragment.launchExternalWebView(url);

        // Returning true tells WebView the URL was handled, so the embedded view stays on its
        // current page.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TorrinoLog.debug(TAG, "onReceivedError: code = " + errorCode + ", " + description);
        super.onReceivedError(view, errorCode, description, failingUrl);

        webViewFragment.showErrorMessage();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        webViewFragment.showPageLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        webViewFragment.hidePageLoading();
    }
}
