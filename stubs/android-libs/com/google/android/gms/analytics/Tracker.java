// Stand-in for Google Analytics v4's Tracker (com.google.android.gms:play-services-analytics: the served AAR is empty
// and its -impl AAR, which holds this API, is not served). An analytics service: this stand-in records and sends
// nothing. Written from the calls in com/valdelor/core/TorrinoAnalytics and bungiemobile/misc/TorrinoAnalytics.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setLanguage(String language) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenResolution(int width, int height) {
    }

    public void setScreenName(String screenName) {
    }

    public void setPage(String page) {
    }

    public void setSampleRate(double sampleRate) {
    }

    public void send(Map<String, String> hit) {
    }
}
