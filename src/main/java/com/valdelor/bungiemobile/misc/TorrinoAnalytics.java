package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.R;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Locale;

/**
 * Wraps the Google Analytics tracker. It listens to the opt-out preference and to core settings,
 * so opt-out and sample rate follow them while the app runs.
 */
public class TorrinoAnalytics implements SharedPreferences.OnSharedPreferenceChangeListener, CoreSettings.CoreSettingsListener
{
    private static final String TAG = TorrinoAnalytics.class.getSimpleName();

    public static final String s_amazonManufacturer = "amazon";

    private final Context m_context;
    public enum TrackerName {
        APP_TRACKER,
    }
    private final HashMap<TrackerName, Tracker> m_trackers = new HashMap<TrackerName,Tracker>();

    public TorrinoAnalytics(Application app)
    {
        m_context = app;

        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(m_context);

        // Automatically report activity starts/stops
        googleAnalytics.enableAutoActivityReports(app);

        // 20 seconds
        googleAnalytics.setLocalDispatchPeriod(20);

        googleAnalytics.enableAdvertisingIdCollection(true);

        // Builds the app tracker once, up front, so later calls find it already in the map.
        getTracker(TrackerName.APP_TRACKER);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

        // The listener is registered before the current value is applied, so a change made after
        // this point still reaches setOptOut.
        settings.registerOnSharedPreferenceChangeListener(this);
        setOptOut(settings);

        // The sample rate is applied only in the CoreSettings callbacks, on success or failure
        // alike.
        CoreSettings.request(this, app);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Only the analytics key matters here; changes to any other preference are ignored.
        if ("ShouldUseGoogleAnalytics".equals(key)) setOptOut(sharedPreferences);
    }

    /**
     * Track whether or not they can use Google Analytics.
     */
    private void setOptOut(SharedPreferences sharedPreferences)
    {
        GoogleAnalytics ga = GoogleAnalytics.getInstance(m_context);
        // A missing preference reads as false, so the app stays opted out until the user turns
        // analytics on.
        boolean bUseGa = sharedPreferences.getBoolean("ShouldUseGoogleAnalytics", false);
        ga.setAppOptOut(!bUseGa);
    }

    /**
     * Gets the Tracker object for the specified ID, creating it on first use.
     */
    private synchronized Tracker getTracker(TrackerName trackerId)
    {
        // Synchronized with a containsKey check, so each TrackerName gets at most one tracker,
        // created on first use.
        if (!m_trackers.containsKey(trackerId)) {
            Tracker tracker = GoogleAnalytics.getInstance(m_context).newTracker(R.xml.analytics_tracker);

            tracker.setLanguage(Locale.getDefault().getLanguage());

            tracker.enableAdvertisingIdCollection(true);

            // The resolution is the default display size read once, when the tracker is created.
            WindowManager wm = (WindowManager) m_context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            tracker.setScreenResolution(point.x, point.y);

            m_trackers.put(trackerId, tracker);
        }

        return m_trackers.get(trackerId);
    }

    /**
     * Track a screen view
     */
    public void trackScreenView(String screenName)
    {
        Log.d(TAG, "ScreenView: " + screenName);

        // Get tracker.
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Track a page view
     *
     * @see TorrinoAnalytics#trackScreenView(String)
     */
    public void trackPageView(String pageName)
    {
        Log.d(TAG, "PageView: " + pageName);

        // Get tracker.
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // Fields set on a Tracker stay on it, so this page value is also sent with later hits from
        // the same tracker.
        t.setPage(pageName);

        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Track an event
     *
     * @param category category e.g. "input", "click", "touch" etc., must be set and not empty
     * @param action e.g. "MouseDown", "submit", "drag" etc., must be set and not empty
     * @param label can be set to null
     * @param value can be set to 0
     */
    public void trackEvent(String tag, String category, String action, String label, long value)
    {
        Log.d(TAG, "Event: " + category + ", " + action + ", " + label + ", " + value);

        // Get tracker.
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setValue(value)
            .build()
        );
    }

    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration config)
    {
        updateSampleRate();
    }

    @Override
    public void commonConfigUpdateFailed()
    {
        updateSampleRate();
    }

    private void updateSampleRate()
    {
        // Both config callbacks call this, so a failed update still applies whatever rate
        // CoreSettings.getAnalyticsSampleRate returns.
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.setSampleRate(CoreSettings.getAnalyticsSampleRate());
    }

}
