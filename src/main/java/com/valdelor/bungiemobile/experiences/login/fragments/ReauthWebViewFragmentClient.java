/*
 * Follows the reauth WebView through a round trip from the Torrino.net host to an outside platform
 * and back, and reports success after it returns. shouldOverrideUrlLoading advances two flags by
 * comparing each navigation's host with TorrinoNetSettings.getHost, and can expire the platform's
 * cookies on the first off-host navigation. onPageFinished checks the second flag and notifies the
 * ReauthListener or dismisses the fragment. Meanwhile onLoadResource records hosts, and
 * onPageFinished copies all their WebView cookies into the TorrinoCookieStore.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.misc.CookieSyncManagerWrapper;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragmentClient;
import com.valdelor.bungiemobile.experiences.login.LoginWebViewAuthHandler;
import com.valdelor.bungiemobile.experiences.login.listeners.ReauthListener;
import com.valdelor.bungienet.platform.TorrinoCookieStore;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.core.utilities.OsUtils;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Tracks navigation to detect the end of reauth. The first off-host URL sets m_beenToPlatform. A
 * later Torrino.net host URL sets m_beenToPlatformAndBack, and each page finish after that reports
 * success.
 */
public class ReauthWebViewFragmentClient extends DeprecatedWebViewFragmentClient {

   private static final String TAG = ReauthWebViewFragmentClient.class.getSimpleName();

   private final ReauthWebViewFragment m_reauthWebViewFragment;
   private final LoginWebViewAuthHandler m_loginWebViewAuthHandler;
   /**
    * Fixed at construction. It decides whether clearPlatformCookies runs on the first off-host
    * navigation.
    */
   private final boolean m_clearPlatformCookies;
   /**
    * Holds the hosts seen in resource loads. Entries are only ever added, so every page finish
    * re-copies cookies for all hosts seen so far.
    */
   private final Set m_cookieDomains = new HashSet();
   private final CookieManager m_cookieManager;
   private boolean m_beenToPlatform = false;
   /**
    * Both flags only ever change from false to true, and nothing resets them.
    */
   private boolean m_beenToPlatformAndBack = false;
   /**
    * May be null, in which case onPageFinished dismisses the fragment instead. setReauthListener
    * replaces it when the fragment is attached again.
    */
   private ReauthListener m_reauthListener = null;

   ReauthWebViewFragmentClient(ReauthWebViewFragment reauthWebViewFragment, ReauthListener reauthListener, boolean clearPlatformCookies) {
      super(reauthWebViewFragment);
      m_reauthWebViewFragment = reauthWebViewFragment;
      m_reauthListener = reauthListener;
      m_clearPlatformCookies = clearPlatformCookies;
      m_loginWebViewAuthHandler = new LoginWebViewAuthHandler();
      m_cookieManager = CookieManager.getInstance();
      m_cookieManager.setAcceptCookie(true);
   }

   void setReauthListener(ReauthListener listener) {
      m_reauthListener = listener;
   }

   @Override
   public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      // Unlike the login client there is no production branch. Every challenge goes to
      // LoginWebViewAuthHandler when an activity is available.
      FragmentActivity activity = m_reauthWebViewFragment.getActivity();
      if (activity != null) {
         m_loginWebViewAuthHandler.handleHttpAuthRequest(view, handler, host, realm, activity);
      }
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean shouldOverride = false;
      Uri uri = Uri.parse(url);
      String host = uri.getHost();
      String torrinoNetHost = TorrinoNetSettings.getHost(view.getContext());
      // Hosts are compared case-insensitively. For example, a navigation to the platform host sets
      // m_beenToPlatform, and a later one to the Torrino.net host sets m_beenToPlatformAndBack. A
      // Torrino.net navigation before any off-host one changes nothing, and URLs with no host are
      // ignored.
      if (host != null)
      {
         if (host.equalsIgnoreCase(torrinoNetHost)) {
            if (m_beenToPlatform) {
               m_beenToPlatformAndBack = true;
            }
         } else {
            // Cookies are cleared only on the first off-host navigation, so cookies set by later
            // platform redirects are kept.
            if (!m_beenToPlatform) {
               m_beenToPlatform = true;
               if (m_clearPlatformCookies) {
                  clearPlatformCookies(uri);
               }
            }
         }
      }

