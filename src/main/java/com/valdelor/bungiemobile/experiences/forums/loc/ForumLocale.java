/*
 * Pairs a display name with a locale identifier taken from one core-setting entry, and is built
 * only through the factory. Equality needs both fields to match exactly. The hash uses the
 * identifier alone, which stays consistent with equals.
 */
package com.valdelor.bungiemobile.experiences.forums.loc;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;

public class ForumLocale {
    public final String m_displayName;
    public final String m_localeIdentifier;

    private ForumLocale(final String displayName, final String localeIdentifier) {
        m_displayName = displayName;
        m_localeIdentifier = localeIdentifier;
    }

    public static ForumLocale fromCoreSetting(BnetCoreSetting coreSetting) {
        // A null or empty display name or identifier gives null; the list builder in ForumLocModel
        // skips such results.
        final boolean hasDisplayName = (coreSetting.getDisplayName() != null && coreSetting.getDisplayName().length() > 0);
        final boolean hasLocaleIdentifier = (coreSetting.getIdentifier() != null && coreSetting.getIdentifier().length() > 0);
        if (hasDisplayName && hasLocaleIdentifier) {
            return new ForumLocale(coreSetting.getDisplayName(), coreSetting.getIdentifier());
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // The null check is already covered by instanceof, which is false for null.
        if (obj != null && obj instanceof ForumLocale) {
            final ForumLocale other = (ForumLocale) obj;
            final boolean displayNameEquals = m_displayName.equals(other.m_displayName);
            final boolean languageCodeEquals = m_localeIdentifier.equals(other.m_localeIdentifier);
            if (displayNameEquals && languageCodeEquals) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal objects share an identifier, so hashing it alone keeps hash-based sets correct.
        return m_localeIdentifier.hashCode();
    }
}
