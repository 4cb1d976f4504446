package com.valdelor.bungiemobile.experiences.grimoire.data;

/**
 * Convenience class for tracking hierarchical positions so that the user can navigate back accurately.
 *
 */
public class BreadCrumb {
    public final GrimoireCollection item;
    public       int                lastPosition;

    public BreadCrumb(final GrimoireCollection newItem) {
        item = newItem;
    }

    /**
     * Two crumbs are equal when they refer to the same collection instance; lastPosition is
     * ignored.
     */
    public boolean equals(final BreadCrumb another) {
        return this == another || item == another.item;
    }
}
