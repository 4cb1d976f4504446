/*
 * Hosts an ObservableWebView that loads an initial url passed as a fragment argument, and manages
 * its settings, cookie syncing, saved state, and error and loading indicators. onViewCreated
 * configures the view, then either restores a WebView state saved by onSaveInstanceState or loads
 * the url through initWebView. A refresh clears cookies, cache and history and reloads, or shows
 * the error text when offline. onPageStarted and onPageFinished toggle the page-loading indicator
 * and forward to an optional PageStatusListener.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.experiences.common.views.ObservableWebView;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.utilities.OsUtils;

/**
 * Fragment wrapping a WebView that loads an initial url and handles the Android webview details,
 * such as cookies, error display and page loading indicators.
 */
@SuppressLint("SetJavaScriptEnabled")
public class TorrinoWebViewFragment extends TorrinoInjectedFragment {
    /**
     * Loading key for page loads, shared by showPageLoading, hidePageLoading and onReload.
     */
    public static final int LOADER_PAGE_LOADING = 1;
    /**
     * The values of these argument keys must match the extra names read by
     * TorrinoWebViewFragment$$ExtraInjector.
     */
    protected static final String ARG_KEY_TRANSPARENT = "Transparent";
    /**
     * Key of the nested bundle that onSaveInstanceState writes and onViewCreated reads back.
     */
    private static final String WEB_VIEW_BUNDLE = "WebViewBundle";
    private static final String INITIAL_URL = "initialUrl";
    private static final String WEB_VIEW_STATE = "webViewState";
    private static final String WEB_VIEW_SCROLL_Y = "webViewScrollY";
    private static final String TAG = TorrinoWebViewFragment.class.getSimpleName();
    protected static final String ARG_KEY_TITLE = "Title";
    protected static final String ARG_KEY_INITIAL_URL = "InitialUrl";
    @Bind(R.id.webfragment_webview)
    protected ObservableWebView m_webView;
    protected WebViewClient m_client;
    /**
     * Package-visible so the extra injector can assign these three fields.
     */
    String m_dialogTitle;
    String m_initialUrl;
    boolean m_transparentBackground;
    @Bind(R.id.page_loading_container)
    View m_pageLoadingView;
    @Bind(R.id.network_error_message)
    TextView m_errorTextView;
    private PageStatusListener m_pageStatusListener;

    /**
     * Instantiate with the desired content
     */
    public static TorrinoWebViewFragment newInstance(String url) {
        return newInstance(url, false);
    }

