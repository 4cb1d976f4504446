/*
 * Web view client for the sign-in fragment. After every finished page it reads the cookies for the
 * endpoint base URL, and when both the auth and user-ID cookies are present it signs the user in
 * and pops the fragment. URL loading sends sign-out links to a view reset, loads the two listed
 * domains in this view, and returns false for any other URL so the WebView handles it itself.
 */
package com.valdelor.bungiemobile.fragments;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.valdelor.bungiemobile.AppSettings;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.UserData;

public class LoginWebViewFragmentClient extends WebViewFragmentClient {
    private LoginWebViewFragment loginFragment;
    private CookieManager cookieManager;

    private static final String TAG = "TorrinoLoginWebViewFragmentClient";

    public LoginWebViewFragmentClient( LoginWebViewFragment newLoginFragment ) {
        super( newLoginFragment );
        this.loginFragment = newLoginFragment;
        this.cookieManager = CookieManager.getInstance();
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        TorrinoLog.debug(TAG, "OnPageFinished: " + url);

        String cookies = this.cookieManager.getCookie(AppSettings.getInstance().getEndpointBaseUrl());

        if (cookies != null) {
            // Splits on runs of semicolons and spaces, e.g. "a=1; native_mobile_uid=42" gives
            // "a=1" and "native_mobile_uid=42".
            String[] cookiesArray = cookies.split("[; ]+");
            int i, nCookies = cookiesArray.length;
            String[] currentCookie;
            String userApiKey = null;
            String userId = null;

            for (i = 0; i < nCookies; i++) {
                // A limit of 2 keeps any '=' inside the value, e.g. "k=ab=c" gives "k" and "ab=c".
                currentCookie = cookiesArray[i].split("[=]", 2);
                TorrinoLog.debug(TAG, "currentCookie= " + currentCookie[0]);
                if (currentCookie[0].contains("native_mobile_auth")) {
                    userApiKey = currentCookie[1];
                } else if (currentCookie[0].contains("native_mobile_uid")) {
                    userId = currentCookie[1];
                }
            }

            // Both cookies are required; either one alone leaves the user signed out and the page
            // open.
            if (userApiKey != null && userId != null) {
                TorrinoLog.debug(TAG, "found userApiKey and userId");
                UserData.getInstance().signIn(userId, userApiKey);
                loginFragment.popFragment();
            }
        }
        
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        TorrinoLog.debug(TAG, "shouldOverrideUrlLoading: " + url);
	boolean override;

        // Sign-out resets the view; torrino.net and live.com pages are loaded in this view.
        override = false;
        // Checked first, so a sign-out link on a listed domain resets the view instead of being
        // loaded.
        if (url.contains("?signout=true")) {
            this.loginFragment.resetWebView();
            override = true;
        }
        else if (url.contains(".torrino.net/") || url.contains(".live.com/")) {
            view.loadUrl(url);
            override = true;
        }
    	return (override);
    }
}
