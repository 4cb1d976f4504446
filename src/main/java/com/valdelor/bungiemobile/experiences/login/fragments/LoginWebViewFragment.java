/*
 * Shows the sign-in page in a WebView, either as a dialog or embedded, and hands page events to
 * LoginWebViewFragmentClient. newInstance puts the credential type into the arguments, from which
 * m_credentialType is filled. onCreate installs the client, and initWebView then enables
 * JavaScript and POSTs device and app identifiers to the sign-in URL for that credential type.
 * resetWebView reloads from scratch when the device has network access and otherwise shows the
 * error message.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.misc.CookieSyncManagerWrapper;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class LoginWebViewFragment extends DeprecatedWebViewFragment {

   private static final String TAG = LoginWebViewFragment.class.getSimpleName();

   /**
    * Stays null until the arguments are injected. initWebView passes it to
    * AppSettings.getSignInUrl and the client logs its name() after sign-in, so it must be set
    * before either runs.
    */
   BnetTorrinoCredentialType m_credentialType = null;

   /**
    * Use this factory method to create a new instance of
    * this fragment using the provided parameters.
    *
    * @return A new instance of fragment LoginWebViewFragment.
    */
   public static LoginWebViewFragment newInstance(BnetTorrinoCredentialType credentialType) {
      Bundle args = new Bundle();
      // Uses the same key the injector reads. The enum is stored as a Serializable argument, so
      // the same value is available again when the fragment is recreated from its arguments.
      args.putSerializable("CREDENTIAL_TYPE", credentialType);

      LoginWebViewFragment fragment = new LoginWebViewFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      final Dialog dialog = super.onCreateDialog(savedInstanceState);
      dialog.setTitle(R.string.LOGIN_title);
      return dialog;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      setActionBarTitle();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);

      // The client holds this fragment to reach its activity, web view and credential type, so one
      // client is built per fragment instance.
      m_client = new LoginWebViewFragmentClient(this);
   }

   @Override
   @SuppressLint("SetJavaScriptEnabled")
   protected void initWebView(boolean loadPage)
   {
      FragmentActivity activity = getActivity();

      // Runs on every call, including reloads started by resetWebView, before the sign-in request
      // is built.
      CookieSyncManagerWrapper.clearCookies(activity);

      m_webView.getSettings().setJavaScriptEnabled(true);
      m_webView.getSettings().setBuiltInZoomControls(false);
      m_webView.setWebChromeClient(new WebChromeClient());

      String url = AppSettings.getSignInUrl(activity, m_credentialType);
      String postData = null;
      // If encoding fails, the device name stays empty and the POST body is still built. A name
      // with spaces is form-encoded, e.g. "My Phone" becomes "My+Phone".
      String deviceName = "";
      try {
         deviceName = URLEncoder.encode(Utilities.getDeviceName(), "UTF-8");
      } catch (UnsupportedEncodingException e) {
         TorrinoLog.exception(e);
      }
      // The unique ID is followed directly by the device type's enum ordinal with no separator, so
      // an ID "abc" with ordinal 1 gives bungiemobiletkr=abc1. Only the device name is
      // URL-encoded.
      postData = "bungiemobiletkr=" + AppSettings.getUniqueID(activity) + Utilities.getDeviceType().ordinal() + "&bungiemobileapptype=" + AppSettings.getAppType() + "&bungiemobiledevicename=" + deviceName;
      Logger.d(TAG, "url = " + url);
      Logger.d(TAG, "POST = " + postData);
      // postUrl takes raw bytes, so the form body is encoded as UTF-8 here.
      byte[] postDataArr = postData.getBytes(Charset.forName("UTF-8"));

      // When loadPage is false the WebView is still configured and focused, but nothing is
      // requested.
      if (loadPage) {
         m_webView.postUrl(url, postDataArr);
      }
      m_webView.requestFocus(View.FOCUS_DOWN);
   }

   @Override
   protected void resetWebView() {
      Logger.d(TAG, "resetWebView()");

      // Without network the cache and history are kept and only the error message is shown, so a
      // later reset can try again.
      if (TorrinoNetSettings.canAccessInternet(this.getActivity())) {
         m_webView.clearCache(true);
         m_webView.clearHistory();

         hideErrorMessage();

         // Init the webview again.
         initWebView(true);
      }
      else
      {
         showErrorMessage();
      }
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);

      addMenuItems(menu);
   }

   private void addMenuItems(Menu menu) {
      this.getActivity();

      // Nothing to do
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }

   @Override
   protected boolean provideShareAction() {
      // The sign-in screen offers no share action.
      return false;
   }
}
