/*
 * Builds the heroic strike entry from the advisor payload. newInstance resolves the activity
 * bundle into activity, type and destination definitions and works out completion from the tiers.
 * The constructor then merges the skull and reward indexes of every tier into the inherited index
 * fields, which is the only use it makes of the tier list. Null is returned when the payload or
 * its bundle hash is missing, or when the activity lacks a type or destination hash.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrikeTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DataAdvisorsHeroicStrike extends DataAdvisorsBaseActivity {
    private BnetDestinyAdvisorHeroicStrike m_heroicStrike;

    protected DataAdvisorsHeroicStrike(BnetDestinyAdvisorHeroicStrike heroicStrike,
                                         BnetDestinyActivityDefinition activityDefinition,
                                         BnetDestinyActivityTypeDefinition activityTypeDefinition,
                                         BnetDestinyDestinationDefinition destinationDefinition,
                                         String iconPath,
                                         DateTime expirationDate,
                                         List<BnetDestinyAdvisorHeroicStrikeTier> tiers,
                                         boolean isComplete) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);

        m_heroicStrike = heroicStrike;

        // Indexes from all tiers are joined in tier order with duplicates kept: tier reward lists
        // [0, 1] and [1, 2] give [0, 1, 1, 2].
        List<Integer> skullIndexes = new ArrayList<>();
        List<Integer> rewardIndexes = new ArrayList<>();

        if (tiers != null) {
            for (BnetDestinyAdvisorHeroicStrikeTier tier : tiers) {
                if (tier.activeRewardIndexes != null && tier.activeRewardIndexes.size() > 0) {
                    rewardIndexes.addAll(tier.activeRewardIndexes);
                }

                if (tier.skullIndexes != null && tier.skullIndexes.size() > 0) {
                    skullIndexes.addAll(tier.skullIndexes);
                }
            }

            // Assigned only when tiers is non-null, so with no tiers the inherited fields keep
            // whatever the base class set.
            m_skullIndexes = skullIndexes;
            m_activeRewardIndexes = rewardIndexes;
        }
    }

    public static DataAdvisorsHeroicStrike newInstance(BnetDestinyAdvisorHeroicStrike heroicStrike, BnetDatabaseWorld worldDatabase) {
        DataAdvisorsHeroicStrike result = null;

        if ((heroicStrike != null) && (heroicStrike.activityBundleHash != null)) {
            long activityBundleHash = heroicStrike.activityBundleHash;
            BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);

            if ((activityDefinition.activityTypeHash != null) && (activityDefinition.destinationHash != null)) {
                long activityTypeHash = activityDefinition.activityTypeHash;
                long destinationHash = activityDefinition.destinationHash;

                BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                DateTime expirationDate = heroicStrike.expirationDate;

                List<BnetDestinyAdvisorHeroicStrikeTier> tiers = heroicStrike.tiers;

                // Becomes true only when there is at least one tier and every tier's isCompleted
                // equals true; null or empty tiers leave it false.
                boolean isComplete = false;

                if (tiers != null && tiers.size() > 0) {
                    isComplete = true;

                    for (BnetDestinyAdvisorHeroicStrikeTier tier : tiers) {
                        // Once isComplete turns false the condition can never be true again, so
                        // the loop works as an all-true check: tiers [true, null, true] step
                        // through true, false, false.
                        if (!(isComplete && (tier.isCompleted != null) && tier.isCompleted)) {
                            isComplete = false;
                        } else {
                            isComplete = true;
                        }
                    }
                }

                result = new DataAdvisorsHeroicStrike(heroicStrike, activityDefinition, activityTypeDefinition, destinationDefinition, heroicStrike.iconPath, expirationDate, tiers, isComplete);
            }
        }

        return result;
    }
}
