/*
 * Translates activity mode values into display string resources, a PvP flag and activity type
 * identifier strings. Each method switches on the mode, so a null mode throws; values outside a
 * switch fall to a default instead: the unknown string, false, or an empty string.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

public class BnetDestinyActivityModeTypeUtilities {

    /**
     * Covers 25 modes; any other value, such as PvPIntroduction, returns the global unknown string
     * resource.
     */
    public static int getNameResId(BnetDestinyActivityModeType type) {
        switch (type) {
            case Story: return R.string.modes_story;
            case Strike: return R.string.modes_strike;
            case Raid: return R.string.modes_raid;
            // Aggregate modes such as AllPvP, AllPvE and AllStrikes map to category strings rather
            // than mode strings.
            case AllPvP: return R.string.categories_pvp;
            case Patrol: return R.string.modes_patrol;
            case AllPvE: return R.string.categories_pve;
            case ThreeVsThree: return R.string.modes_3vs3;
            case Control: return R.string.modes_domination;
            case Lockdown: return R.string.modes_lockdown;
            case Team: return R.string.modes_team;
            case FreeForAll: return R.string.modes_freeforall;
            case TrialsOfOsiris: return R.string.modes_trialsofosiris;
            case Doubles: return R.string.modes_doubles;
            case Nightfall: return R.string.modes_nightfall;
            case Heroic: return R.string.modes_heroic;
            case AllStrikes: return R.string.categories_strikes;
            case AllArena: return R.string.modes_cruciblevanguard;
            case Arena: return R.string.modes_arena;
            case ArenaChallenge: return R.string.modes_challenges;
            case Elimination: return R.string.modes_elimination;
            case Rift: return R.string.modes_rift;
            case AllMayhem: return R.string.modes_mayhem;
            case MayhemClash: return R.string.modes_clash;
            case MayhemRumble: return R.string.modes_rumble;
            case ZoneControl: return R.string.modes_zonecontrol;

        }
        return R.string.global_unknown;
    }

    /**
     * True only for the ten grouped values, which include the AllPvP aggregate and
     * PvPIntroduction; every other mode, e.g. Story, returns false.
     */
    public static boolean isPvp(BnetDestinyActivityModeType activityModeType) {
        boolean isPvp;

        switch(activityModeType) {
            case AllPvP:
            case ThreeVsThree:
            case Control:
            case Lockdown:
            case Team:
            case FreeForAll:
            case TrialsOfOsiris:
            case Doubles:
            case Elimination:
            case PvPIntroduction:
                isPvp = true;
                break;
            default:
                isPvp = false;
                break;
        }

        return isPvp;
    }

    /**
     * Only nine modes have an identifier; the rest, including aggregate modes such as AllPvP, keep
     * the empty-string initial value, so callers should test for empty rather than null.
     */
    public static String getActivityTypeIdentifier(BnetDestinyActivityModeType activityModeType) {
        String activityTypeIdentifier = "";

        switch(activityModeType) {
            case Story:         activityTypeIdentifier = "ACTIVITY_TYPE_STORY";     break;
            case Strike:        activityTypeIdentifier = "ACTIVITY_TYPE_STRIKE";    break;
            case Raid:          activityTypeIdentifier = "ACTIVITY_TYPE_RAID";      break;
            // Patrol maps to the explore identifier rather than a patrol-named one.
            case Patrol:        activityTypeIdentifier = "ACTIVITY_TYPE_EXPLORE";   break;
            case ThreeVsThree:  activityTypeIdentifier = "ACTIVITY_TYPE_PVP_3V3";   break;
            case Control:       activityTypeIdentifier = "ACTIVITY_TYPE_PVP_DOM";   break;
            case Lockdown:      activityTypeIdentifier = "ACTIVITY_TYPE_PVP_LOCK";  break;
            case Team:          activityTypeIdentifier = "ACTIVITY_TYPE_PVP_TEAM";  break;
            case FreeForAll:    activityTypeIdentifier = "ACTIVITY_TYPE_PVP_FFA";   break;
        }

        return activityTypeIdentifier;
    }
}
