/*
 * Shows a web page in a fragment, optionally as a titled dialog. The title, start URL and
 * keep-internal flag arrive as extras written straight into package-visible fields. onCreate turns
 * the flag into a WebViewFragmentClient, which later calls back into showErrorMessage,
 * onPageStarted and onPageFinished. The view binding supplies the web view and the error text.
 * Page state is saved and restored through the instance bundle, and the start URL is loaded with
 * an extra API-key header only on a fresh start. A share menu item sends the start URL to other
 * apps.
 */
package com.valdelor.bungiemobile.experiences.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valdelor.app.fragments.ObservableWebView;
import com.valdelor.app.fragments.UtilityFragment;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.databinding.WebviewFragmentBinding;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends UtilityFragment {
    private static final String TAG = "WebViewFragment";

    TextView                    m_errorTextView;
    ObservableWebView           m_webView;

    /**
     * Package-visible so that the extra injector and the client in this package can write and read
     * them directly.
     */
    String      m_dialogTitle;
    String      m_initialUrl;
    Boolean     m_keepInternal;

    private WebViewClient m_client;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null flag counts as false, which lets the client send any URL other than the initial
        // one to an external viewer.
        m_client = new WebViewFragmentClient(this, Boolean.TRUE.equals(this.m_keepInternal));
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView, by which point m_webView must be bound. The back-forward
        // state saved in onSaveInstanceState is put back here.
        this.m_webView.restoreState(savedInstanceState);

        return result;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Dialog dialog = getDialog();

        if ((this.m_dialogTitle != null) && (dialog != null)) {
            dialog.setTitle(this.m_dialogTitle);
        }

        hideErrorMessage();

        m_webView.setWebViewClient(m_client);
        m_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Only a fresh start, with no saved bundle, loads the initial URL. After recreation, the
        // restored state supplies the page.
        initWebView((savedInstanceState == null));
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final WebviewFragmentBinding binding = WebviewFragmentBinding.inflate(inflater, container, false);

        m_errorTextView = binding.webviewFragmentErrorTextview;
        m_webView = binding.webviewFragmentWebview;

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        m_webView.onPause();

        // flush writes cookies held in memory to persistent storage, so the session survives if
        // the process is killed while paused.
        CookieManager.getInstance().flush();
    }

    @Override
    public void onResume() {
        super.onResume();

        m_webView.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        Logger.d(TAG, "onSaveInstanceState");
        // The web view can still be null if state is saved before any view was created.
        if (m_webView != null) {
            m_webView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    private void initWebView(final boolean loadUrlFromBundle) {
        m_webView.getSettings().setJavaScriptEnabled(true);
        m_webView.getSettings().setBuiltInZoomControls(false);

        if (loadUrlFromBundle) {
            loadUrl(this.m_initialUrl);
        }

        m_webView.requestFocus(View.FOCUS_DOWN);
    }

    private void loadUrl(final String url) {
        final Map<String, String> extraHeaders = new HashMap<String, String>(1);
        // The header goes only with this one request. Links followed later are loaded by the
        // WebView without it.
        extraHeaders.put("X-API-Key", "YOUR_TORRINO_API_KEY");
        m_webView.loadUrl(url, extraHeaders);
    }

    private void hideErrorMessage() {
        // Both this method and showErrorMessage return early when the fragment isn't ready or the
        // views aren't bound. A client callback that arrives after the view is gone then does
        // nothing.
        if (!isReady() || (m_webView == null) || (m_errorTextView == null)) {
            return;
        }

        m_webView.setVisibility(View.VISIBLE);
        m_errorTextView.setVisibility(View.INVISIBLE);

        hidePageLoading();
    }

    void showErrorMessage() {
        if (!isReady() || (m_webView == null) || (m_errorTextView == null)) {
            return;
        }

        // The error text and the page swap by visibility; INVISIBLE keeps each view's space in the
        // layout.
        m_webView.setVisibility(View.INVISIBLE);
        m_errorTextView.setVisibility(View.VISIBLE);

        hidePageLoading();
    }

    void onPageStarted() {
        showPageLoading();
    }

    void onPageFinished() {
        hidePageLoading();
    }

    private void showPageLoading() {
    }
    private void hidePageLoading() {
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Any other menu id goes to the base class; only the share item is handled here.
        if (item.getItemId() != R.id.share_menu_item) {
            return super.onOptionsItemSelected(item);
        }

        sendShare();
        return true;
    }

    private void sendShare() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Shares the starting URL, not the page currently shown.
        shareIntent.putExtra(Intent.EXTRA_TEXT, m_initialUrl);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }
}
