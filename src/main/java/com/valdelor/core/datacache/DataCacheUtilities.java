package com.valdelor.core.datacache;

import com.valdelor.bungienet.platform.TorrinoNetSettings;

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

    /**
     * Cache keys of the data the screens keep between visits.
     */
    public static final class Keys {
        private static final String EXPLORE_PAGE = "explore_page_";

        /**
         * One entry per trending category and locale: a category's entries differ by language.
         */
        public static String getExplorePageKey(String categoryId) {
            return EXPLORE_PAGE + categoryId + "_" + TorrinoNetSettings.getLocaleString();
        }
    }
}
