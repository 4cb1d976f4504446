package com.valdelor.bungiemobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * Static logging and analytics facade. debug, info and exception produce no output, while toasts
 * and Google Analytics tracking stay active.
 */
public class TorrinoLog {
	
    private static final String TAG = "TorrinoLog";
	protected static Context context = null;
	protected static GoogleAnalyticsTracker tracker = null;
	protected static int dispatchIntervalSeconds = 10;
	protected static Date nextDispatchDate = null;
	protected static boolean analyticsIsEnabled = false;
	protected static boolean analyticsIsDispatching = false;
    
    /**
     * Initialize the static object with the application Context.
     * @param newContext
     */
    public static synchronized void initWithContext(Context newContext) {
    	// Only the first call takes effect and later contexts are ignored. Pass the application
    	// context so no Activity is held statically.
    	if (context == null) {
	        TorrinoLog.debug(TAG, "initWithContext");
	        context = newContext;
	        initializeGoogleAnalytics();
    	}
    }
	
	
	// =======================================================
	// Local Logging for Debugging
	// =======================================================
	
	/**
	 * Debug message sink; output is disabled.
	 * @param tag
	 * @param message
	 */
	public static void debug(String tag, String message) {
	}
	
	/**
	 * Information message sink; output is disabled.
	 * @param tag
	 * @param message
	 */
	public static void info(String tag, String message) {
	}
	
    /**
     * Whether toasts should be displayed, according to the app settings.
     */
	private static boolean shouldToast() {
	    AppSettings appSettings = AppSettings.getInstance();
	    return appSettings.shouldToast();
	}
	
