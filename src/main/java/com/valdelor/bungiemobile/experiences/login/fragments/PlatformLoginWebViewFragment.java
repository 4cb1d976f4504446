package com.valdelor.bungiemobile.experiences.login.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoWebViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragmentClient;
import com.valdelor.bungiemobile.experiences.login.listeners.LoginListener;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.TorrinoCookieStore;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * The older sign-in web view that DestinyLoginActivity's layout holds (tag "LoginWebViewFragment"):
 * it loads the site's sign-in page for the platform the activity (its LoginListener) was given,
 * and once the site has set its sign-in cookies it copies them into the app's cookie store, says
 * the user is now signed in and reports success; the site's AuthError page reports failure. Its
 * own name, LoginWebViewFragment, is held in this package by the current app's AndroidX sign-in
 * view, so the older one stands under this name.
 */
public class PlatformLoginWebViewFragment extends TorrinoWebViewFragment {

    private LoginListener m_loginListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof LoginListener) {
            m_loginListener = (LoginListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_client = new SignInClient(this);
    }

    /**
     * Loads the sign-in page of the listener's platform; nothing is loaded until one is picked.
     */
    @Override
    protected void initWebView() {
        BnetTorrinoCredentialType credentialType = m_loginListener != null ? m_loginListener.getCredentialType() : null;
        if (credentialType != null) {
            m_webView.getSettings().setJavaScriptEnabled(true);
            m_webView.loadUrl(AppSettings.getSignInUrl(getActivity(), credentialType));
        }
    }

    public void stopLoading() {
        if (m_webView != null) {
            m_webView.stopLoading();
        }
    }

    private void copySignInCookies(String url) {
        String cookieHeader = CookieManager.getInstance().getCookie(url);
        if (cookieHeader == null) {
            return;
        }
        URI uri = URI.create(url);
        TorrinoCookieStore cookieStore = BnetApp.networking().getCookieStore();
        for (String item : cookieHeader.split(";")) {
            List<HttpCookie> cookies = HttpCookie.parse(item.trim());
            for (HttpCookie cookie : cookies) {
                cookie.setDomain(uri.getHost());
                cookie.setPath("/");
                cookieStore.add(uri, cookie);
            }
        }
        cookieStore.saveCookies(getActivity());
    }

    private class SignInClient extends WebViewFragmentClient {
        SignInClient(TorrinoWebViewFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String path = Uri.parse(url).getEncodedPath();
            // The site ends a failed sign-in on /User/AuthError/<reason>.
            if (path != null && path.contains("/User/AuthError/")) {
                if (m_loginListener != null) {
                    m_loginListener.onLoginFailure(Uri.parse(url).getLastPathSegment());
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (isAdded() && url != null && url.startsWith("http") && !GlobalConnectionManager.isAuthenticated()) {
                copySignInCookies(url);
                if (GlobalConnectionManager.isAuthenticated()) {
                    view.stopLoading();
                    BusProvider.get().post(new AuthStateChangedEvent(true, false));
                    if (m_loginListener != null) {
                        m_loginListener.onLoginSuccess();
                    }
                }
            }
        }
    }
}
