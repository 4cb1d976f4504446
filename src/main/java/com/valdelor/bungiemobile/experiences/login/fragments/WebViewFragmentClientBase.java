/*
 * Gives the WebView clients that extend it one SSL rule: a certificate error cancels the load
 * instead of proceeding.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class WebViewFragmentClientBase extends WebViewClient {
   /**
    * Handle SSL errors by cancelling the load.
    */
   @Override
   @SuppressLint("NewApi")
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // The page is left unloaded, and no prompt is shown here.
      handler.cancel();
   }
}
