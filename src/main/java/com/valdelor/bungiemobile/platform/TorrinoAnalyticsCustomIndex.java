/*
 * Enum that pairs each custom analytics constant with a fixed integer index, returned by getInt.
 */
package com.valdelor.bungiemobile.platform;

public enum TorrinoAnalyticsCustomIndex {
    ForumTestGroupA(1),
    ForumTestGroupB(2);

    private final int index;
    private TorrinoAnalyticsCustomIndex(int newIndex) {
        index = newIndex;
    }

    public int getInt(){
        return index;
    }
}