      String path = uri.getEncodedPath();
      // The page is blanked and the navigation cancelled, but unlike the login client no failure
      // is reported and the flags keep their values.
      if ((path != null) && (path.contains("/User/AuthError/"))) {
         clearWebView();
         shouldOverride = true;
      }
      return shouldOverride;
   }

   /**
    * Expires every cookie the WebView holds for the URL by rewriting each name, on the URL's host,
    * with an empty value and an Expires attribute. For "sid=abc; lang=en" both sid and lang are
    * rewritten. Only the text before the first '=' is used as the name. The changes are then
    * flushed on Lollipop and later, or synced through CookieSyncManagerWrapper on older versions.
    */
   private void clearPlatformCookies(Uri uri) {
      final String uriStr = uri.toString();
      final String cookieStr = m_cookieManager.getCookie(uriStr);
      // A null or empty cookie string means nothing is rewritten or flushed.
      if (!StringUtils.isEmpty(cookieStr)) {
         final String[] cookieValues = cookieStr.split(";");
         final String domain = uri.getHost();
         for (String cookieValue : cookieValues) {
            final String[] cookieKV = cookieValue.split("=");
            final String key = cookieKV[0].trim();
            m_cookieManager.setCookie(domain, key + "=; Expires=Wed, 31 Dec 2025 23:59:59 GMT");
         }
         if (OsUtils.has21Lollipop()) {
            CookieManager.getInstance().flush();
         } else if (!OsUtils.has21Lollipop()) {
            CookieSyncManagerWrapper.sync();
         } else {
            CookieManager.getInstance().flush();
         }
      }
   }

   private void clearWebView () {
      WebView webView = m_reauthWebViewFragment.getWebView();
      if (webView!=null) {
         webView.stopLoading();

         webView.loadUrl("about:blank");
      }
   }

   @Override
   public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);

      // Records the host of every resource so addCookies also copies cookies from hosts used only
      // for subresources.
      addCookieDomain(url);
   }

   /**
    * Keeps only the URL's host, and duplicates collapse in the set. A malformed URL is logged and
    * skipped.
    */
   private void addCookieDomain(String url) {
      if (url != null) {
         try {
            URI uri = new URI(url);

            String domain = uri.getHost();
            m_cookieDomains.add(domain);
         } catch (URISyntaxException e) {
            TorrinoLog.exception(e);
         }
      }
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Logger.d(TAG, "OnPageFinished: " + url);

      FragmentActivity activity = m_reauthWebViewFragment.getActivity();
      // Only an attached fragment with an activity can report success. Otherwise the base class
      // handles the page.
      if ((m_reauthWebViewFragment.isAdded()==true) && (activity!=null)) {
         addCookies(activity);

         // The flag stays set, so every later page finish while attached reports success again.
         if (m_beenToPlatformAndBack) {

            if (m_reauthListener != null) {
               m_reauthListener.onReauthSuccess();
            } else {
               // No listener to notify, so just dismiss the fragment.
               m_reauthWebViewFragment.dismissAllowingStateLoss();
            }
         }
         else {
            super.onPageFinished(view, url);
         }
      }
      else {
         super.onPageFinished(view, url);
      }
   }

   private void addCookies(Context context) {
      TorrinoCookieStore cookieStore = BnetApp.get(context).networking().getCookieStore();

      Iterator iter = m_cookieDomains.iterator();
      while (iter.hasNext()) {
         URI uri = null;

         String domain = (String)iter.next();
         try {
            uri = new URI("https://" + domain + "/");
         } catch (URISyntaxException e) {
            TorrinoLog.exception(e);
         }

         if (uri!=null) {
            String cookieString = m_cookieManager.getCookie(uri.toString());

            if (cookieString!=null) {
               // Each host yields one "name=value; ..." string, which is split and parsed piece by
               // piece.
               String[] cookies = cookieString.split(";");
               for (String item : cookies) {
                  List<HttpCookie> httpCookies = HttpCookie.parse(item);
                  for (HttpCookie cookie : httpCookies) {
                     cookieStore.add(uri, cookie);
                  }
               }
            }
         }
      }

      cookieStore.saveCookies(context);
   }
}
