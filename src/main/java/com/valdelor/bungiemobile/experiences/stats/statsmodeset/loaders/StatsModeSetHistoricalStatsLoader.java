/*
 * Loads all-time historical stats for one activity mode over the chosen period and turns them into
 * the mode's stat list and its K/D ratio in the shared StatsModeSetModel. The request covers one
 * mode and only the General stats group, with period type and day bounds taken from the period
 * option. In the background callback, the mode's ordered stat ids from StatsModeSetUtilities are
 * matched against the allTime map, and each value found is paired with its definition before the
 * list goes to the model. The K/D average is then computed separately from a stats collection and
 * set on the data set.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetModel;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetUtilities;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.HistoricalStatsValueCollection;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatsModeSetHistoricalStatsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsModeSetModel> {
    /**
     * The KDa stat id, used as the key whose average becomes the all-time K/D.
     */
    private static final String STAT_ID_KD_RATIO = DestinyHistoricalStat.KDa.getStatId();
    private final StatsHistoricalPeriodOption m_periodOption;
    private final BnetDestinyActivityModeType m_activityModeType;

    public StatsModeSetHistoricalStatsLoader(Context context, DestinyCharacterId destinyCharacterId, StatsHistoricalPeriodOption periodOption, BnetDestinyActivityModeType activityModeType) {
        // Each double-brace list is an anonymous ArrayList subclass holding one element: the
        // requested mode in the first list and the General group in the second.
        super(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                periodOption.getPeriodType(),
                new ArrayList<BnetDestinyActivityModeType>() {{
                    add(activityModeType);
                }},
                new ArrayList<BnetDestinyStatsGroupType>(){{
                    add(BnetDestinyStatsGroupType.General);
                }},
                null, null,
                periodOption.getDayStart(), periodOption.getDayEnd()
        );

        m_periodOption = periodOption;
        m_activityModeType = activityModeType;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetDestinyHistoricalStatsResults historicalStats) {
        StatsModeSetModel model = getModel();
        BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = model.getHistoricalStatsDefinitionCache();
        // Read once here and used only for the K/D collection below.
        BnetPeriodType periodType = m_periodOption.getPeriodType();

        // Stays empty, and is still passed to the model, when the results are null, the mode has
        // no stats entry, or its allTime map is absent.
        List<DataHistoricalStat> statList = new ArrayList<>();

        if(historicalStats != null) {
            BnetDestinyHistoricalStatsByPeriod statsPeriod = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(historicalStats, m_activityModeType);
            if(statsPeriod != null && statsPeriod.allTime != null) {
                Map<String, BnetDestinyHistoricalStatsValue> values = statsPeriod.allTime;
                // Sets the output order, since entries follow this list and missing ones are
                // skipped; for FreeForAll's nine ids, an allTime map lacking CloseCalls gives
                // eight entries.
                List<DestinyHistoricalStat> historicalStatIds = StatsModeSetUtilities.getDestinyHistoricalStats(m_activityModeType);
                for(DestinyHistoricalStat destinyHistoricalStat : historicalStatIds) {

                    String statId = destinyHistoricalStat.getStatId();
                    BnetDestinyHistoricalStatsValue statValue = values.get(statId);
                    // A stat is kept only when both its basic block and that block's value are
                    // non-null.
                    if(statValue != null && statValue.basic != null) {
                        if(statValue.basic.value != null) {
                            // The definition comes from the model's cache under the same stat id
                            // that was used to read the value.
                            BnetDestinyHistoricalStatsDefinition statDefinition = statsDefinitionCache.get(statId);
                            DataHistoricalStat stat = new DataHistoricalStat(statValue, statDefinition);
                            statList.add(stat);
                        }
                    }
                }
            }
        }

        // The stat list reaches the model before the K/D is computed.
        model.populateHistoricalStats(statList);

        // get the K/D
        HistoricalStatsValueCollection stats = BnetDestinyHistoricalStatsResultsUtilities.getActivityStatsCollections(m_activityModeType, statsDefinitionCache, periodType, historicalStats);
        // Averages the KDa id across the collection built from the same results, mode and period
        // type; the result goes to the data set, not into the stat list.
        double kdRatio = stats.getAverage(STAT_ID_KD_RATIO);
        model.dataSet.setAllTimeKdRatio(context, kdRatio);
    }

    /**
     * Empty because all model updates happen in the background callback.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, StatsModeSetModel model, BnetDestinyHistoricalStatsResults data) {

    }
}
