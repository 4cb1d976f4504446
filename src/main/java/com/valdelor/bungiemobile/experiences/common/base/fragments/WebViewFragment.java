/*
 * Shows one web page in a fragment whose layout holds a web view, an error message and a loading
 * indicator. newInstance packs the URL and two flags into the arguments; the fields those fill are
 * read when onViewCreated sets up the web view and either restores saved history or loads the URL.
 * The inner Client then drives the screen: page start and finish toggle the indicator, a reported
 * error swaps the page for the message, and each link is checked against the initial URL.
 * onRefresh reloads in place, or shows the error when offline.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ObservableWebView;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

/**
 * Shows a web page (the "InitialUrl" argument) in a web view, with a loading indicator while a
 * page loads and an error message when it fails. Links to other pages open in the browser unless
 * "KeepInternal" is set. Back goes back in the web view's history first.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends InjectedFragment {
    /**
     * The id under which showLoading and hideLoading track this fragment's page load, so that each
     * start is matched by its finish.
     */
    private static final int LOADER_PAGE_LOADING = 1;

    /**
     * These keys must match the extra names WebViewFragment$$ExtraInjector reads, or the fields
     * keep their defaults.
     */
    private static final String ARG_INITIAL_URL = "InitialUrl";
    private static final String ARG_TRANSPARENT = "Transparent";
    private static final String ARG_KEEP_INTERNAL = "KeepInternal";

    /**
     * Package-private: WebViewFragment$$ExtraInjector sets these from the arguments.
     */
    String m_initialUrl;
    /**
     * Both flags are false when their argument is absent.
     */
    boolean m_transparentBackground;
    boolean m_keepInternal;

    protected ObservableWebView m_webView;
    private TextView m_errorTextView;
    private View m_pageLoadingView;

    /**
     * Opaque background, and links to other pages open in the browser.
     */
    public static WebViewFragment newInstance(String initialUrl) {
        return newInstance(initialUrl, false, false);
    }

    public static WebViewFragment newInstance(String initialUrl, boolean transparent, boolean keepInternal) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_INITIAL_URL, initialUrl);
        arguments.putBoolean(ARG_TRANSPARENT, transparent);
        arguments.putBoolean(ARG_KEEP_INTERNAL, keepInternal);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The layout holds the web view (R.id.webfragment_webview), the error message
     * (R.id.network_error_message) and the loading indicator (R.id.page_loading_container).
     */
    protected int getWebviewFragmentLayout() {
        return R.layout.fragment_base_webview;
    }

    /**
     * Final: a subclass picks its layout through getWebviewFragmentLayout instead.
     */
    @Override
    protected final int getLayoutResourceId() {
        return getWebviewFragmentLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Found here, so that a subclass's onCreateView has them after calling this one.
        m_webView = (ObservableWebView) view.findViewById(R.id.webfragment_webview);
        m_errorTextView = (TextView) view.findViewById(R.id.network_error_message);
        m_pageLoadingView = view.findViewById(R.id.page_loading_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_webView.setWebViewClient(new Client());
        m_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // An ARGB colour of 0 is fully transparent, so what lies behind the web view shows
        // through.
        if (m_transparentBackground) {
            m_webView.setBackgroundColor(0x00000000);
        }
        WebSettings settings = m_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);

        hideErrorMessage();
        // restoreState returns null when the bundle holds no saved web view state; only then is
        // the initial URL loaded, so a recreated fragment keeps its page and back history.
        if (savedInstanceState == null || m_webView.restoreState(savedInstanceState) == null) {
            m_webView.loadUrl(m_initialUrl);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (m_webView != null) {
            m_webView.saveState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the web view pause its own work while the fragment is not in front; onResume undoes
        // it.
        m_webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        m_webView.onResume();
    }

    /**
     * Whether the web view went back a page (false when it has none to go back to).
     */
    public boolean goBack() {
        if (m_webView != null && m_webView.canGoBack()) {
            m_webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        if (m_webView == null) {
            return;
        }
        // Stopping first keeps an unfinished load from completing over the error message or racing
        // the reload.
        m_webView.stopLoading();
        if (TorrinoNetSettings.canAccessInternet(getActivity())) {
            hideErrorMessage();
            m_webView.reload();
        } else {
            showErrorMessage();
        }
    }

    @Override
    protected void onReload() {
    }

    private void hideErrorMessage() {
        // INVISIBLE rather than GONE keeps the views' space in the layout.
        m_webView.setVisibility(View.VISIBLE);
        if (m_errorTextView != null) {
            m_errorTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void showErrorMessage() {
        m_webView.setVisibility(View.INVISIBLE);
        if (m_errorTextView != null) {
            m_errorTextView.setVisibility(View.VISIBLE);
        }
        // A failed page must not leave the loading indicator showing.
        setPageLoading(false);
    }

    private void setPageLoading(boolean loading) {
        if (loading) {
            showLoading(this, LOADER_PAGE_LOADING);
        } else {
            hideLoading(this, LOADER_PAGE_LOADING);
        }
        if (m_pageLoadingView != null) {
            m_pageLoadingView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!m_keepInternal && m_initialUrl != null && !m_initialUrl.equals(url) && isAdded()) {
                WebViewFragmentClient.openInBrowser(getActivity(), url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Paired with onPageFinished, so the indicator shows for exactly one load at a time.
            setPageLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setPageLoading(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error reported here hides the page and ends the indicator through
            // showErrorMessage.
            showErrorMessage();
        }
    }
}
