/*
 * Names the three positions a banner can take: bottom, center and top.
 */
package com.valdelor.bungiemobile.common.views.banner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerPosition {
    BOTTOM,
    CENTER,
    TOP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
