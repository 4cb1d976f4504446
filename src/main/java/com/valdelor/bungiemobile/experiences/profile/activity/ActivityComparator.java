/*
 * Orders activity messages by their activity's creation date. It sorts oldest first when ascending
 * and newest first otherwise.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;

import java.util.Comparator;

/**
 * Sorts by creation date.
 */
class ActivityComparator implements Comparator<BnetActivityMessage> {

    // True if sort ascending, false otherwise.
    private final boolean m_ascending;

    /**
     * Constructor
     */
    public ActivityComparator(final boolean ascending) {
        m_ascending = ascending;
    }

    @Override
    public int compare(final BnetActivityMessage lhs, final BnetActivityMessage rhs) {
        // Descending order swaps the operands instead of negating the result. A null activity or
        // creation date throws NullPointerException.
        return m_ascending ? lhs.activity.creationDate.compareTo(rhs.activity.creationDate)
                : rhs.activity.creationDate.compareTo(lhs.activity.creationDate);
    }
}
