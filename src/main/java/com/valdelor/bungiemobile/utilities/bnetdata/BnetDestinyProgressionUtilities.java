/*
 * Reads progression values as plain ints, turning a null progression or a null field into 0 so
 * callers can do arithmetic without null checks.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

public class BnetDestinyProgressionUtilities {
    public static int getProgressToNextLevel(BnetDestinyProgression progression) {
        int progressToNextLevel = 0;
        if(progression != null && progression.progressToNextLevel != null) {
            progressToNextLevel = progression.progressToNextLevel;
        }
        return progressToNextLevel;
    }
    /**
     * A result of 0 may mean the data is missing, so callers dividing progress by this value must
     * handle zero.
     */
    public static int getNextLevelAt(BnetDestinyProgression progression) {
        int nextLevelAt = 0;
        if(progression != null && progression.nextLevelAt != null) {
            nextLevelAt = progression.nextLevelAt;
        }
        return nextLevelAt;
    }
}
