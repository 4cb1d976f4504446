/*
 * Builds a raid advisor entry from a raw raid contract by resolving its activity, activity type
 * and destination definitions from the world database and working out a completion flag from the
 * raid's tiers. newInstance is the entry point: it returns null when the contract or its bundle
 * hash is missing, or when the activity definition lacks a type or destination hash. Otherwise it
 * calls the protected constructor, which hands the shared fields to DataAdvisorsBaseActivity and
 * keeps its own copy of the tier list.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaid;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DataAdvisorsRaid extends DataAdvisorsBaseActivity {
    private BnetDestinyAdvisorRaid m_raid;
    /**
     * Never null: the constructor copies the given tiers into this list, or leaves it empty when
     * they are null.
     */
    private List<BnetDestinyAdvisorRaidTier> m_tiers = new ArrayList<>();

    protected DataAdvisorsRaid(BnetDestinyAdvisorRaid raid, BnetDestinyActivityDefinition activityDefinition, BnetDestinyActivityTypeDefinition activityTypeDefinition, BnetDestinyDestinationDefinition destinationDefinition, String iconPath, DateTime expirationDate, List<BnetDestinyAdvisorRaidTier> tiers, boolean isComplete) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);

        m_raid = raid;

        // A null tier list leaves m_tiers empty, so getTiers never returns null.
        if (tiers != null) {
            m_tiers.addAll(tiers);
        }
    }

    /**
     * Returns the internal list itself, so a caller's changes to it also change this instance.
     */
    public List<BnetDestinyAdvisorRaidTier> getTiers() {
        return m_tiers;
    }

    public static DataAdvisorsRaid newInstance(BnetDestinyAdvisorRaid raidActivities, BnetDatabaseWorld worldDatabase) {
        DataAdvisorsRaid instance = null;
        if (raidActivities != null && raidActivities.activityBundleHash != null) {
            final long activityBundleHash = raidActivities.activityBundleHash;
            final BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);

            // Both hashes are needed to look up the type and destination definitions; without them
            // no instance is built and null is returned.
            if (activityDefinition.activityTypeHash != null && activityDefinition.destinationHash != null) {
                final long activityTypeHash = activityDefinition.activityTypeHash;
                final long destinationHash = activityDefinition.destinationHash;

                final BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                final BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);

                final DateTime expirationDate = raidActivities.expirationDate;

                List<BnetDestinyAdvisorRaidTier> tiers = raidActivities.tiers;

                // The raid is complete only if every tier has all of its steps complete
                boolean isComplete = false;
                // A null or empty tier list leaves the raid incomplete.
                if (tiers != null && tiers.size() > 0) {
                    isComplete = true;
                    // The loop does not break early; the isComplete check in the condition keeps a
                    // false result sticky. For example, tiers with steps 3/3, 2/3 and 3/3 give
                    // true, false, false. A tier with a null count counts as incomplete, and more
                    // steps done than the total still counts as complete.
                    for (BnetDestinyAdvisorRaidTier tier : tiers) {
                        if (isComplete &&
                            tier.stepsComplete != null && tier.stepsTotal != null &&
                            tier.stepsComplete.intValue() >= tier.stepsTotal.intValue()) {
                            isComplete = true;
                        } else {
                            isComplete = false;
                        }
                    }
                }

                // The icon path comes straight from the contract, not from a definition.
                instance = new DataAdvisorsRaid(raidActivities, activityDefinition, activityTypeDefinition, destinationDefinition, raidActivities.iconPath, expirationDate, tiers, isComplete);
            }
        }

        return instance;
    }
}
