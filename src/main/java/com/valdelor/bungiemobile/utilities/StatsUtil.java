package com.valdelor.bungiemobile.utilities;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

import java.util.List;

/**
 * Utility functions for the Stats section of the app
 */
public class StatsUtil {

    /**
     * Retrieves the string resoruce for the passed mode
     *
     * @param mode - The type of activity mode
     * @return The resource ID of the string description of the activity mode
     */
    public static int getModeDisplayString(BnetDestinyActivityModeType mode) {
        switch (mode) {
            case Story:              return R.string.modes_story;
            case Strike:             return R.string.modes_strike;
            case Raid:               return R.string.modes_raid;
            case Patrol:             return R.string.modes_patrol;
            case ThreeVsThree:       return R.string.modes_3vs3;
            case Control:            return R.string.modes_domination;
            case Lockdown:           return R.string.modes_lockdown;
            case Team:               return R.string.modes_team;
            case FreeForAll:         return R.string.modes_freeforall;
        }

        return R.string.global_unknown;
    }

    /**
     * Combines a list of activity modes into a delimited string with commas as the delimiter
     *
     * @param activityModeTypes - Activity mode list to create a joined list of activities of
     */
    public static String getModesList(List<BnetDestinyActivityModeType> activityModeTypes) {
        StringBuilder sb = new StringBuilder();

        // Find all modes in the list and add their names to the buffer
        for ( int i = 0; i < activityModeTypes.size(); i++ ) {
            BnetDestinyActivityModeType modeType = activityModeTypes.get(i);
            sb.append(modeType.toString());

            if (i < activityModeTypes.size() - 1) {
                sb.append(',');
            }
        }

        return sb.toString();
    }
}