    /**
     * Print a toast and log message with the given tag.
     * @param tag
     * @param message
     */
    public static void toast(String tag, String message) {
        info(tag, message);
        // Toasts are skipped before initWithContext has run, or when the settings turn them off.
        if (context != null && shouldToast()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Print a short toast and log message with the given tag.
     * @param tag
     * @param message
     */
    public static void toastShort(String tag, String message) {
        info(tag, message);
        if (context != null && shouldToast()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

	
	/**
	 * Exception sink; output is disabled.
	 * @param e
	 */
	public static void exception(Exception e) {
	}
	
	/**
	 * Log the action and extra data of a given intent with the given tag.
	 * @param tag
	 * @param intent
	 */
    public static void intent(String tag, Intent intent) {
        // Logs under TorrinoLog's own TAG, not the tag argument. intent must be non-null.
        TorrinoLog.debug(TAG, "Intent action: " + intent.getAction());
        if (intent.getExtras() != null) {
            // Get the keys and print the values
            Set<String> keys = intent.getExtras().keySet();
            TorrinoLog.debug(TAG, "Intent extras:");
            for (String key : keys) {
                Object object = intent.getExtras().get(key);
                // Only String and Integer extras are logged; values of other types are skipped.
                if (object instanceof String || object instanceof Integer) {
                    TorrinoLog.debug(TAG, key + ": " + object);
                }
            }
        } else {
            TorrinoLog.debug(TAG, "Intent extras: none");
        }
    }
    
	// =======================================================
	// Google Analytics
	// =======================================================

    /**
     * Method for initializing Google Analytics.
     */
    public static synchronized void initializeGoogleAnalytics() {
        // Requires context to be set, which initWithContext does before calling this.
        tracker = GoogleAnalyticsTracker.getInstance();
        tracker.startNewSession("UA-XXXXXXX-X", context);
        tracker.setAnonymizeIp(true);
        // Set initial prefs
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String uniqueID = AppSettings.getInstance().getUniqueID();
            String versionCode = String.valueOf(packageInfo.versionCode);
            String versionName = packageInfo.versionName;
            String systemVersion = Build.VERSION.RELEASE;
            TorrinoLog.debug(TAG, "systemVersion = " + systemVersion);
            TorrinoLog.debug(TAG, "versionName = " + versionName);
            TorrinoLog.debug(TAG, "versionCode = " + versionCode);
            TorrinoLog.debug(TAG, "uniqueID = " + uniqueID);
            // Each value goes into a fixed slot from TorrinoLogCustomIndex, so a slot always holds
            // the same kind of value.
            setCustom(TorrinoLogCustomIndex.TorrinoLogCustomIndexUniqueID, "unique_id", uniqueID);
            setCustom(TorrinoLogCustomIndex.TorrinoLogCustomIndexAppVersion, "version_code", versionCode);
            setCustom(TorrinoLogCustomIndex.TorrinoLogCustomIndexBuildNumber, "version_name", versionName);
            setCustom(TorrinoLogCustomIndex.TorrinoLogCustomIndexOSVersion, "system_version", systemVersion);
        } catch (PackageManager.NameNotFoundException e) {
            TorrinoLog.debug(TAG, "initializeGoogleAnalyticsFail");
            TorrinoLog.exception(e);
        }
    }
    
    /**
     * Requires tracker to be set, as initializeGoogleAnalytics does before calling this.
     */
    protected static void setCustom(TorrinoLogCustomIndex index, String name, String value) {
        TorrinoLog.debug(TAG, "setCustom: " + name + ", " + value);
        tracker.setCustomVar(index.getInt(), name, value);
     }
    
	public static void trackPageView(String pageName) {
		TorrinoLog.debug(TAG, "PageView: " + pageName);
		if (tracker != null) {
			// The page name is appended directly, e.g. "/home" becomes "/android/view/home".
			tracker.trackPageView("/android/view" + pageName);
		}
	}

	public static void trackEvent(String tag, String category, String action, String label, int value) {
		TorrinoLog.debug(TAG, "Event: " + category + ", " + action + ", " + label + ", " + value);
		if (tracker != null) {
			tracker.trackEvent(category, action, label, value);
		}
	}
	
	public static void trackUrlLoadTime(String tag, String url, int msLoadTime, boolean loadSuccess) {
	    // The load time in milliseconds becomes the event value, and the label is "success" or
	    // "fail".
	    trackEvent(tag, "LoadUrl", url, (loadSuccess == true) ? "success" : "fail", msLoadTime);
	}
	
	// Use this call to dispatch analytics events.
    public static void dispatchAnalytics() {
        if (checkAnalyticsEnabled()) {
            if (tracker != null) {
                TorrinoLog.debug(TAG, "dispatchAnalytics");
                // Locking on the tracker serialises the check and update of nextDispatchDate
                // across threads.
                synchronized (tracker) {
                    // The first call only schedules and sends nothing. With the 10 s interval, a
                    // first call at t=0 sets t=10 s. A call at t=11 s then dispatches and moves
                    // the date to t=21 s.
                    if (nextDispatchDate == null) {
                        // Calc the date out using the dispatch interval.
                        nextDispatchDate = new Date(Calendar.getInstance().getTimeInMillis() + (dispatchIntervalSeconds * 1000));
                    }
                    if (nextDispatchDate.before(new Date())) {
                        TorrinoLog.debug(TAG, "After nextDispatchDate, dispatching analytics");
                        nextDispatchDate = new Date(Calendar.getInstance().getTimeInMillis() + (dispatchIntervalSeconds * 1000));
                        // Dispatch is throttled, not queued. Calls inside the interval send
                        // nothing, and nothing retries them on its own.
                        tracker.dispatch();
                    } else {
                        TorrinoLog.debug(TAG, "Before nextDispatchDate, not dispatching analytics");
                    }
                }
            }
        }
    }
	
	public static void stopAnalytics() {
        TorrinoLog.debug(TAG, "stopAnalytics");
        // This final dispatch is still bound by the interval and the analytics setting, so queued
        // events may be unsent when the session stops. tracker must be non-null here.
        dispatchAnalytics();
        tracker.stopSession();
	}
	
    protected static boolean checkAnalyticsEnabled() {
        AppSettings appSettings = AppSettings.getInstance();
        return appSettings.shouldUseGoogleAnalytics();
    }
    
}
