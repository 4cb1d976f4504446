/*
 * Fills the fragment's character id from its arguments under the key "DESTINY_CHARACTER_ID", which
 * newInstance writes. A missing value throws IllegalStateException rather than leaving the field
 * null.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class StatsOverviewFragment$$ExtraInjector {

    public static void inject(Dart.Finder finder, StatsOverviewFragment target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
        if (null == value) {
            throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_destinyCharacterId = (DestinyCharacterId) value;
    }

}
