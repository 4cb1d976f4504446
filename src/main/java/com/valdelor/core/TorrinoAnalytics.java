/*
 * Sends app analytics through two channels: Firebase for named events and user properties, and a
 * Google Analytics tracker for screen views, page views, events and exceptions. The constructor
 * has to run first; it stores the instance that getInstance returns, configures Google Analytics
 * and builds the tracker. It then applies the opt-out preference, listens for later preference
 * changes, requests core settings and obtains Firebase. The tracker is built lazily and cached by
 * getTracker, which every tracking method and the sample-rate update share. Both core-settings
 * callbacks, success and failure, apply the rate that CoreSettings reports.
 */
package com.valdelor.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.analytics.AnalyticsProperty;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;

public class TorrinoAnalytics implements SharedPreferences.OnSharedPreferenceChangeListener,
        CoreSettings.CoreSettingsListener {
    private static final String TAG = TorrinoAnalytics.class.getSimpleName();

    private final FirebaseAnalytics m_firebaseAnalytics;

    private final Context m_context;
    private final int m_trackerResourceId;
    private static TorrinoAnalytics s_instance;

    private final HashMap<TrackerName, Tracker> m_trackers = new HashMap<>();

    public TorrinoAnalytics(Application application, int appTrackerResourceId) {
        // Assigned before any other setup, so getInstance returns this object even while the
        // constructor is still running; constructing a second instance replaces the first.
        s_instance = this;
        m_context = application;
        m_trackerResourceId = appTrackerResourceId;
        
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(m_context);
        analytics.enableAutoActivityReports(application);
        analytics.setLocalDispatchPeriod(20);

        // Building the tracker here means its language, advertising-ID and screen-resolution
        // settings are in place before any hit or sample-rate update uses it.
        this.getTracker(TrackerName.APP_TRACKER);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);
        // Applied once at startup, because the listener registered above only fires on later
        // changes.
        setOptOut(sharedPrefs);

        // Passes this object as the listener whose two callbacks reapply the analytics sample
        // rate.
        CoreSettings.request(this, application);
        m_firebaseAnalytics = FirebaseAnalytics.getInstance(application);

        // Must follow the Firebase assignment above, since setProperty calls into it.
        setUniversalProperties();
    }

    /**
     * Returns null until the constructor has run at least once.
     */
    public static TorrinoAnalytics getInstance() {
        return s_instance;
    }

    private void setUniversalProperties() {
        setProperty(AnalyticsProperty.SignedIn, false);
    }

    public enum TrackerName {
        APP_TRACKER,     // Tracker used only for this app.
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("ShouldUseGoogleAnalytics".equals(key)) {
            setOptOut(sharedPreferences);
        }
    }

    private void setOptOut(SharedPreferences sharedPreferences) {
        // A missing preference reads as false, so Google Analytics stays opted out until the
        // setting is turned on; a stored true gives setAppOptOut(false).
        GoogleAnalytics.getInstance(m_context).setAppOptOut(!sharedPreferences.getBoolean("ShouldUseGoogleAnalytics", false));
    }


    /////////////////// FIREBASE ANALYTICS
    @SafeVarargs
    public final void logEvent(AnalyticsEvent id, Pair<AnalyticsParameter, String> ... params) {
        Bundle bundle = new Bundle();
        // An explicit null argument gives an empty bundle; otherwise each pair becomes a string
        // entry keyed by the parameter name, and a repeated parameter keeps its last value.
        if (params != null) {
            for (Pair<AnalyticsParameter, String> param : params) {
                bundle.putString(param.first.getParameterName(), param.second);
            }
        }
        logEvent(id.getEventName(), bundle);
    }

    @SafeVarargs
    public final void logEventInt(AnalyticsEvent id, Pair<AnalyticsParameter, Integer> ... params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Pair<AnalyticsParameter, Integer> param : params) {
                // Auto-unboxing here means a pair holding a null Integer throws
                // NullPointerException.
                bundle.putInt(param.first.getParameterName(), param.second);
            }
        }
        logEvent(id.getEventName(), bundle);
    }

    private void logEvent(String analyticName, Bundle bundle) {
        m_firebaseAnalytics.logEvent(analyticName, bundle);
    }

    public void setProperty(AnalyticsProperty key, boolean val) {
        // Firebase user properties are strings, so the flag is sent as the text true or false.
        m_firebaseAnalytics.setUserProperty(key.getKey(), val ? "true" : "false");
    }

    /**
     * Synchronized so that concurrent callers cannot both pass the containsKey check and build two
     * trackers for the same name.
     */
    private synchronized Tracker getTracker(TrackerName trackerId) {
        if (!m_trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(m_context);
            Tracker t = analytics.newTracker(m_trackerResourceId);

            // add language and resolution details
            t.setLanguage(Locale.getDefault().getLanguage());
            t.enableAdvertisingIdCollection(true);

            WindowManager wm = (WindowManager) m_context.getSystemService(Context.WINDOW_SERVICE);
            // When no window service is returned, the tracker is still cached, only without a
            // screen resolution.
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point p = new Point();
                display.getSize(p);
                t.setScreenResolution(p.x, p.y);
            }

            m_trackers.put(trackerId, t);
        }
        return m_trackers.get(trackerId);
    }

    public void trackScreenView(String screenName) {
        Logger.d(TAG, "ScreenView: " + screenName);
        Tracker aTracker = this.getTracker(TrackerName.APP_TRACKER);
        // The screen name stays set on the shared tracker, so later hits of every kind carry it
        // until another call replaces it.
        aTracker.setScreenName(screenName);
        aTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackPageView(String screenName) {
        Logger.d(TAG, "PageView: " + screenName);
        Tracker aTracker = this.getTracker(TrackerName.APP_TRACKER);
        // Sets the page field rather than the screen name, but still sends a screen-view hit.
        aTracker.setPage(screenName);
        aTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Track GA event
     */
    public void trackEvent(String appScreen, String category, String action, String label, long value) {
        Tracker aTracker = this.getTracker(TrackerName.APP_TRACKER);
        aTracker.send(
                new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build()
        );
    }

    /**
     * Track GA exceptions
     */
    public void trackException(Exception ex, boolean isFatal) {
        // A null exception sends nothing; the description is the exception's message, which may
        // itself be null.
        if (ex != null) {
            String exceptionMessage = ex.getMessage();
            Tracker aTracker = this.getTracker(TrackerName.APP_TRACKER);
            aTracker.send(
                    new HitBuilders.ExceptionBuilder().setDescription(exceptionMessage).setFatal(isFatal).build()
            );
        }
    }

    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration conf) {
        // The received configuration is not read; success and failure both just reapply the
        // current rate.
        updateSampleRate();
    }

    @Override
    public void commonConfigUpdateFailed() {
        updateSampleRate();
    }

    private void updateSampleRate() {
        Tracker aTracker = this.getTracker(TrackerName.APP_TRACKER);
        aTracker.setSampleRate(CoreSettings.getAnalyticsSampleRate());
    }
}
