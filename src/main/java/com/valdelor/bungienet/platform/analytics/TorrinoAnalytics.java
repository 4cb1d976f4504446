/*
 * Sends the app's analytics events to Firebase Analytics and App Center at once, with collection
 * in both switched on or off by the "ShouldUseGoogleAnalytics" preference. The constructor
 * publishes the object as a static instance, applies the preference and listens for its changes,
 * asks CoreSettings for common settings and sets the SignedIn user property to false. Each public
 * logging method builds a Firebase Bundle and an App Center EventProperties with the same keys and
 * values, then hands both to the private senders. User properties and the user id go to Firebase
 * only.
 */
package com.valdelor.bungienet.platform.analytics;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import androidx.preference.PreferenceManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;

public class TorrinoAnalytics implements SharedPreferences.OnSharedPreferenceChangeListener, CoreSettings.CoreSettingsListener {
    private static final String TAG = TorrinoAnalytics.class.getSimpleName();

    private final FirebaseAnalytics  m_firebaseAnalytics;
    /**
     * Set by each constructor call, so it holds the most recently built object; getInstance
     * returns null until one is built.
     */
    private static TorrinoAnalytics s_instance;

    // ---------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------

    public TorrinoAnalytics(Application application) {
        s_instance = this;

        m_firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        // SharedPreferences keeps only a weak reference to its listeners, so this object must stay
        // reachable elsewhere, for example through s_instance, to keep getting changes.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        setOptOut(sharedPreferences);

        // Registering here starts a common settings fetch if none is in flight; both callbacks on
        // this class ignore the result.
        CoreSettings.request(this, application);

        setUniversalProperties();
    }

    public static TorrinoAnalytics getInstance() {
        return s_instance;
    }

    private void setUniversalProperties() {
        setProperty(AnalyticsProperty.SignedIn, false);
    }

    // ---------------------------------------------------------------
    // Google Analytics As Preference
    // ---------------------------------------------------------------

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("ShouldUseGoogleAnalytics".equals(key)) {
            setOptOut(sharedPreferences);
        }
    }

    private void setOptOut(SharedPreferences sharedPreferences) {
        // A missing preference counts as false, so a fresh install collects nothing in either
        // service until the user turns it on.
        final boolean analyticsEnabled = sharedPreferences.getBoolean("ShouldUseGoogleAnalytics", false);

        m_firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled);
        Analytics.setEnabled(analyticsEnabled);
    }

    // ---------------------------------------------------------------
    // Event logging
    // ---------------------------------------------------------------

    public final void logEvent(AnalyticsEvent event, Pair<AnalyticsParameter, String>... params) {
        Bundle            firebaseParams = null;
        EventProperties   appCenterParams = null;
        // The array is null only when a caller passes null explicitly; a call with no pairs gives
        // an empty array, so both services get an empty parameter set rather than null.
        if (params != null) {
            firebaseParams = new Bundle();
            appCenterParams = new EventProperties();
            for (Pair<AnalyticsParameter, String> param : params) {
                final String parameterName = param.first.getParameterName();
                final String parameterValue = param.second;
                firebaseParams.putString(parameterName, parameterValue);
                appCenterParams.set(parameterName, parameterValue);
            }
        }

        String eventName = event.getEventName();
        logFirebaseEvent(eventName, firebaseParams);
        logAppCenterEvent(eventName, appCenterParams);
    }

    public final void logEventInt(AnalyticsEvent event, Pair<AnalyticsParameter, Integer>... params) {
        Bundle            firebaseParams = null;
        EventProperties   appCenterParams = null;
        if (params != null) {
            firebaseParams = new Bundle();
            appCenterParams = new EventProperties();
            for (Pair<AnalyticsParameter, Integer> param : params) {
                final String parameterName = param.first.getParameterName();
                // Unboxing means every Integer value must be non-null; a null throws before
                // anything is logged.
                final int    parameterValue = param.second;
                firebaseParams.putInt(parameterName, parameterValue);
                // The cast picks App Center's long overload, so the value is recorded as a number
                // and not as text; for example 7 is stored as 7L.
                appCenterParams.set(parameterName, (long) parameterValue);
            }
        }

        final String eventName = event.getEventName();
        logFirebaseEvent(eventName, firebaseParams);
        logAppCenterEvent(eventName, appCenterParams);
    }
    /**
     * Logs an event given as category, action, label and value (the streams launcher's form): the action names the
     * event, the rest go along as its parameters.
     */
    public final void trackEvent(String tag, String category, String action, String label, long value) {
        final Bundle          firebaseParams = new Bundle();
        final EventProperties appCenterParams = new EventProperties();
        firebaseParams.putString("category", category);
        firebaseParams.putString("label", label);
        firebaseParams.putLong("value", value);
        appCenterParams.set("category", category);
        appCenterParams.set("label", label);
        appCenterParams.set("value", value);
        // The tag appears only in this log line and is never sent to either service.
        Logger.d(TAG, tag + ": " + action);
        logFirebaseEvent(action, firebaseParams);
        logAppCenterEvent(action, appCenterParams);
    }

    private void logFirebaseEvent(String eventName, Bundle firebaseParams) {
        Logger.d(TAG, "logEvent: " + eventName);
        m_firebaseAnalytics.logEvent(eventName, firebaseParams);
    }

    private void logAppCenterEvent(String eventName, EventProperties appCenterParams) {
        Analytics.trackEvent(eventName, appCenterParams);
    }

    // ---------------------------------------------------------------
    // Property setting
    // ---------------------------------------------------------------

    public void setProperty(AnalyticsProperty property, boolean value) {
        Logger.d(TAG, "setProperty: " + property.getKey() + ", value = " + (value ? "true" : "false"));

        // Firebase user properties take string values, so the boolean is sent as "true" or
        // "false"; App Center gets no copy of this property.
        m_firebaseAnalytics.setUserProperty(property.getKey(), value ? "true" : "false");
    }

    public void setUserId(String membershipId) {
        Logger.d(TAG, "setUserId: " + membershipId);

        // Only Firebase receives the id; App Center events carry no user id set by this class.
        m_firebaseAnalytics.setUserId(membershipId);
    }

    // ---------------------------------------------------------------
    // Interface: CoreSettingsListener (do nothing)
    // ---------------------------------------------------------------

    @Override public void commonConfigUpdated(BnetCoreSettingsConfiguration settings) { }

    @Override public void commonConfigUpdateFailed() { }
}
