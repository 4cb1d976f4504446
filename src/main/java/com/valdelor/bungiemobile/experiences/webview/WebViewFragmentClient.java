package com.valdelor.bungiemobile.experiences.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.login.fragments.WebViewFragmentClientBase;
import com.valdelor.bungiemobile.utilities.WebviewUtilities;

public class WebViewFragmentClient extends WebViewFragmentClientBase {

    private static final String TAG = "WebViewFragmentClient";

    /// The WebViewFragment that hosts this client
    private WebViewFragment m_webViewFragment;
    /// True if we want to keep all urls / links internal
    private final boolean m_keepInternal;

    WebViewFragmentClient(WebViewFragment webViewFragment, boolean keepInternal) {
        m_webViewFragment = webViewFragment;
        m_keepInternal = keepInternal;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (m_keepInternal == false && m_webViewFragment.m_initialUrl != null) {
            // Is this view or external?
            // Our "initialUrl" is the root of the project, if the new url doesn't match,
            // it is opened externally
            if (m_webViewFragment.m_initialUrl.equals(url) == false) {
                WebviewUtilities.launchExternalWebView(
                    m_webViewFragment.getActivity(),
                    url
                );
                return true;
            }
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d(TAG, "onReceivedError: code = " + errorCode + ", " + description);
        super.onReceivedError(view, errorCode, description, failingUrl);

        m_webViewFragment.showErrorMessage();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        super.onPageStarted(view, url, icon);
        m_webViewFragment.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        m_webViewFragment.onPageFinished();
    }
}
