/*
 * Shows one URL in a web view inside a fragment, with a share menu item and an error text that
 * replaces the page when loading fails or there is no connection. newInstance stores the URL and
 * keep-internal flag under keys that the extra injector copies into m_initialUrl and
 * m_keepInternal. onCreate builds the client, which calls back into onPageStarted, onPageFinished
 * and showErrorMessage. The view comes from a binding, web view history is saved to and restored
 * from the Bundle, and the initial URL loads only when there is no saved state.
 */
package com.valdelor.bungiemobile.common.base.fragments.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valdelor.app.fragments.ObservableWebView;
import com.valdelor.app.misc.CookieSyncManagerWrapper;
import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.databinding.WebviewFragmentBinding;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.core.utilities.OsUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class DeprecatedWebViewFragment extends TorrinoMobileFragment<RxDefaultAutoModel> {
    private static final String TAG = DeprecatedWebViewFragment.class.getSimpleName();

    /**
     * Creates a new instances with the specified initial URL to load.
     */
    public static DeprecatedWebViewFragment newInstance(String initialUrl, boolean keepInternal) {
        // No "Title" argument is set here, so m_dialogTitle stays null for fragments made this
        // way.
        Bundle arguments = new Bundle();
        arguments.putString("InitialUrl", initialUrl);
        arguments.putBoolean("KeepInternal", keepInternal);
        DeprecatedWebViewFragment fragment = new DeprecatedWebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void registerLoaders(Context context) { }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    /**
     * Filled from the Title, InitialUrl and KeepInternal extras; m_keepInternal may be null when
     * that extra is absent.
     */
    String m_dialogTitle;
    String m_initialUrl;
    Boolean m_keepInternal;

    /**
     * The web view inflated from the binding
     */
    protected ObservableWebView m_webView;

    TextView m_errorTextView;

    protected WebViewClient m_client;

    /**
     * Navigates back in the web view history if possible.
     */
    boolean goBack() {
        // Returns false when there is no history, which lets WebviewActivity fall back to the
        // default back handling.
        if (m_webView.canGoBack()) {
            m_webView.goBack();
            return true;
        }
        return false;
    }

    public WebView getWebView() {
        return this.m_webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.TRUE.equals treats a null flag as false. The client's constructor also copies
        // the app's cookies into the CookieManager at this point.
        m_client = new DeprecatedWebViewFragmentClient(this, Boolean.TRUE.equals(m_keepInternal));
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        // m_webView must already be assigned by getViewFromBinding when this line runs, or the
        // call dereferences null.
        m_webView.restoreState(savedInstanceState);
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is applied only when there is both a title and a dialog to show it in.
        if (m_dialogTitle != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setTitle(m_dialogTitle);
            }
        }

        // The setting defaults to true, so software rendering is used only when the setting is
        // stored as false.
        if (getActivity() != null && !UserData.getSettings(getActivity()).getBoolean("HardwareAcceleratedWebviews", true)) {
            m_webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        CookieSyncManagerWrapper.init(m_webView.getContext());

        // Make sure we start with the error message hidden
        hideErrorMessage();

        // The client is attached before initWebView so that the first load already goes through
        // its URL filter and page callbacks.
        m_webView.setWebViewClient(m_client);
        m_webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Only load the URL if we are not recycling a saved state bundle
        initWebView(savedInstanceState == null);
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        WebviewFragmentBinding binding = WebviewFragmentBinding.inflate(inflater, container, false);
        // Both views are kept from the binding; the visibility helpers below check them for null
        // before use.
        this.m_errorTextView = binding.webviewFragmentErrorTextview;
        this.m_webView = binding.webviewFragmentWebview;
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        m_webView.onPause();
        if (!OsUtils.has21Lollipop()) {
            // Below API 21 the cookie sync manager is needed, so stop it while paused
            CookieSyncManagerWrapper.stopSync();
        } else {
            // On API 21 and above, flush writes the in-memory cookies to persistent storage before
            // the app is paused.
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        m_webView.onResume();

        if (!OsUtils.has21Lollipop()) {
            // Below API 21 the cookie sync manager is needed, so restart it when resumed
            CookieSyncManagerWrapper.startSync();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.d(TAG, "onSaveInstanceState");

        // The web view can still be null if state is saved before the view was created.
        if (m_webView != null) {
            m_webView.saveState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Sets up the web view
     */
    protected void initWebView(boolean setup) {
        // JavaScript is enabled on every call, including when a restored state skips the load.
        m_webView.getSettings().setJavaScriptEnabled(true);
        m_webView.getSettings().setBuiltInZoomControls(false);
        if (setup) {
            loadUrl(m_initialUrl);
        }
        m_webView.requestFocus(View.FOCUS_DOWN);
    }

    private void loadUrl(String initialUrl) {
        final Map<String, String> extraHeaders = new HashMap<>(1);
        // Every load made through this method sends the X-API-Key header with that request; the
        // map is sized for this single entry.
        extraHeaders.put("X-API-Key", "YOUR_API_KEY");
        m_webView.loadUrl(initialUrl, extraHeaders);
    }

    /**
     * Clears the web view completely, including the cache & history.
     * Useful for starting a clean web session.
     */
    protected void resetWebView() {
        Logger.d(TAG, "resetWebView()");

        if (m_webView != null) {
            // Any load in progress is stopped first, whether or not the connection check below
            // passes.
            m_webView.stopLoading();

            // We need to make sure we have a network connection before we try and load a web view
            if (TorrinoNetSettings.canAccessInternet(getActivity())) {
                hideErrorMessage();

                CookieSyncManagerWrapper.clearCookies(getActivity());

                m_webView.clearCache(true);
                m_webView.clearHistory();

                Logger.d(TAG, "url = " + m_initialUrl);

                // The page is blanked before the history is reloaded, and initWebView(true) then
                // loads m_initialUrl again.
                loadUrl("about:blank");
                initWebView(true);
            } else {
                // When offline, only the error text is shown and the stopped page stays hidden.
                showErrorMessage();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetWebView();

        // resetWebView has already queued the loads; onReload only clears the loading indicator.
        onReload();
    }

    protected boolean provideShareAction() {
        return true;
    }

    private void onReload() {
        hidePageLoading();
    }

    /**
     * Hides the error message and displays the web view.
     */
    protected void hideErrorMessage() {
        // Does nothing until the fragment reports ready and both views are bound. INVISIBLE,
        // unlike GONE, keeps the web view's layout space.
        if (isReady() && m_webView != null && m_errorTextView != null) {
            m_webView.setVisibility(View.VISIBLE);
            m_errorTextView.setVisibility(View.INVISIBLE);
            hidePageLoading();
        }
    }

    /**
     * Hides the web view and displays the error message
     */
    protected void showErrorMessage() {
        if (isReady() && m_webView != null && m_errorTextView != null) {
            m_webView.setVisibility(View.INVISIBLE);
            m_errorTextView.setVisibility(View.VISIBLE);
            hidePageLoading();
        }
    }

    // Interface methods

    void onPageStarted() {
        // Called by the client's onPageStarted; paired with onPageFinished below.
        showPageLoading();
    }

    void onPageFinished() {
        hidePageLoading();
    }

    // Local methods

    private void hidePageLoading() {
    }

    private void showPageLoading() {
    }

    private void sendShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the initial URL, not whichever page the web view is currently showing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_TEXT, m_initialUrl);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Subclasses can override provideShareAction to return false and leave the share item out
        // of the menu.
        if (provideShareAction()) {
            inflater.inflate(R.menu.share_item, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the share item is handled here; every other item goes to the superclass.
            case R.id.share_menu_item: {
                sendShare();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
