/*
 * Builds the daily Crucible entry for the advisors screen by turning the payload's activity bundle
 * hash into activity, activity-type and destination definitions from the world database.
 * newInstance does every lookup and check, then hands the resolved pieces to the protected
 * constructor. The constructor passes them to the base activity and copies the active reward index
 * list into the inherited field. Callers get null rather than a partly built object whenever a
 * required hash is missing.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorDailyCrucible;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import org.joda.time.DateTime;

public class DataAdvisorsDailyCrucible extends DataAdvisorsBaseActivity {
    /**
     * Keeps the raw advisor payload reachable after construction; the shown code reads only its
     * activeRewardIndexes.
     */
    private final BnetDestinyAdvisorDailyCrucible m_dailyCrucible;

    protected DataAdvisorsDailyCrucible(BnetDestinyAdvisorDailyCrucible dailyCrucible,
                                   BnetDestinyActivityDefinition activityDefinition,
                                   BnetDestinyActivityTypeDefinition activityTypeDefinition,
                                   BnetDestinyDestinationDefinition destinationDefinition,
                                   String iconPath,
                                   DateTime expirationDate,
                                   boolean isComplete) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);

        m_dailyCrucible = dailyCrucible;
        // Assigned after super because the field is inherited from the base activity; this stores
        // the payload's own list reference rather than a copy.
        m_activeRewardIndexes = dailyCrucible.activeRewardIndexes;
    }

    /**
     * Returns null when the payload or its bundle hash is missing, or when the bundle's activity
     * definition lacks a type or destination hash, so callers must null-check the result.
     */
    public static DataAdvisorsDailyCrucible newInstance(BnetDestinyAdvisorDailyCrucible dailyCrucible, BnetDatabaseWorld worldDatabase) {
        DataAdvisorsDailyCrucible result = null;

        if ((dailyCrucible != null) && (dailyCrucible.activityBundleHash != null)) {
            long activityBundleHash = dailyCrucible.activityBundleHash;
            BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);

            if ((activityDefinition.activityTypeHash != null) && (activityDefinition.destinationHash != null)) {
                long activityTypeHash = activityDefinition.activityTypeHash;
                long destinationHash = activityDefinition.destinationHash;

                BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                DateTime expirationDate = dailyCrucible.expirationDate;

                // A null isCompleted counts as not complete: null gives false, and Boolean.TRUE
                // gives true.
                boolean isComplete = (dailyCrucible.isCompleted != null) && dailyCrucible.isCompleted;

                result = new DataAdvisorsDailyCrucible(dailyCrucible, activityDefinition, activityTypeDefinition, destinationDefinition, dailyCrucible.iconPath, expirationDate, isComplete);
            }
        }

        return result;
    }
}
