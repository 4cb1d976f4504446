/*
 * Copies the app's networking cookies into the shared WebView cookie manager when the client is
 * made, then routes navigation and page events to the owning fragment. A link to any URL other
 * than the fragment's initial URL is handed to an external viewer instead of loading in place.
 * Page start, page finish and error callbacks first run the platform's default handling, then
 * notify the fragment.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.TorrinoCookieStore;

import java.net.HttpCookie;

/**
 * The web view client of a {@link TorrinoWebViewFragment}: the web view gets the app's sign-in
 * cookies, links to other pages than the fragment's open in the browser, and the fragment hears
 * of page loads and errors.
 */
public class WebViewFragmentClient extends WebViewClient {
    private final TorrinoWebViewFragment m_fragment;

    public WebViewFragmentClient(TorrinoWebViewFragment fragment) {
        m_fragment = fragment;

        // The cookie manager is process-wide, so cookies set here reach every web view. Each
        // copied cookie keeps only its name and value, keyed by its domain, and cookies with no
        // domain are skipped.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        TorrinoCookieStore cookieStore = BnetApp.networking().getCookieStore();
        if (cookieStore != null) {
            for (HttpCookie cookie : cookieStore.getCookies()) {
                if (cookie.getDomain() != null) {
                    cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue());
                }
            }
        }
    }

    static void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the link stays unopened.
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String initialUrl = m_fragment.m_initialUrl;
        // With no initial URL, or once the fragment is no longer added to its activity, every load
        // stays in the web view. Returning true tells the web view not to load the URL itself.
        if (initialUrl != null && !initialUrl.equals(url) && m_fragment.isAdded()) {
            openInBrowser(m_fragment.getActivity(), url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        m_fragment.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        m_fragment.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        m_fragment.showErrorMessage();
    }
}
