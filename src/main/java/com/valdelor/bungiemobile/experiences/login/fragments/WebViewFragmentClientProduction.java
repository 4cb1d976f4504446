package com.valdelor.bungiemobile.experiences.login.fragments;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

/**
 * Holds only a static hook and is abstract, so it is never instantiated.
 */
public abstract class WebViewFragmentClientProduction {
    public static void onReceivedHttpAuthRequest (WebView view, HttpAuthHandler handler, String host, String realm) {
        // Production builds do not handle HTTP auth requests
    }
}
