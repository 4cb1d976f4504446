/*
 * Hosts DeprecatedWebViewFragment in an activity, with a static start helper that packs the URL
 * and keep-internal flag as extras. The optional title from the extras is applied when they are
 * parsed and again on every resume. An optional analytics event is logged on every start. Back
 * presses step back through the web view's history before the activity itself closes.
 */
package com.valdelor.bungiemobile.common.base.fragments.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;

/**
 * Activity hosting a basic web view.
 */
public class WebviewActivity extends TorrinoActivity {

    public static void start(String url, boolean keepInternal, Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_INITIAL_URL, url);
        intent.putExtra(EXTRA_KEEP_INTERNAL, keepInternal);
        context.startActivity(intent);
    }

    /**
     * Each key is prefixed with this class's fully qualified name, so they end in ".Title",
     * ".InitialUrl" and so on.
     */
    public static final String EXTRA_TITLE = WebviewActivity.class.getName() + ".Title";
    public static final String EXTRA_INITIAL_URL = WebviewActivity.class.getName() + ".InitialUrl";
    public static final String EXTRA_KEEP_INTERNAL = WebviewActivity.class.getName() + ".KeepInternal";
    public static final String EXTRA_ANALYTICS_EVENT_ON_OPEN = WebviewActivity.class.getName() + ".AnalyticsEvent";

    protected String m_title;
    protected String m_analyticsEvent;

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        String initialUrl = null;
        boolean keepInternal = false;
        // Values are read from the saved state Bundle under the extra keys; without saved state,
        // the defaults of null and false are passed to the fragment.
        if (savedInstanceState != null) {
            initialUrl = savedInstanceState.getString(EXTRA_INITIAL_URL);
            keepInternal = savedInstanceState.getBoolean(EXTRA_KEEP_INTERNAL, false);
        }
        return createWebViewFragment(initialUrl, keepInternal);
    }

    protected Fragment createWebViewFragment(String initialUrl, boolean keepInternal) {
        return DeprecatedWebViewFragment.newInstance(initialUrl, keepInternal);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // A null or empty title is ignored, and the activity keeps its existing title.
        m_title = extras.getString(EXTRA_TITLE, null);
        if (m_title != null && m_title.length() > 0) {
            setTitle(m_title);
        }
        m_analyticsEvent = extras.getString(EXTRA_ANALYTICS_EVENT_ON_OPEN, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (m_analyticsEvent != null) {
            // valueOf throws IllegalArgumentException if the string does not name an
            // AnalyticsEvent constant. Because this runs in onStart, the event is logged each time
            // the activity comes back to the foreground.
            BnetApp.get(this).analytics().logEvent(AnalyticsEvent.valueOf(m_analyticsEvent));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // make sure the title is properly set.
        if (m_title != null && m_title.length() > 0) {
            setTitle(m_title);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getContentFragment();
        // When the fragment has history, one back press goes back one page; only when it has no
        // history does the activity handle back.
        if (fragment instanceof DeprecatedWebViewFragment) {
            if (!((DeprecatedWebViewFragment) fragment).goBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Network changes need no handling here; an offline page shows its own error text on refresh.
     */
    @Override
    protected void onNetworkConnected() { }

    @Override
    protected void onNetworkDisconnected() { }

    @Override
    public boolean refreshAvailable() {
        return true;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

}
