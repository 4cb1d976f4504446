/*
 * Lists the four augment states for an item icon, None included, with no attached values.
 */
package com.valdelor.bungiemobile.common.views.inventoryitem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DestinyItemIconAugment {
    None,
    Claimed,
    Completed,
    Expired;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
