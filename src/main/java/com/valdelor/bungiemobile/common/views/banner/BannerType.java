/*
 * Kinds of banner, standard, warning or error, with no attached values.
 */
package com.valdelor.bungiemobile.common.views.banner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    STANDARD,
    WARNING,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
