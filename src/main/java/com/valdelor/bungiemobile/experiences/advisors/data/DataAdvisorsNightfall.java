/*
 * Builds the nightfall entry from the advisor payload by resolving the activity bundle into
 * activity, type and destination definitions. Completion is worked out from all tiers, but the
 * skull and reward indexes come from the first tier only. newInstance computes everything, and the
 * constructor writes the indexes into the inherited fields after the base activity is set up. Null
 * is returned when the payload or its bundle hash is missing, or when the activity lacks a type or
 * destination hash.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfallTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

import org.joda.time.DateTime;

public class DataAdvisorsNightfall extends DataAdvisorsBaseActivity {
    private BnetDestinyAdvisorNightfall m_nightfall;

    protected DataAdvisorsNightfall(BnetDestinyAdvisorNightfall nightfall,
                                    BnetDestinyActivityDefinition activityDefinition,
                                    BnetDestinyActivityTypeDefinition activityTypeDefinition,
                                    BnetDestinyDestinationDefinition destinationDefinition,
                                    String iconPath,
                                    DateTime expirationDate,
                                    List<Integer> skullIndexes,
                                    List<Integer> activeRewardIndexes,
                                    boolean isComplete) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);
        // Both lists are null when the payload has no tiers; otherwise they are the first tier's
        // own list references.
        this.m_skullIndexes = skullIndexes;
        this.m_activeRewardIndexes = activeRewardIndexes;
        this.m_nightfall = nightfall;
    }

    public static DataAdvisorsNightfall newInstance(BnetDestinyAdvisorNightfall nightfall, BnetDatabaseWorld worldDatabase) {
        DataAdvisorsNightfall result = null;

        if ((nightfall != null) && (nightfall.activityBundleHash != null)) {
            long activityBundleHash = nightfall.activityBundleHash;
            BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);

            if ((activityDefinition.activityTypeHash != null) && (activityDefinition.destinationHash != null)) {
                long activityTypeHash = activityDefinition.activityTypeHash;
                long destinationHash = activityDefinition.destinationHash;

                BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                DateTime expirationDate = nightfall.expirationDate;

                boolean isComplete = false;
                // These stay null unless at least one tier exists; the constructor stores them as
                // given.
                List<Integer> skullIndexes = null;
                List<Integer> activeRewardIndexes = null;

                if (nightfall.tiers != null && nightfall.tiers.size() > 0) {
                    isComplete = true;

                    for (BnetDestinyAdvisorNightfallTier tier : nightfall.tiers) {
                        // This follows the same all-true pattern as the heroic strike: after one
                        // tier that is not completed, isComplete stays false for the rest, so
                        // [true, false, true] ends false.
                        if (!(isComplete && (tier.isCompleted != null) && tier.isCompleted)) {
                            isComplete = false;
                        } else {
                            isComplete = true;
                        }
                    }

                    // Only tier 0 supplies skulls and rewards, unlike the heroic strike, which
                    // merges all tiers. The size check above ensures get(0) has an element.
                    BnetDestinyAdvisorNightfallTier firstTier = nightfall.tiers.get(0);

                    skullIndexes = firstTier.skullIndexes;
                    activeRewardIndexes = firstTier.activeRewardIndexes;
                }

                result = new DataAdvisorsNightfall(nightfall, activityDefinition, activityTypeDefinition, destinationDefinition, nightfall.iconPath, expirationDate, skullIndexes, activeRewardIndexes, isComplete);
            }
        }

        return result;
    }
}
