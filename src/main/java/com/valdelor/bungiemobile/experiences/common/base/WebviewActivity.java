/*
 * Hosts a WebViewFragment configured from intent extras: the initial URL and keep-internal flag
 * build the fragment, and a non-empty title extra sets the activity title. Back presses walk the
 * web view's history before falling back to normal activity handling. The activity offers refresh,
 * needs no auth and does nothing on network changes.
 */
package com.valdelor.bungiemobile.experiences.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragment;

public class WebviewActivity extends TorrinoActivity {

    public static final String  EXTRA_TITLE = WebviewActivity.class.getName() + ".Title";
    public static final String  EXTRA_INITIAL_URL = WebviewActivity.class.getName() + ".InitialUrl";
    public static final String  EXTRA_KEEP_INTERNAL = WebviewActivity.class.getName() + ".KeepInternal";

    protected String m_title;

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // Without extras, the fragment gets a null URL and keepInternal false.
        String  initialUrl = null;
        boolean keepInternal = false;

        if (extras != null) {
            initialUrl = extras.getString(EXTRA_INITIAL_URL);
            keepInternal = extras.getBoolean(EXTRA_KEEP_INTERNAL, false);
        }

        return createWebViewFragment(initialUrl, keepInternal);
    }

    /**
     * Creates the web view fragment; subclasses may override to supply their own.
     */
    protected Fragment createWebViewFragment(String initialUrl, boolean keepInternal) {
        return WebViewFragment.newInstance(initialUrl, false, keepInternal);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_title = extras.getString(EXTRA_TITLE, null);
        if (m_title != null && m_title.length() > 0) {
            setTitle(m_title);
        }
    }

    /**
     * goBack returning false means the web view could not go back, so only then does the default
     * back handling run. Any other content fragment uses the default directly.
     */
    @Override public void onBackPressed() {
        Fragment contentFragment = getContentFragment();
        if (contentFragment instanceof WebViewFragment) {
            WebViewFragment viewFragment = (WebViewFragment) contentFragment;
            if (!viewFragment.goBack()) {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }
    }

    @Override public boolean refreshAvailable() { return true; }

    /**
     * Connection changes trigger nothing here.
     */
    @Override protected void onNetworkDisconnected() {

    }

    @Override protected void onNetworkConnected() {

    }

    @Override public boolean requiresAuth() {
        return false;
    }
}
