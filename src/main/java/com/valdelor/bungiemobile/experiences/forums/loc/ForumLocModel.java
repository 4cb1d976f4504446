/*
 * Holds the set of forum locales a user wants to read and persists it in default shared
 * preferences, along with a separate single topic locale. Available locales are rebuilt from core
 * settings on every lookup. Saved identifiers are matched to them mostly by language code, so
 * region parts are ignored. The set is serialized as a sorted, comma-joined list of identifiers;
 * this string drives equality, hashing and storage. Saving a value equal to the default locale
 * string removes the stored key instead of writing it, so later reads fall back to the default.
 */
package com.valdelor.bungiemobile.experiences.forums.loc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSystem;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ForumLocModel {
    /**
     * Starts with the available locale whose language matches the default identifier. If none
     * matches, the set holds null, which getQueryValue skips, giving an empty query value.
     */
    public ForumLocModel() {
        m_forumLocales = new HashSet<>();
        m_forumLocales.add(ForumLocModel.getDefaultForumLocale());
    }

    public ForumLocModel(final Set<String> forumLocalesStrings) {
        // An empty input falls back to the default locale. A non-empty input whose identifiers all
        // fail to match yields an empty set, not the default.
        if (forumLocalesStrings.size() > 0) {
            m_forumLocales = ForumLocModel.getForumLocales(forumLocalesStrings);
        } else {
            m_forumLocales = new HashSet<>();
            m_forumLocales.add(ForumLocModel.getDefaultForumLocale());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing the sorted, joined identifiers while ignoring case makes set iteration order
        // irrelevant.
        if (obj instanceof ForumLocModel) {
            final ForumLocModel otherModel = (ForumLocModel) obj;
            final String thisStr = this.getQueryValue();
            final String otherStr = otherModel.getQueryValue();
            return thisStr.equalsIgnoreCase(otherStr);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getQueryValue().hashCode();
    }

    public static ForumLocModel getSavedModel(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String defaultLocaleIdentifier = ForumLocModel.getDefaultLocaleIdentifier();
        // With no override saved, the default identifier is parsed as a one-locale query value.
        final String savedLocale = preferences.getString("ForumsLanguageOverride", defaultLocaleIdentifier);
        return ForumLocModel.fromQueryValue(savedLocale);
    }

    public void saveModel(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();

        final String defaultLocaleIdentifier = ForumLocModel.getDefaultLocaleIdentifier();
        final String queryValue = getQueryValue();
        // For example, if the default identifier is en and en is the only selected locale, the
        // query value equals it and the key is removed. A selection of several locales that
        // includes the default is still written.
        if (queryValue.equalsIgnoreCase(defaultLocaleIdentifier)) {
            // If the value to save is the default value, clear the override
            if (preferences.contains("ForumsLanguageOverride")) {
                editor.remove("ForumsLanguageOverride");
            }
        } else {
            // Save the query value
            editor.putString("ForumsLanguageOverride", queryValue);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public String getQueryValue() {
        final List<String> stringList = new ArrayList<>();
        for (ForumLocale forumLocale : m_forumLocales) {
            if (forumLocale != null) {
                stringList.add(forumLocale.m_localeIdentifier);
            }
        }
        // Sorting makes the result independent of set order: {fr, de} and {de, fr} both give
        // "de,fr".
        Collections.sort(stringList);

        String joined = TextUtils.join(",", stringList);
        if (joined == null) {
            joined = "";
        }
        return joined;
    }

    public static ForumLocModel fromQueryValue(final String queryValue) {
        ForumLocModel retval = null;
        // An empty string yields the default model. Otherwise "de,fr" becomes the set {de, fr},
        // and each entry is matched to an available locale by language.
        if (queryValue.length() > 0) {
            final String[] localesArray = queryValue.split(",");
            final Set<String> localeIdentifiers = new HashSet<>(Arrays.asList(localesArray));
            retval = new ForumLocModel(localeIdentifiers);
        }
        if (retval == null) {
            retval = new ForumLocModel();
        }
        return retval;
    }

    /**
     * Locale choice is offered only when more than one usable locale exists and the LocalizedPosts
     * system is present with enabled set to true. Any missing settings, system or flag counts as
     * disabled.
     */
    public static boolean showForumLocales() {
        final boolean hasMultipleLocales = ForumLocModel.getForumLocalesAvailable().size() > 1;
        boolean localesEnabled = false;
        final BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        if (coreSettings != null) {
            final Map<String, BnetCoreSystem> systems = coreSettings.getSystems();
            if (systems != null) {
                final BnetCoreSystem system = systems.get("LocalizedPosts");
                if (system != null) {
                    if (system.getEnabled() != null) {
                        localesEnabled = system.getEnabled();
                    }
                }
            }
        }
        return hasMultipleLocales && localesEnabled;
    }


    /**
     * Rebuilt on every call, in core-settings order. Entries lacking a display name or identifier
     * are skipped, and missing settings give an empty list.
     */
    public static List<ForumLocale> getForumLocalesAvailable() {
        final List<ForumLocale> retval = new ArrayList<>();
        final BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        if (coreSettings != null) {
            if (coreSettings.getUserContentLocales() != null && coreSettings.getUserContentLocales().size() > 0) {
                for (BnetCoreSetting coreSetting : coreSettings.getUserContentLocales()) {
                    final ForumLocale loc = ForumLocale.fromCoreSetting(coreSetting);
                    if (loc != null) {
                        retval.add(loc);
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Matches on language code ignoring case, and returns the first available locale with that
     * language, or null. For example, fr-ca matches an available entry whose language part is fr.
     */
    public static ForumLocale getForumLocale(final String localeIdentifier) {
        final List<ForumLocale> localeList = ForumLocModel.getForumLocalesAvailable();

        final String localeLanguage = ForumLocModel.parseLocaleLanguageCode(localeIdentifier);

        for (ForumLocale locale : localeList) {
            final String refLanguage = ForumLocModel.parseLocaleLanguageCode(locale.m_localeIdentifier);
            if (localeLanguage.equalsIgnoreCase(refLanguage)) {
                return locale;
            }
        }
        return null;
    }

    public static ForumLocale getDefaultForumLocale() {
        final String defaultLocale = ForumLocModel.getDefaultLocaleIdentifier();
        return ForumLocModel.getForumLocale(defaultLocale);
    }

    /**
     * One identifier can add several locales when more than one available entry shares its
     * language. Identifiers that match nothing are dropped without notice.
     */
    public static Set<ForumLocale> getForumLocales(final Set<String> localeIdentifiers) {
        final List<ForumLocale> locales = getForumLocalesAvailable();

        final Set<ForumLocale> retval = new HashSet<>();

        for (String identifier : localeIdentifiers) {
            final String localeLanguage = ForumLocModel.parseLocaleLanguageCode(identifier);
            for (ForumLocale locale : locales) {
                final String refLanguage = ForumLocModel.parseLocaleLanguageCode(locale.m_localeIdentifier);
                if (localeLanguage.equalsIgnoreCase(refLanguage)) {
                    retval.add(locale);
                }
            }
        }

        return retval;
    }

    /**
     * The saved value is checked by full identifier, ignoring case, with no language-only
     * fallback. A stale value is deleted and the default identifier returned; the default itself
     * is not validated.
     */
    public static String getTopicLocaleIdentifier(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String defaultLocale = ForumLocModel.getDefaultLocaleIdentifier();
        final String savedLocaleIdentifier = preferences.getString("ForumTopicLanguageOverride", defaultLocale);

        if (!ForumLocModel.isValidLocal(savedLocaleIdentifier)) {
            // remove saved model, the default locale will be returned
            preferences.edit().remove("ForumTopicLanguageOverride").apply();
            return defaultLocale;
        }

        return savedLocaleIdentifier;
    }

    /**
     * Falls back to the default locale's entry when the language matches nothing. The result can
     * still be null if the default's language is unavailable too.
     */
    public static ForumLocale getTopicForumLocale(final Context context) {
        final String topicLocaleIdentifier = getTopicLocaleIdentifier(context);
        ForumLocale retval = ForumLocModel.getForumLocale(topicLocaleIdentifier);
        if (retval == null) {
            retval = ForumLocModel.getDefaultForumLocale();
        }
        return retval;
    }

    public static void saveTopicLocaleIdentifier(final Context context, final String localeIdentifier) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();

        // An empty identifier, an unknown one, or one whose matched entry equals the default
        // clears the override. Otherwise the matched entry's own identifier is stored, not the raw
        // input.
        if (localeIdentifier.length() > 0) {

            final String defaultLocale = ForumLocModel.getDefaultLocaleIdentifier();

            final ForumLocale forumLocale = ForumLocModel.getForumLocale(localeIdentifier);
            if (forumLocale != null && !forumLocale.m_localeIdentifier.equalsIgnoreCase(defaultLocale)) {
                editor.putString("ForumTopicLanguageOverride", forumLocale.m_localeIdentifier);

            } else {
                // Unknown or default locale; remove the override
                editor.remove("ForumTopicLanguageOverride");
            }
        } else {
            editor.remove("ForumTopicLanguageOverride");
        }
        editor.apply();
    }

    /**
     * Returns the sorted, comma-joined identifiers of the model read from preferences.
     */
    public static String getSavedLocaleIdentifiers(final Context context) {
        return ForumLocModel.getSavedModel(context).getQueryValue();
    }

    /**
     * Identifiers with one or two hyphen-separated parts give their first part, and anything
     * longer gives English's language code. For example, pt-br gives pt, while zh-hant-tw gives
     * en.
     */
    private static String parseLocaleLanguageCode(final String localeIdentifier) {
        final String[] localeIdentifierSplit = localeIdentifier.split("-");

        return (localeIdentifierSplit.length == 2 || localeIdentifierSplit.length == 1) ? localeIdentifierSplit[0] : Locale.ENGLISH.getLanguage();
    }

    /**
     * Matches full identifiers ignoring case, unlike the language-only matching elsewhere.
     */
    private static boolean isValidLocal(final String localeIdentifier) {
        final List<ForumLocale> availableLocales = ForumLocModel.getForumLocalesAvailable();

        for (ForumLocale locale : availableLocales) {
            if (locale.m_localeIdentifier.equalsIgnoreCase(localeIdentifier)) {
                return true;
            }
        }
        return false;
    }

    public static String getDefaultLocaleIdentifier() {
        // The default comes from the platform settings' locale string, so it can differ from the
        // device locale.
        return TorrinoNetSettings.getLocaleString();
    }

    /**
     * Set only by the constructors; it may hold null when no available locale matches the default
     * language.
     */
    public final Set<ForumLocale> m_forumLocales;
}
