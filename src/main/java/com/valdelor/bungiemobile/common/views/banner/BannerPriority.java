/*
 * Banner priority levels, each carrying an int from getValue(): 0, 2 and 4, so a higher level has
 * the larger number.
 */
package com.valdelor.bungiemobile.common.views.banner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerPriority {
    LOW(0),
    MEDIUM(2),
    HIGH(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getValue() {
        return value;
    }

    private final int value;

    BannerPriority(int value) {
        this.value = value;
    }
}
