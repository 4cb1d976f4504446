/*
 * Answers yes/no questions about advisor data: whether an arena or activity is finished, whether a
 * special event's nag message should be shown, and whether anything started since a given time.
 * Each method is a static check on the objects passed in, with no shared state. Optional Boolean
 * flags are compared against Boolean constants, so a null flag takes the side described per
 * method.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyActivityAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrikeTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfallTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTierStep;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;

import org.joda.time.DateTime;

public class BnetDestinyAdvisorDataUtilities {

    /**
     * A null isCompleted counts as not complete, since only Boolean.TRUE matches.
     */
    public static boolean isComplete(BnetDestinyAdvisorArena arena) {
        return Boolean.TRUE.equals(arena.isCompleted);
    }

    /**
     * Only the first non-null section is used, in the order daily chapter, daily crucible, heroic
     * strike, nightfall, raid; any later sections are ignored. Tiered sections are complete only
     * if every tier, or every raid step, is; an empty tier list leaves the result true. With no
     * section set the result is false.
     */
    public static boolean isComplete(BnetDestinyActivityAdvisorData activity) {
        boolean isCompleted;

        if (activity.dailyChapterActivities != null) {
            isCompleted = activity.dailyChapterActivities.isCompleted;
        } else if (activity.dailyCrucible != null) {
            isCompleted = activity.dailyCrucible.isCompleted;
        } else if (activity.heroicStrike != null) {
            isCompleted = true;
            for (BnetDestinyAdvisorHeroicStrikeTier tier : activity.heroicStrike.tiers) {
                isCompleted &= tier.isCompleted;
            }
        } else if (activity.nightfall != null) {
            isCompleted = true;
            for (BnetDestinyAdvisorNightfallTier tier : activity.nightfall.tiers) {
                isCompleted &= tier.isCompleted;
            }
        } else if (activity.raidActivities != null) {
            isCompleted = true;
            for (BnetDestinyAdvisorRaidTier tier : activity.raidActivities.tiers) {
                for (BnetDestinyAdvisorRaidTierStep step : tier.steps) {
                    // A single unfinished step anywhere clears the flag; e.g. tiers with steps
                    // [true, true] and [true, false] give false.
                    isCompleted &= step.isComplete;
                }
            }
        } else {
            isCompleted = false;
        }

        return isCompleted;
    }

    public static boolean shouldShowEvent(BnetDestinyAdvisorSpecialEvent event) {
        // A missing start date is treated as already started.
        boolean hasStartedOrUnknown = event.startDate == null || event.startDate.isBeforeNow();
        // Only an explicit false means the expiration is unknown; a null expirationKnown counts as
        // known, so the date is then checked.
        boolean expirationIsUnknown = Boolean.FALSE.equals(event.expirationKnown);
        boolean hasntExpiredOrUnknown = expirationIsUnknown || event.expirationDate == null || event.expirationDate.isAfterNow();

        // Needs an explicit true showNagMessage plus both date checks; e.g. an event with
        // expirationKnown false and a past expiration date is still shown.
        return Boolean.TRUE.equals(event.showNagMessage) && hasStartedOrUnknown && hasntExpiredOrUnknown;
    }

    /**
     * Unlike shouldShowEvent, ignores start and expiration dates and returns true as soon as any
     * event has showNagMessage set to true; a null event list gives false.
     */
    public static boolean hasNagMessagesToShow(BnetDestinyAdvisorData advisorData) {
        if (advisorData.events != null) {
            for (BnetDestinyAdvisorSpecialEvent event : advisorData.events) {
                if (Boolean.TRUE.equals(event.showNagMessage)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * lastCheckMs is epoch milliseconds turned into a Joda DateTime. Returns true if any event
     * started strictly after it, or otherwise if the previous weekly reset is after it; e.g. a
     * reset one hour after the last check counts as new data even with no new events.
     */
    public static boolean hasNewDataAfterDate(BnetDestinyAdvisorData advisorData, long lastCheckMs) {
        boolean hasNewData = false;

        DateTime lastCheck = new DateTime(lastCheckMs);

        if (advisorData.events != null) {
            for (BnetDestinyAdvisorSpecialEvent event : advisorData.events) {
                if ((event.startDate != null) && event.startDate.isAfter(lastCheck)) {
                    hasNewData = true;
                }
            }
        }

        // The weekly reset is consulted only when no event already qualified.
        if (!hasNewData && advisorData.previousWeeklyReset != null) {
            hasNewData = advisorData.previousWeeklyReset.isAfter(lastCheck);
        }

        return hasNewData;
    }
}
