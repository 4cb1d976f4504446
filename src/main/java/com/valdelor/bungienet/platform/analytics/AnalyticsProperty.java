package com.valdelor.bungienet.platform.analytics;

/** Keys of user properties reported to analytics. */
public enum AnalyticsProperty {
    SignedIn("signed_in"),
    HasPushNotifications("has_push_notifications");

    /**
     * getKey returns this string, so renaming a constant leaves the reported property key
     * unchanged.
     */
    private final String key;

    private AnalyticsProperty(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
