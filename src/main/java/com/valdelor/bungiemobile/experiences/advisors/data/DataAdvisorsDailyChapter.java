/*
 * A daily chapter activity built on the shared activity data. newInstance resolves the chapter's
 * bundle hash to activity, type and destination definitions, then calls the constructor. The
 * constructor gathers the active reward indexes of every tier activity into the inherited
 * m_activeRewardIndexes.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorDailyChapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class DataAdvisorsDailyChapter extends DataAdvisorsBaseActivity {

    /**
     * The raw contract, set in the constructor.
     */
    private BnetDestinyAdvisorDailyChapter m_dailyChapter;

    /**
     * dailyChapter must be non-null, because its fields are read without a check.
     */
    public DataAdvisorsDailyChapter(
            final BnetDestinyAdvisorDailyChapter dailyChapter,
            final BnetDestinyActivityDefinition activityDefinition,
            final BnetDestinyActivityTypeDefinition activityTypeDefinition,
            final BnetDestinyDestinationDefinition destinationDefinition,
            final String iconPath,
            final DateTime expirationDate,
            final boolean isComplete) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);
        m_dailyChapter = dailyChapter;

        final List<Long> tierActivityHashes = dailyChapter.tierActivityHashes;
        final Map<Long, List<Integer>> activeRewardIndexes = dailyChapter.activeRewardIndexes;

        // When either the tier list or the index map is null, m_activeRewardIndexes keeps its
        // default of null.
        if (tierActivityHashes != null && activeRewardIndexes != null) {
            final List<Integer> rewardIndexes = new ArrayList<Integer>();
            // Indexes are concatenated in tier order and duplicates are kept. For example, tiers
            // [T1,T2] with map {T1:[0,1], T2:[1]} give [0,1,1]. A tier with no map entry
            // contributes nothing.
            for (final Long tierActivityHash : tierActivityHashes) {
                final List<Integer> tierRewardIndexes = activeRewardIndexes.get(tierActivityHash);
                if (tierRewardIndexes != null) {
                    rewardIndexes.addAll(tierRewardIndexes);
                }
            }
            m_activeRewardIndexes = rewardIndexes;
        }
    }

    /**
     * Returns null unless the contract and its bundle hash are non-null and the activity
     * definition has both a type and a destination hash. The activity lookup must return non-null.
     */
    public static DataAdvisorsDailyChapter newInstance(final BnetDestinyAdvisorDailyChapter dailyChapter, final BnetDatabaseWorld worldDatabase) {
        DataAdvisorsDailyChapter chapter = null;
        if (dailyChapter != null && dailyChapter.activityBundleHash != null) {
            final long activityBundleHash = dailyChapter.activityBundleHash;
            final BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);
            if (activityDefinition.activityTypeHash != null && activityDefinition.destinationHash != null) {
                final long activityTypeHash = activityDefinition.activityTypeHash;
                final long destinationHash = activityDefinition.destinationHash;
                final BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                final BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                final DateTime expirationDate = dailyChapter.expirationDate;
                // A null isCompleted counts as not complete.
                final boolean isComplete = (dailyChapter.isCompleted != null) && dailyChapter.isCompleted;
                chapter = new DataAdvisorsDailyChapter(dailyChapter, activityDefinition, activityTypeDefinition, destinationDefinition, dailyChapter.iconPath, expirationDate, isComplete);
            }
        }

        return chapter;
    }
}
