/*
 * Hosts an embedded WebView that opens initialUrl with cookies, cache and history cleared, and
 * carries its page and scroll position through state save and restore. Callers set the URL with
 * setInitialUrl before the view is created, because onCreateView either restores the web view from
 * the saved bundle or calls resetWebView, which loads initialUrl when the network check passes and
 * shows the error text otherwise. Page start, finish and error events come back from
 * WebViewFragmentClient as calls to the loading and error methods, and the back key steps through
 * page history before falling to the parent.
 */
package com.valdelor.bungiemobile.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.R;

public class WebViewFragment extends TorrinoFragment {
    private static final String TAG = "WebViewFragment";

    protected String initialUrl;
    /**
     * Built at construction with this fragment, so the client can route page events back to the
     * show and hide methods below.
     */
    protected WebViewClient client = new WebViewFragmentClient(this);
    protected WebView webView;
    protected View pageLoadingView;
    protected TextView errorTextView;


    /*****************************
     * One-shot overriding functions
     *****************************/
    public WebViewFragment() {
        super();

        pageName = "/WebViewFragment";
    }

    @Override
    public String getTitle() {
        return null;
    }


    /*****************************
     * Fragment overrides
     *****************************/
    @Override
    public void onPause() {
        // webView is set only in onCreateView, so pause assumes the view was created.
        webView.stopLoading();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.webview_fragment_layout, container, false);
        pageLoadingView = view.findViewById(R.id.webview_fragment_page_loading_view);
        errorTextView = (TextView) view.findViewById(R.id.webview_fragment_error_textview);

        webView = (WebView) view.findViewById(R.id.webview_fragment_webview);
        // Runs right after the lookups because hideErrorMessage touches webView, errorTextView and
        // pageLoadingView, all assigned just above.
        hideErrorMessage();
        WebView.enablePlatformNotifications();
        webView.setWebViewClient(client);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setSaveEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // reinstate fragment state
        if (savedInstanceState != null && savedInstanceState.containsKey("WebViewBundle")) {
            // The nested bundle is the one onSaveInstanceState writes; the web view is restored
            // only when its webViewState marker is present, otherwise initialUrl is loaded afresh.
            Bundle webViewBundle = savedInstanceState.getBundle("WebViewBundle");

            // restore initial URL
            if (webViewBundle.containsKey("initialUrl")) {
                // Taking the URL from the bundle first matters because the fallback resetWebView
                // below loads initialUrl.
                initialUrl = webViewBundle.getString("initialUrl");
            }

            // reinstate webview
            if (webViewBundle.containsKey("webViewState")) {
                // restoreState reads the same bundle that saveState filled, alongside the marker
                // and scroll keys.
                webView.restoreState(webViewBundle);
                webView.scrollTo(0, webViewBundle.getInt("webViewScrollY"));
            }
            else { // fail - web view is not valid
                TorrinoLog.debug(TAG, "savedInstanceState != null, but it can't find the webview");
                resetWebView();
            }
        }
        else { // default - Load a new site
            resetWebView();
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        TorrinoLog.debug(TAG, "onSaveInstanceState");

        // Capacity 3 matches the three keys this method puts itself; saveState may add more.
        Bundle webViewStateBundle = new Bundle(3);
        webViewStateBundle.putString("initialUrl", initialUrl);
        // Before the view exists only the URL is saved, so the next onCreateView finds no marker
        // and reloads from initialUrl.
        if (webView != null) {
            // marker that the bundle holds a saved web view state
            webViewStateBundle.putInt("webViewState", 0);
            webViewStateBundle.putInt("webViewScrollY", webView.getScrollY());
            webView.saveState(webViewStateBundle);
        }
        outState.putBundle("WebViewBundle", webViewStateBundle);
        super.onSaveInstanceState(outState);
    }


    /*******************************
     * Custom class-specific functions
     *******************************/
    protected void resetWebView() {
        TorrinoLog.debug(TAG, "resetWebView()");
        webView.stopLoading();

        // When offline nothing is cleared or loaded; the error text replaces the web view until a
        // refresh retries.
        if (canAccessInternet()) {
            hideErrorMessage();

            // clear all cookies
            CookieManager cookieManager = CookieManager.getInstance();
            // CookieManager is a process-wide singleton, so this clears cookies for every web view
            // in the app, not only this one.
            cookieManager.removeAllCookie();
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);

            TorrinoLog.debug(TAG, "url = " + initialUrl);
            webView.loadUrl(initialUrl);
            webView.requestFocus(View.FOCUS_DOWN);

        }
        else {
            showErrorMessage();
        }
    }


    public void setInitialUrl(String url) {
        initialUrl = url;
    }


    /*******************************
     * TorrinoFragment derived functions
     *******************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
      boolean handled = false;

      // Back first walks the page history; once there is none left, the parent decides how the key
      // is handled.
      if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
        webView.goBack();
        handled = true;
      }
      else {
        handled = super.onKeyDown(keyCode, keyEvent);
      }

      return handled;
    }


    /*******************************
     * Refresh, reload and cache overrides
     *******************************/
    @Override
    protected void onRefresh() {
        // A refresh repeats the full reset: cookies, cache and history are cleared and initialUrl
        // loads again.
        resetWebView();
    }

    @Override
    protected void onReload() {
        hideLoading();
    }

    @Override
    protected boolean loadFromCache() {
        // nothing to do here
        return true;
    }

    public void hideErrorMessage() {
        webView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        // Both the show and hide error calls end by hiding the page spinner, so either one leaves
        // it hidden.
        hidePageLoading();
    }

    public void showErrorMessage() {
        webView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.VISIBLE);
        hidePageLoading();
    }

    public void showPageLoading() {
        pageLoadingView.setVisibility(View.VISIBLE);
    }

    public void hidePageLoading() {
        pageLoadingView.setVisibility(View.GONE);
    }
}
