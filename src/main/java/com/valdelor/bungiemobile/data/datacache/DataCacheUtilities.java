package com.valdelor.bungiemobile.data.datacache;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

import org.joda.time.DateTimeConstants;
import org.joda.time.Duration;

/**
 * The entire point of this class is to provide a centralized location for 
 * defining data, what it's lifetime is and what the unique key should be (so 
 * that we don't trample over other users data).
 */
public final class DataCacheUtilities {

    /**
     * One minute is 60,000 ms. Every DestinyCharacterIdKey uses it, and so does CacheItem when no
     * lifetime is given.
     */
    public static Duration defaultLifetime() {
        return new Duration(DateTimeConstants.MILLIS_PER_MINUTE * 1);
    }

    /**
     * Ten minutes is 600,000 ms.
     */
    public static Duration getDefaultLifetimeMedium() {
        return new Duration(DateTimeConstants.MILLIS_PER_MINUTE * 10);
    }

    /**
     * This defines the lifetime of a cache item (how long we want it cached for before we call out to bnetweb)
     *
     * - Each key becomes stale after X <b>minutes</b>
     */
    public static final class Lifetime {
        public static Duration NEWS                = new Duration(DateTimeConstants.MILLIS_PER_MINUTE * 10); // 10 minutes
        public static Duration HOMEPAGE_CONTENT    = new Duration(DateTimeConstants.MILLIS_PER_MINUTE * 10); // 10 minutes
    }

    /**
     * Defines all the keys for torrino's net rest api data
     */
    public static final class Keys {
        private static final String TORRINO_ACCOUNT           = "torrino_account_";
        private static final String DESTINY_ACCOUNT          = "destiny_account_";
        private static final String STATS_OVERVIEW           = "stats_overview_";
        private static final String STATS_OVERVIEW_HISTORY   = "stats_overview_history_";
        private static final String ADVISOR                  = "advisor_";
        private static final String CHARACTER                = "character_";
        private static final String CHARACTER_VENDORS        = "vendors_";
        private static final String CHARACTER_VENDOR_DETAIL  = "vendor_details_";
        private static final String INVENTORY                = "inventory_";
        private static final String WIDGET_ADVISOR_CARDS     = "widget_advisor_cards_";
        private static final String NEWS                     = "news_";
        private static final String GRIMOIRE_PLAYER_DATA     = "grimoire_";

        public static final String NOTIFICATIONS   = "destiny_notifications_cache_key";

        public static String getWidgetAdvisorCardsKey(int appWidgetId) {
            return WIDGET_ADVISOR_CARDS + appWidgetId;
        }

        public static String getTorrinoAccountKey(DestinyMembershipId id) {
            // For example, membership id 123 of type 2 gives "torrino_account_123_2". Here the id
            // comes before the type, the reverse of the character keys.
            return TORRINO_ACCOUNT + id.m_membershipId + "_" + id.m_membershipType;
        }

        public static String getDestinyAccountKey(DestinyMembershipId id) {
            return DESTINY_ACCOUNT + id.m_membershipId + "_" + id.m_membershipType;
        }

        public static String getCharacterKey(DestinyCharacterId id) {
            return CHARACTER + id.m_membershipId + "_" + id.m_membershipType + "_" + id.m_characterId;
        }

        public static String getInventoryKey(DestinyCharacterId id) {
            return INVENTORY + id.m_membershipId + "_" + id.m_membershipType + "_" + id.m_characterId;
        }

        /**
         * This is a single fixed key, so only one current user object is cached at a time.
         */
        public static String getCacheKeyForCurrentUser() {
            return "current_user_object";
        }

        public static String getCacheKeyForUser(String bnetId) {
            return "user_object_" + bnetId;
        }

        // News is a special case, we need keys for each locale
        public static String getNewsKey(NewsType newsType) {
            // Lowercasing runs after the locale is appended, so the locale part is lowercased too.
            // For example, twitter news with locale string "EN" gives "news_twitter_en".
            return getLocaleSpecificKey(NEWS + newsType).toLowerCase();
        }

        private static String getLocaleSpecificKey(String key) {
            return key + "_" + TorrinoNetSettings.getLocaleString();
        }

        public static final String USER_COUNTS               = "user_counts";


        /**
         * The constant names become part of the news keys, so renaming one leaves entries under
         * the old key unreachable.
         */
        public enum NewsType {
            torrino,
            twitter,
            topstories,
        }
    }

    /**
     * This enum provides three things:
     *   <p>A unique prefix to group the data with</p>
     *   <p>A unique default lifetime for the grouped data</p>
     *   <p>A convenience method for creating an object specific unique key</p>
     */
    public enum DestinyCharacterIdKey {
        /**
         * Prefixes must stay distinct, or two kinds of data for the same character would share a
         * key. All five use the one-minute default lifetime.
         */
        BnetServiceResultDestinyInventory("character_inventory_result", defaultLifetime()),
        BnetServiceResultDestinyCharacterSummary("character_summary_result", defaultLifetime()),
        BnetServiceResultDestinyAdvisorData("character_advisor_data_result", defaultLifetime()),
        BnetServiceResultDestinyCharacterVendorSummaries("character_vendor_summaries_data_result", defaultLifetime()),
        BnetServiceResultDestinyVendorResult("character_vendor_result", defaultLifetime()),
        ;

        private final String   m_uniquePrefix;
        private final Duration m_defaultLifetime;

        DestinyCharacterIdKey(String key, Duration defaultLifetime) {
            m_uniquePrefix = key;
            m_defaultLifetime = defaultLifetime;
        }

        public String createCacheKey(DestinyCharacterId characterId) {
            // Type comes before id here, and there is no separator after the prefix. For example,
            // type 2, id 123 and character 456 give "character_summary_result2_123_456".
            return m_uniquePrefix + characterId.m_membershipType + "_" + characterId.m_membershipId + "_" + characterId.m_characterId;
        }

        public Duration getDefaultLifetime() {
            return m_defaultLifetime;
        }
    }
}
