/*
 * Value key wrapping a single item hash. Two keys are equal exactly when their hashes match, and
 * hashCode follows Long's hash, so equal keys land in the same bucket of hash maps and sets.
 */
package com.valdelor.core.data.components;

public final class ProfileItemKeyUninstanced {

    public ProfileItemKeyUninstanced(final long itemHash) {
        m_itemHash  = itemHash;
    }
    private final long   m_itemHash;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileItemKeyUninstanced)) {
            return false;
        }

        final ProfileItemKeyUninstanced o = (ProfileItemKeyUninstanced)obj;

        return m_itemHash == o.m_itemHash;
    }

    @Override
    public int hashCode() {
        return ((Long)m_itemHash).hashCode();
    }

    @Override
    public String toString() {
        return "ProfileItemKeyUninstanced(m_itemHash=" + m_itemHash + ")";
    }
}
