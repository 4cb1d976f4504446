/*
 * Maps each analytics custom-variable slot to its fixed slot number, from 1 to 6, which getInt
 * returns for the tracker's setCustomVar calls.
 */
package com.valdelor.bungiemobile;

public enum TorrinoLogCustomIndex {
    TorrinoLogCustomIndexAuthStatus(1),
    TorrinoLogCustomIndexOSVersion(2),
    TorrinoLogCustomIndexAppVersion(3),
    TorrinoLogCustomIndexBuildNumber(4),
    TorrinoLogCustomIndexUniqueID(5),
    TorrinoLogCustomIndexUserID(6);

    private final int index;

    TorrinoLogCustomIndex(int newIndex) {
        index = newIndex;
    }

    public int getInt() {
        return index;
    }
}
