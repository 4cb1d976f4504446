/*
 * Shows a re-authentication page in a WebView and reports the outcome through
 * ReauthWebViewFragmentClient. newInstance stores the credential type and whether platform cookies
 * should be cleared. onCreate builds the client with those values, using the activity as
 * ReauthListener when it implements that interface. initWebView loads the reauth URL for the
 * credential type with a GET, and onDetach reports RESULT_CANCELED to any target fragment.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment;
import com.valdelor.bungiemobile.experiences.login.listeners.ReauthListener;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

/**
 * Reauthentication dialog that loads the reauth URL with GET. ReauthWebViewFragmentClient detects
 * the return to the Torrino.net host and reports success.
 */
public class ReauthWebViewFragment extends DeprecatedWebViewFragment {

   /**
    * Optional. While it is null, initWebView configures nothing and no page loads.
    */
   BnetTorrinoCredentialType m_credentialType = null;
   /**
    * Read in onCreate and copied into the client's final field, so the value it has at onCreate is
    * the one the client keeps.
    */
   boolean m_clearPlatformCookies = false;
   /**
    * Kept apart from the inherited m_client so onAttach can update the listener without a cast.
    */
   private ReauthWebViewFragmentClient m_reauthClient;

   /**
    * Use this factory method to create a new instance of
    * this fragment using the provided parameters.
    *
    * @return A new instance of fragment ReauthWebViewFragment.
    */
   public static ReauthWebViewFragment newInstance(BnetTorrinoCredentialType credentialType, boolean clearPlatformCookies) {
      Bundle args = new Bundle();
      args.putSerializable("CREDENTIAL_TYPE", credentialType);
      args.putBoolean("CLEAR_PLATFORM_COOKIES", clearPlatformCookies);

      ReauthWebViewFragment fragment = new ReauthWebViewFragment();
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

      FragmentActivity activity = this.getActivity();

      // onAttach runs before onCreate, so on the first attach m_reauthClient is still null and the
      // listener comes from onCreate instead. This branch only updates a client that already
      // exists when the instance is attached again.
      ReauthListener reauthListener = (activity instanceof ReauthListener ? (ReauthListener)activity : null);
      if ((m_reauthClient!=null) && (reauthListener!=null)) {
         m_reauthClient.setReauthListener(reauthListener);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);
      FragmentActivity activity = this.getActivity();

      // An activity that does not implement ReauthListener yields null, and the client then
      // dismisses the fragment itself on success.
      ReauthListener reauthListener = (activity instanceof ReauthListener ? (ReauthListener)activity : null);
      m_reauthClient = new ReauthWebViewFragmentClient(this, reauthListener, m_clearPlatformCookies);
      // The same object becomes the base class's client, so the WebView callbacks reach it.
      m_client = m_reauthClient;
   }

   @Override
   public void onDetach() {
      super.onDetach();

      // Report a cancelled result to the target fragment.
      final Fragment targetFragment = getTargetFragment();
      if (targetFragment != null) {
         // Sent on every detach with null data, whatever happened in the WebView.
         targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
      }
   }

   @Override @SuppressLint("SetJavaScriptEnabled")
   protected void initWebView(boolean loadPage) {
      FragmentActivity activity = getActivity();

      // The activity and the credential type are both needed to build the URL. Without either, the
      // WebView is left unconfigured.
      if ((activity!=null) && (m_credentialType!=null)) {
         m_webView.getSettings().setJavaScriptEnabled(true);
         m_webView.getSettings().setBuiltInZoomControls(false);
         m_webView.setWebChromeClient(new WebChromeClient());

         String url = AppSettings.getReauthUrl(activity, m_credentialType);
         if (loadPage) {
            // A plain GET with no POST body. Unlike the sign-in fragment, cookies are not cleared
            // before the load.
            m_webView.loadUrl(url);
         }
      }
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);

      this.addMenuItems(menu);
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
      // The reauth screen offers no share action.
      return false;
   }
}
