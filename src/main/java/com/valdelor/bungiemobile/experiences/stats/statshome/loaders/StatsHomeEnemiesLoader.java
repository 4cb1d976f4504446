/*
 * Loads enemy-group historical stats for one character over a chosen period and set of activity
 * modes. It stores them in the StatsHomeModel as a list ordered from highest to lowest total. The
 * constructor requests only the Enemies stats group and saves the modes and period type for the
 * background step. That step splits the results into one value collection per activity mode and
 * merges the stat ids of all collections. It then adds up each id's sums across modes, drops
 * totals of zero or less, and sorts the rest with this class acting as its own comparator.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeValue;
import com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeModel;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.HistoricalStatsValueCollection;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StatsHomeEnemiesLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsHomeModel> implements Comparator<DataCalculatedHistoricalStat> {

    public StatsHomeEnemiesLoader(
            Context context,
            DestinyCharacterId destinyCharacterId,
            List<BnetDestinyActivityModeType> activityModesToProcess,
            StatsHistoricalPeriodOption periodOption) {
        // The stats group list is a one-element list holding Enemies; the period type and the day
        // range come from periodOption.
        super(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                periodOption.getPeriodType(),
                activityModesToProcess,
                new ArrayList<BnetDestinyStatsGroupType>() {{ add(BnetDestinyStatsGroupType.Enemies);}}, null, null,
                periodOption.getDayStart(),
                periodOption.getDayEnd()
        );

        // The mode list passed to super is kept to split the results by mode, and the period type
        // is stored because that split also needs it.
        m_activityModeTypesToProcess = activityModesToProcess;
        m_savedPeriodType = periodOption.getPeriodType();
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetDestinyHistoricalStatsResults data) {

        StatsHomeModel model = getModel();
        BnetDestinyHistoricalStatsDefinitionCache historicalStatsDefinitionCache = model.getHistoricalStatsDefinitionCache();

        List<ActivityModeTypeValue<HistoricalStatsValueCollection>> activityModeTypeCollections = BnetDestinyHistoricalStatsResultsUtilities.getAllActivityStatsCollections(
                m_activityModeTypesToProcess,
                historicalStatsDefinitionCache,
                m_savedPeriodType,
                data
        );

        // Unique stats
        Set<String> allStatIds = new HashSet<>();
        // The set removes ids shared by several modes, so each stat is totalled only once.
        for(ActivityModeTypeValue<HistoricalStatsValueCollection> collectionActivityModeType : activityModeTypeCollections) {
            HistoricalStatsValueCollection statsValueCollection = collectionActivityModeType.getValue();
            Set<String> statIds = statsValueCollection.getStatIds();
            allStatIds.addAll(statIds);
        }

        // Now that we have all our stat ids, assemble the summed statistic value for each one
        List<DataCalculatedHistoricalStat> allEnemyStats = new ArrayList<>();
        for(String statId : allStatIds) {

            // Convenience
            BnetDestinyHistoricalStatsDefinition statDefinition = historicalStatsDefinitionCache.get(statId);

            // Get the sum for this stat
            double sum = 0d;
            // Example: a stat with a sum of 3 in one mode and 5 in another gets a total of 8.
            for(ActivityModeTypeValue<HistoricalStatsValueCollection> collectionActivityModeType : activityModeTypeCollections) {
                HistoricalStatsValueCollection statsValueCollection = collectionActivityModeType.getValue();
                double statSum = statsValueCollection.getSum(statId);
                sum += statSum;
            }

            // A total of 0 or less is left out of the list.
            if(sum > 0d) {
                DataCalculatedHistoricalStat enemyStat = new DataCalculatedHistoricalStat(sum, statDefinition);
                allEnemyStats.add(enemyStat);
            }
        }

        // Sort by sum
        Collections.sort(allEnemyStats, this);

        // Send to model
        model.populateEnemyStats(allEnemyStats);
    }

    /**
     * The list is already stored in the model by the background step, so nothing is done here.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, StatsHomeModel model, BnetDestinyHistoricalStatsResults data) {

    }

    //region Period Options

    private final List<BnetDestinyActivityModeType> m_activityModeTypesToProcess;
    private BnetPeriodType m_savedPeriodType;

    //endregion

    //region Sorting Related

    /**
     * Reversed order, we want higher values first
     */
    @Override
    public int compare(DataCalculatedHistoricalStat lhs, DataCalculatedHistoricalStat rhs) {
        // Negating Double.compare reverses the order. For values 3 and 7, Double.compare returns a
        // negative number, which becomes positive, so 7 sorts before 3. Equal values compare as 0
        // and keep the set's iteration order, because Collections.sort is stable.
        return Double.compare(lhs.getValue(), rhs.getValue()) * -1;
    }

    //endregion
}
