/*
 * Duration choices for a banner, each carrying a long read through getValue(). SHORT, MEDIUM and
 * LONG step up by 2500, and INDEFINITE alone is negative, at -1.
 */
package com.valdelor.bungiemobile.common.views.banner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerDuration {
    SHORT(2500L),
    MEDIUM(5000L),
    LONG(7500L),
    INDEFINITE(-1L);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final long getValue() {
        return value;
    }

    private final long value;

    BannerDuration(long value) {
        this.value = value;
    }
}
