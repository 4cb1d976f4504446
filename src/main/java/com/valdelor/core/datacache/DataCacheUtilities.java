package com.valdelor.core.datacache;

import org.joda.time.Duration;

public abstract class DataCacheUtilities {
    /**
     * Lifetimes in milliseconds: 60,000 here, and 600,000 for medium below.
     */
    public static Duration defaultLifetime() {
        return new Duration(60 * 1000L); // 1 minute
    }

    public static Duration getDefaultLifetimeMedium() {
        return new Duration(60 * 10 * 1000L); // 10 minutes
    }
}