    /**
     * No Title argument is put here, so unless one is added, m_dialogTitle stays null and no
     * dialog title is applied.
     */
    public static TorrinoWebViewFragment newInstance(String url, boolean transparent) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_INITIAL_URL, url);
        bundle.putBoolean(ARG_KEY_TRANSPARENT, transparent);

        TorrinoWebViewFragment fragment = new TorrinoWebViewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    protected int getWebviewFragmentLayout() {
        return R.layout.fragment_base_webview;
    }

    public void goBack() {
        m_webView.goBack();
    }

    public WebView getWebView() {
        return m_webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created once per fragment instance and handed this fragment; onViewCreated
        // attaches it to each new view.
        m_client = new WebViewFragmentClient(this);

    }

    /**
     * Once the view is created, we can setup any final WebView details necessary
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title goes to the fragment's dialog and is applied only when a Title extra was
        // supplied.
        if (m_dialogTitle != null) {
            getDialog().setTitle(m_dialogTitle);
        }

        // Defaults to true when the setting has never been stored.
        boolean shouldLoadCreations = UserData.getSettings(getActivity()).getBoolean("ShouldLoadCreationsOnMobile", true);

        // Use software rendering before JellyBean MR1 or when the setting is off
        if (!OsUtils.hasJellyBeanMR1() || !shouldLoadCreations) {
            m_webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // CookieSyncManager.getInstance in onPause and onResume needs this instance to exist, and
        // onViewCreated runs before onResume.
        CookieSyncManager.createInstance(m_webView.getContext());

        // Reset errors
        hideErrorMessage();
        // Turn on our enforcing wrapper client
        m_webView.setWebViewClient(m_client);

        m_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // This webview should never save passwords
        if (!OsUtils.hasJellyBeanMR2()) {
            // setSavePassword is only called below JellyBean MR2.
            m_webView.getSettings().setSavePassword(false);
        }
        if (Build.VERSION.SDK_INT >= 19) {
        }

        // for the transparent background
        if (m_transparentBackground) {
            // Alpha 0, so the host's background shows through.
            m_webView.setBackgroundColor(0x00000000);
        }

        // restoreState returns null when the bundle cannot be restored, which falls through to a
        // fresh load. The restore branch applies the same JavaScript and zoom settings as
        // initWebView but does not load m_initialUrl, so the restored page is kept.
        Bundle webViewBundle = savedInstanceState != null ? savedInstanceState.getBundle(WEB_VIEW_BUNDLE) : null;
        if (webViewBundle != null && m_webView.restoreState(webViewBundle) != null) {
            m_webView.getSettings().setJavaScriptEnabled(true);
            m_webView.getSettings().setBuiltInZoomControls(false);
            m_webView.requestFocus(View.FOCUS_DOWN);
        } else {
            initWebView();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return getWebviewFragmentLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and cookie syncing together; onResume restarts both.
        m_webView.onPause();

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        m_webView.onResume();

        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");

        // Three is only an initial capacity; saveState adds the WebView's own entries to the same
        // bundle.
        Bundle webViewBundle = new Bundle(3);

        webViewBundle.putString(INITIAL_URL, m_initialUrl);

        if (m_webView != null) {
            webViewBundle.putInt(WEB_VIEW_STATE, View.VISIBLE);
            webViewBundle.putInt(WEB_VIEW_SCROLL_Y, m_webView.getScrollY());
            m_webView.saveState(webViewBundle);
        }
        // Written before super so that the nested bundle is part of the saved state.
        outState.putBundle(WEB_VIEW_BUNDLE, webViewBundle);
        super.onSaveInstanceState(outState);
    }

    protected void initWebView() {
        WebSettings webSettings = m_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        m_webView.getSettings().setBuiltInZoomControls(false);

        m_webView.loadUrl(m_initialUrl);
        
        m_webView.requestFocus(View.FOCUS_DOWN);
    }

    protected void resetWebView() {
        Log.d(TAG, "resetWebView()");
        if (m_webView != null) {
            // Any load in progress is stopped whether or not the device is online.
            m_webView.stopLoading();
            
            if (TorrinoNetSettings.canAccessInternet(getActivity())) {                
                hideErrorMessage();
                
                // CookieManager is process-wide, so this clears cookies for every WebView in the
                // app, not just this one.
                CookieManager.getInstance().removeAllCookie();
                m_webView.clearCache(true);
                m_webView.clearHistory();
                
                Log.d(TAG, "url = " + m_initialUrl);
                // Blanking first drops the old page before initWebView loads m_initialUrl again.
                m_webView.loadUrl("about:blank");
                initWebView();
            }
            else {
                // When offline, the current page is left loaded and, once the fragment is ready,
                // hidden behind the error text.
                showErrorMessage();
            }
        }
    }
    
    @Override
    public void onRefresh() {
        // super.onRefresh is not called, so a refresh here only resets the WebView.
        resetWebView();
    }

    @Override
    protected void onReload() {
        hideLoading(this, LOADER_PAGE_LOADING);
    }
    
    @Override
    protected boolean loadFromCache() {
        return true;
    }
    
    public void hideErrorMessage() {
        // Both error toggles do nothing until isReady() is true and the views are bound, and both
        // also hide the page-loading indicator.
        if (isReady()) {
            if (m_webView != null && m_errorTextView != null) {
                m_webView.setVisibility(View.VISIBLE);
                m_errorTextView.setVisibility(View.INVISIBLE);

                hidePageLoading();
            }
        }
    }


    public void showErrorMessage() {
        if (isReady()) {
            if (m_webView != null && m_errorTextView != null) {
                m_webView.setVisibility(View.INVISIBLE);
                m_errorTextView.setVisibility(View.VISIBLE);

                hidePageLoading();
            }
        }
    }
    
    //These are only for the page load loading assets
    public void showPageLoading() {
        // Registers the page load with the base loading state as well as showing the overlay. The
        // null check covers calls made after the views are unbound.
        super.showLoading(this, LOADER_PAGE_LOADING);
        if (m_pageLoadingView != null) {
            m_pageLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hidePageLoading() {
        super.hideLoading(this, LOADER_PAGE_LOADING);
        if (m_pageLoadingView != null) {
            m_pageLoadingView.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setPageStatusListener(PageStatusListener pageStatusListener) {
        m_pageStatusListener = pageStatusListener;
    }

    /**
     * The indicator is shown before the listener is told, and only one listener is kept.
     */
    public void onPageStarted() {
        showPageLoading();

        if (m_pageStatusListener != null) {
            m_pageStatusListener.onPageStarted();
        }

    }

    public void onPageFinished() {
        hidePageLoading();

        if (m_pageStatusListener != null) {
            m_pageStatusListener.onPageFinished();
        }

    }

    /**
     * Callbacks a host sets through setPageStatusListener to follow page loads; onPageStarted and
     * onPageFinished call them after updating the indicator.
     */
    public interface PageStatusListener {
        void onPageStarted();
        void onPageFinished();
    }
}
