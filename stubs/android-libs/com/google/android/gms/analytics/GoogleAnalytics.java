// Stand-in for Google Analytics v4's GoogleAnalytics (com.google.android.gms:play-services-analytics: the served AAR
// is empty and its -impl AAR, which holds this API, is not served). An analytics service: this stand-in records and
// sends nothing. Written from the calls in com/valdelor/core/TorrinoAnalytics and bungiemobile/misc/TorrinoAnalytics.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics s_instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new GoogleAnalytics();
        }
        return s_instance;
    }

    public void enableAutoActivityReports(Application application) {
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setAppOptOut(boolean optOut) {
    }

    /** A tracker for the configuration in this XML resource (the resource is not read). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
