/*
 * Sign-in screen run in a web view, paired with LoginWebViewFragmentClient, which watches cookies
 * after each page load and pops this fragment once sign-in succeeds. resetWebView wipes cookies,
 * cache and history and then loads the sign-in URL from app settings, or shows an error when there
 * is no internet. The back key closes the activity when the base class leaves it unhandled, and
 * the options menu offers News and More screens.
 */
package com.valdelor.bungiemobile.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.R;

public class LoginWebViewFragment extends WebViewFragment {
    private static final String TAG = "LoginWebViewFragment";

    public LoginWebViewFragment() {
        // The client keeps this fragment so it can reset the view on sign-out and pop it after
        // sign-in.
        this.client = new LoginWebViewFragmentClient(this);
        this.pageName = "/LoginWebViewFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onCreateOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    protected void resetWebView() {
        TorrinoLog.debug(TAG, "resetWebView()");

        if (canAccessInternet()) {
            // Here we clear cookies, then set JavaScript enabled, then load the main sign in URL on the User's phone
            CookieManager cookieManager = CookieManager.getInstance();
            // Clearing every cookie first keeps the client from detecting an earlier session's
            // sign-in cookies before the user signs in again.
            cookieManager.removeAllCookie();
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            String url = appSettings.getSignInUrl();
            TorrinoLog.debug(TAG, "url = " + url);
            webView.loadUrl(url);
            webView.requestFocus(View.FOCUS_DOWN);
            hideErrorMessage();
        } else {
            showErrorMessage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity only when the base class did not consume the key.
        boolean handled = super.onKeyDown(keyCode, event);

        if (handled == false) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.getActivity().finish();
                    handled = true;
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.login_fragment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean didHandleSelection = false;

        switch (item.getItemId()) {
            case R.id.news_menu_item:
                this.pushFragment(new NewsFragment());
                didHandleSelection = true;
                break;
            case R.id.more_menu_item:
                this.pushFragment(new MoreFragment());
                didHandleSelection = true;
                break;
            default:
                break;
        }

        // Items other than News and More are passed to the base class.
        return didHandleSelection ? true : super.onOptionsItemSelected(item);
    }
}
