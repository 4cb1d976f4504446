/*
 * Watches the sign-in WebView to decide when sign-in has succeeded or failed. onLoadResource
 * records the host of every loaded resource. onPageFinished copies the WebView cookies for those
 * hosts into the app's TorrinoCookieStore and, once GlobalConnectionManager reports an
 * authenticated session, blanks the page and runs signInComplete. shouldOverrideUrlLoading
 * upgrades http navigations to https and turns an /User/AuthError/ path into a login failure,
 * while HTTP auth challenges go to a production handler or to LoginWebViewAuthHandler.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.BuildTargetConfig;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragmentClient;
import com.valdelor.bungiemobile.experiences.login.LoginUtilities;
import com.valdelor.bungiemobile.experiences.login.LoginWebViewAuthHandler;
import com.valdelor.bungienet.platform.TorrinoCookieStore;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LoginWebViewFragmentClient extends DeprecatedWebViewFragmentClient {

   private static final String TAG = LoginWebViewFragmentClient.class.getSimpleName();

   private final LoginWebViewFragment m_loginFragment;
   private final LoginWebViewAuthHandler m_loginWebViewAuthHandler;
   /**
    * Holds the hosts seen in resource loads. Because it is a set, each host is scanned once per
    * page finish however many resources came from it. Entries are only ever added, so hosts
    * accumulate for the client's lifetime.
    */
   private final Set m_cookieDomains = new HashSet();
   private final CookieManager m_cookieManager = CookieManager.getInstance();

   public LoginWebViewFragmentClient(LoginWebViewFragment fragment) {
      super(fragment);

      // Enables cookies on the process-wide CookieManager so the sign-in pages can set the cookies
      // that addCookies later reads.
      m_cookieManager.setAcceptCookie(true);

      m_loginFragment = fragment;
      m_loginWebViewAuthHandler = new LoginWebViewAuthHandler();
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Logger.d(TAG, "OnPageFinished: " + url);

      FragmentActivity activity = m_loginFragment.getActivity();
      // The activity is used for cookie copying and completion only while the fragment is
      // attached. Otherwise the base class handles the event.
      if ((m_loginFragment.isAdded()==true) && (activity!=null)) {
         addCookies(activity);

         // Skips the about:blank load that clearWebView starts, so a completed sign-in does not
         // run signInComplete a second time when that blank page finishes.
         if (url.equals("about:blank") == false) {
            if (GlobalConnectionManager.isAuthenticated()) {
               clearWebView();
               signInComplete();
            }
            else {
               super.onPageFinished(view, url);
            }
         }
      }
      else {
         super.onPageFinished(view, url);
      }
   }

   private void clearWebView () {
      WebView webView = m_loginFragment.getWebView();
      // With no web view left there is nothing to stop or blank.
      if (webView!=null) {
         webView.stopLoading();

         webView.loadUrl("about:blank");
      }
   }

   @Override
   public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      // Production builds delegate to WebViewFragmentClientProduction. Other builds prompt through
      // LoginWebViewAuthHandler, which needs the activity, so the request is not passed on when
      // the fragment is detached.
      if (BuildTargetConfig.isProductionEnvironment(view.getContext())) {
         WebViewFragmentClientProduction.onReceivedHttpAuthRequest(view, handler, host, realm);
      }
      else {
         FragmentActivity activity = m_loginFragment.getActivity();
         if (activity != null) {
            m_loginWebViewAuthHandler.handleHttpAuthRequest(view, handler, host, realm, activity);
         }
      }
   }

   private void addCookieDomain(String url) {
      if (url!=null) {
         try {
            URI uri = new URI(url);

            String domain = uri.getHost();
            m_cookieDomains.add(domain);
         } catch (URISyntaxException e) {
            TorrinoLog.exception(e);
         }
      }
   }

   private void addCookies(Context context) {
      TorrinoCookieStore cookieStore = BnetApp.get(context).networking().getCookieStore();

      Iterator iter = m_cookieDomains.iterator();
      while (iter.hasNext()) {
         URI uri = null;

         String domain = (String)iter.next();
         try {
            // Cookies are always read and stored under an https root URL, whatever scheme the
            // resource used.
            uri = new URI("https://" + domain + "/");
         } catch (URISyntaxException e) {
            TorrinoLog.exception(e);
         }

         if (uri!=null) {
            String cookieString = m_cookieManager.getCookie(uri.toString());

            if (cookieString!=null) {
               boolean hasSignIn = false;
               boolean hasAccessToken = false;

               // getCookie returns one "name=value; name=value" string, so each piece is parsed on
               // its own. HttpCookie.parse returns a list, which the inner loop walks.
               String[] cookies = cookieString.split(";");

               List<HttpCookie> allCookies = new ArrayList<>();

               for (String item : cookies) {
                  List<HttpCookie> httpCookies = HttpCookie.parse(item);

                  for (HttpCookie cookie : httpCookies) {
                     if ("bunglesignin".equals(cookie.getName())) {
                        if (!cookie.hasExpired()) {
                           hasSignIn = true;
                        }
                     }
                     else if ("bungleatk".equals(cookie.getName())) {
                        if (!cookie.hasExpired()) {
                           hasAccessToken = true;
                        }
                     }
                  }

                  // Every parsed cookie is collected, not just the two marker cookies, so the
                  // whole set for the host is copied when the check passes.
                  allCookies.addAll(httpCookies);
               }

               if ((hasSignIn == true) && (hasAccessToken == true)) { // Only add cookies with both a sign-in and an access token cookie.
                  for (HttpCookie cookie : allCookies) {
                     cookieStore.add(uri, cookie);
                  }
               }
            }
         }
      }

      cookieStore.saveCookies(context);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean shouldOverride = false;
      Uri uri = Uri.parse(url);
      if ((uri != null) && (m_webViewFragment != null) && (m_webViewFragment.getWebView() != null)) {

         if ((uri.getScheme() != null) && (uri.getScheme().equals("http"))) {
            url = url.replaceFirst("http", "https");
            m_webViewFragment.getWebView().loadUrl(url);
            shouldOverride = true;
         }

         String path = uri.getEncodedPath();
         // Any path containing /User/AuthError/ ends the attempt, and the last path segment
         // becomes the error code. For example /User/AuthError/42 gives "42", and a path with no
         // segments gives "".
         if ((path!=null) && (path.contains("/User/AuthError/"))) {
            clearWebView();

            List<String> list = uri.getPathSegments();
            String errorCode = "";
            if ((list!=null) && (list.size()>0)) {
               errorCode = list.get(list.size() - 1);
            }

            if (m_loginFragment.getShowsDialog() == true)
            {
               // dismissAllowingStateLoss does not throw if the fragment's state was already
               // saved.
               m_loginFragment.dismissAllowingStateLoss();
            }

            LoginUtilities.onLoginFailure(errorCode, view.getContext());
            shouldOverride = true;
         }
      }

      return shouldOverride;
   }

   @Override @SuppressLint("NewApi")
   public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);

      // Every resource load records its host, so cookies set by hosts used only for subresources
      // are also copied when the page finishes.
      addCookieDomain(url);
   }

   /**
    * Clears the app data cache, then logs Login and SignInSuccess with the credential type's name
    * as the Method parameter, then reports success through LoginUtilities. It needs an attached
    * activity, which onPageFinished checks before calling.
    */
   private void signInComplete() {
      FragmentActivity activity = m_loginFragment.getActivity();

      BnetApp.get(activity).dataCache().clearCache(activity);

      Pair<AnalyticsParameter, String> param = new Pair<AnalyticsParameter, String>(AnalyticsParameter.Method, m_loginFragment.m_credentialType.name());
      BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.Login, param);
      BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.SignInSuccess, param);

      LoginUtilities.onLoginSuccess(activity);
   }
}
