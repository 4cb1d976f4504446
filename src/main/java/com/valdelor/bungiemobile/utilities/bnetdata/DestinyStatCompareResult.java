/*
 * Compares two Destiny stats, or the primary stats of two inventory items, and reports whether the
 * first is better, worse or equal to the second. compareInventoryItemPrimaryStat screens each
 * item, passes null for one that fails, and lets compareStats turn that null into Unknown.
 * compareStats checks both stats with the same null rules as
 * BnetDestinyStatUtilities.hasValidValues before comparing values.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;

/**
 * Unknown covers any comparison that cannot be made; Better and Worse describe the first argument
 * relative to the second.
 */
public enum DestinyStatCompareResult {
    Unknown,
    Equal,
    Worse,
    Better;

    public static DestinyStatCompareResult compareStats(BnetDestinyStat stat, BnetDestinyStat otherStat) {
        final boolean isCurrentValid = checkValidStat(stat);
        final boolean isEquippedValid = checkValidStat(otherStat);

        DestinyStatCompareResult result = Unknown;

        if (isCurrentValid && isEquippedValid) {
            // These unboxings run only after checkValidStat has confirmed that both hashes and
            // values are non-null. Values are compared only when the hashes match: 300 against 280
            // gives Better, but two stats with different hashes give Unknown whatever their
            // values.
            final long statHash = stat.statHash;
            final long otherStatHash = otherStat.statHash;
            if (statHash == otherStatHash) {
                final int statValue = stat.value;
                final int otherStatValue = otherStat.value;
                if (statValue == otherStatValue) {
                    result = Equal;
                } else if (statValue > otherStatValue) {
                    result = Better;
                } else {
                    result = Worse;
                }
            }
        }

        return result;
    }

    private static boolean checkValidStat(BnetDestinyStat current) {
        boolean isValid = true;

        // The checks chain through isValid so that a null stat short-circuits before its fields
        // are read.
        if (isValid && current != null) {
            isValid = true;
        } else {
            isValid = false;
        }

        if (isValid && current.statHash != null) {
            isValid = true;
        } else {
            isValid = false;
        }

        if (isValid && current.value != null) {
            isValid = true;
        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Compares the given item primary stats. Returns Unknown either if at least one stat is invalid or the stat hashes don't match.
     */
    public static DestinyStatCompareResult compareInventoryItemPrimaryStat(BnetDestinyInventoryItem item, BnetDestinyInventoryItem equippedItem) {
        BnetDestinyStat itemPrimaryStat = null;
        if (checkValidInventoryItem(item)) {
            itemPrimaryStat = item.primaryStat;
        }

        BnetDestinyStat equippedItemPrimaryStat = null;
        if (checkValidInventoryItem(equippedItem)) {
            equippedItemPrimaryStat = equippedItem.primaryStat;
        }

        return compareStats(itemPrimaryStat, equippedItemPrimaryStat);
    }

    private static boolean checkValidInventoryItem(BnetDestinyInventoryItem item) {
        // An item is usable only when it exists and its primary stat passes checkValidStat.
        boolean validItem = (item != null);
        if (validItem) {
            validItem = checkValidStat(item.primaryStat);
        }
        return validItem;
    }
}
