package com.valdelor.bungiemobile.misc;

/** Builds keys used for stored preferences. */
public abstract class Preferences {

    public static String getLoreBookReadPagesPreferenceKey(Long definitionId, String suffix) {
        // Example: id 42 and suffix "read" give "LoreBookUnreadTracking42-read"; a null id is
        // concatenated as "null".
        return "LoreBookUnreadTracking" + definitionId + "-" + suffix;
    }

    /** Returns the key associated with the 'seasonal upsell dismissed from director' preference. */
    public static String getSeasonalUpsellsDismissedFromDirectorPreferenceKey(String upsellHash) {
        // The director and season keys use different prefixes so one dismissal never marks the
        // other.
        return "UpsellsDismissedDirector" + upsellHash;
    }

    /** Returns the key associated with the 'seasonal upsell dismissed from season' preference. */
    public static String getSeasonalUpsellsDismissedFromSeasonPreferenceKey(String upsellHash) {
        return "UpsellsDismissedSeason" + upsellHash;
    }

    /** Returns the key associated with the 'Guardian's Oath Accepted' preference. */
    public static String getGuardianOathAcceptedKey(String membershipUrl) {
        return "GuardianOathAccepted" + membershipUrl;
    }
}
