// Stand-in for the Google Analytics SDK v1 tracker (com.google.android.apps.analytics, libGoogleAnalytics.jar), which
// was never published to a registry. An analytics service: this stand-in records and sends nothing. Written from the
// calls in com/valdelor/bungiemobile/TorrinoLog.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void startNewSession(String accountId, Context context) {
    }

    public void setAnonymizeIp(boolean anonymize) {
    }

    public void setCustomVar(int index, String name, String value) {
    }

    public void trackPageView(String page) {
    }

    public void trackEvent(String category, String action, String label, int value) {
    }

    public void dispatch() {
    }

    public void stopSession() {
    }
}
