/*
 * Web view client for DeprecatedWebViewFragment that forwards page start, page finish and error
 * events to the fragment and decides which URLs load inside the web view. Its constructor enables
 * cookie acceptance and copies the app's networking cookies into the CookieManager, so the
 * fragment's context has to be available when it is built. HTTP auth requests are handed to a
 * shared static handler.
 */
package com.valdelor.bungiemobile.common.base.fragments.webview;

import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.login.fragments.WebViewFragmentClientBase;
import com.valdelor.bungiemobile.experiences.login.fragments.WebViewFragmentClientProduction;
import com.valdelor.bungiemobile.utilities.WebviewUtilities;

import java.net.HttpCookie;
import java.util.List;

public class DeprecatedWebViewFragmentClient extends WebViewFragmentClientBase {
    private static final String TAG = DeprecatedWebViewFragmentClient.class.getSimpleName();

    protected DeprecatedWebViewFragment m_webViewFragment;

    private final boolean m_keepInternal;

    public DeprecatedWebViewFragmentClient(DeprecatedWebViewFragment webViewFragment) {
        this(webViewFragment, false);
    }

    DeprecatedWebViewFragmentClient(DeprecatedWebViewFragment webViewFragment, boolean keepInternal) {
        m_webViewFragment = webViewFragment;
        m_keepInternal = keepInternal;

        CookieManager.getInstance().setAcceptCookie(true);

        // Copy the app's networking cookies into the web view
        for(HttpCookie cookie : (List<HttpCookie>) BnetApp.get(m_webViewFragment.getContext()).networking()
                .getCookieStore().getCookies()) {
            // Cookies without a domain are skipped. Only name=value is copied, so path, expiry and
            // flags are dropped.
            if (cookie.getDomain() != null) {
                CookieManager.getInstance().setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue());
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Unless links are kept internal, any page other than the initial one opens externally
        if (!m_keepInternal) {
            String initialUrl = m_webViewFragment.m_initialUrl;
            // If the initial URL is A, a load of A stays in the web view while any other URL B
            // opens externally and returns true. A null initial URL keeps every load internal.
            if (initialUrl != null && !initialUrl.equals(url)) {
                WebviewUtilities.launchExternalWebView(m_webViewFragment.getActivity(), url);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d(TAG, "onReceivedError: code = " + errorCode + ", " + description);

        super.onReceivedError(view, errorCode, description, failingUrl);

        // Every reported error hides the page and shows the error text; showErrorMessage itself
        // does nothing until the fragment is ready.
        m_webViewFragment.showErrorMessage();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Use the static version of this function so we can share code
        WebViewFragmentClientProduction.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The base client handles the event first, then the fragment shows its loading state.
        m_webViewFragment.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        m_webViewFragment.onPageFinished();
    }
}
