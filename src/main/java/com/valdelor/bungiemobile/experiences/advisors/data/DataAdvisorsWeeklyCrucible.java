/*
 * Builds weekly Crucible advisor entries from contracts by resolving the activity, activity type
 * and destination definitions from the world database and reading the contract's completion flag.
 * The results are passed to DataAdvisorsBaseActivity. newInstance returns null when the contract
 * or its bundle hash is missing, or when the activity definition lacks a type or destination hash.
 * newInstances applies it to each element of a list.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorWeeklyCrucible;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DataAdvisorsWeeklyCrucible extends DataAdvisorsBaseActivity {
    public final BnetDestinyAdvisorWeeklyCrucible m_weeklyCrucible;

    protected DataAdvisorsWeeklyCrucible(BnetDestinyAdvisorWeeklyCrucible weeklyCrucible, BnetDestinyActivityDefinition activityDefinition, BnetDestinyActivityTypeDefinition activityTypeDefinition, BnetDestinyDestinationDefinition destinationDefinition, String iconPath, DateTime expirationDate, boolean isComplete) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);
        m_weeklyCrucible = weeklyCrucible;
        // weeklyCrucible is dereferenced here, so it must not be null; newInstance only calls the
        // constructor after checking that.
        m_activeRewardIndexes = weeklyCrucible.activeRewardIndexes;
    }

    public static DataAdvisorsWeeklyCrucible newInstance(BnetDestinyAdvisorWeeklyCrucible weeklyCrucible, BnetDatabaseWorld worldDatabase) {
        DataAdvisorsWeeklyCrucible instance = null;
        if (weeklyCrucible != null && weeklyCrucible.activityBundleHash != null) {
            final long activityBundleHash = weeklyCrucible.activityBundleHash;
            final BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);

            // Both hashes are needed for the lookups below; if either is missing, null is
            // returned.
            if (activityDefinition.activityTypeHash != null && activityDefinition.destinationHash != null) {
                final DateTime expirationDate = weeklyCrucible.expirationDate;
                final BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityDefinition.activityTypeHash);

                final BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(activityDefinition.destinationHash);
                final String iconPath = weeklyCrucible.iconPath;
                // A null completion flag counts as not completed.
                boolean isComplete = weeklyCrucible.isCompleted != null && weeklyCrucible.isCompleted;

                instance = new DataAdvisorsWeeklyCrucible(weeklyCrucible, activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);
            }
        }

        return instance;
    }

    /**
     * weeklyCrucibles must not be null, because the for-each would throw. Null results from
     * newInstance are added as they are, so the output has the same size and order as the input
     * and may contain nulls.
     */
    public static List<DataAdvisorsWeeklyCrucible> newInstances(final List<BnetDestinyAdvisorWeeklyCrucible> weeklyCrucibles, BnetDatabaseWorld worldDatabase) {
        List<DataAdvisorsWeeklyCrucible> instances = new ArrayList<>();

        for (BnetDestinyAdvisorWeeklyCrucible weeklyCrucible : weeklyCrucibles) {
            DataAdvisorsWeeklyCrucible weeklyCrucibleData = newInstance(weeklyCrucible, worldDatabase);
            instances.add(weeklyCrucibleData);
        }

        return instances;
    }
}
