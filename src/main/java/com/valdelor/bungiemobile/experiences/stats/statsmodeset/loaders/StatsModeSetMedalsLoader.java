/*
 * Loads one character's medal stats for a single activity mode and period from the historical
 * stats service, then turns them into a list sorted from highest to lowest total. The constructor
 * builds a request for exactly one mode and the Medals stat group, bounded by the period option's
 * type and start and end days. The UI-thread success callback does nothing. The background success
 * callback sums each stat id, drops non-positive totals and stats whose definition has no icon,
 * sorts the rest with this class's own descending comparator, and hands them to the shared model
 * through populateMedals.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatsModeSetMedalsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsModeSetModel> implements Comparator<DataCalculatedHistoricalStat> {
    /**
     * The caller must supply a character id, period option and mode. The mode and period option
     * are kept in fields after the super call because the background callback needs them again to
     * pick the stat collection and its period type.
     */
    public StatsModeSetMedalsLoader(Context context, final DestinyCharacterId characterId, final StatsHistoricalPeriodOption periodOption, final BnetDestinyActivityModeType activityModeType) {
        super(context,
                characterId.m_membershipType,
                characterId.m_membershipId,
                characterId.m_characterId,
                periodOption.getPeriodType(),
                new ArrayList<BnetDestinyActivityModeType>() {{add(activityModeType);}},
                new ArrayList<BnetDestinyStatsGroupType>() {{add(BnetDestinyStatsGroupType.Medals);}},
                null,
                null,
                periodOption.getDayStart(),
                periodOption.getDayEnd());
        m_activityModeType = activityModeType;
        m_periodOption = periodOption;
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final StatsModeSetModel model, final BnetDestinyHistoricalStatsResults data) {
    }
    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetDestinyHistoricalStatsResults data) {
        final StatsModeSetModel model = getModel();

        final BnetPeriodType periodType = m_periodOption.getPeriodType();
        final Map<String, Double> medalIdValue = new HashMap<>();

        // get stat collection for this mode
        final BnetDestinyHistoricalStatsDefinitionCache cache = model.getHistoricalStatsDefinitionCache();
        // Selects the stats for the one requested mode. The same definitions cache is used below
        // to look up each medal's definition, so ids from this collection resolve against it.
        final HistoricalStatsValueCollection activityStatsCollection = BnetDestinyHistoricalStatsResultsUtilities.getActivityStatsCollections(m_activityModeType, cache, periodType, data);

        // sum the values of every stat id in the collection, keeping only positive totals
        Set<String> statIds = activityStatsCollection.getStatIds();
        for (String statId : statIds) {
            double medalTotalValue = 0.0;
            if (medalIdValue.containsKey(statId)) {
                medalTotalValue = medalIdValue.get(statId);
            }
            // A stat whose collection sum is 3.0 is stored as 3.0, while a sum of 0.0 or less is
            // never put in the map and so never becomes a medal.
            medalTotalValue += activityStatsCollection.getSum(statId);


            if (medalTotalValue > 0.0) {
                medalIdValue.put(statId, medalTotalValue);
            }
        }


        // build the medals and display them highest to lowest
        List<DataCalculatedHistoricalStat> medals = new ArrayList<>();
        for (String medalId : medalIdValue.keySet()) {
            double value = medalIdValue.get(medalId);

            // The definition is looked up by stat id in the model's definitions cache, and its
            // iconImage decides whether the stat is shown below.
            BnetDestinyHistoricalStatsDefinition medalDefinition = cache.get(medalId);


            // only stats with an icon image are shown as medals
            if (medalDefinition.iconImage == null) {
                continue;
            }

            DataCalculatedHistoricalStat medal = new DataCalculatedHistoricalStat(value, medalDefinition);
            medals.add(medal);
        }
        // Passing this object as the comparator orders medals by descending value, so the model
        // receives them largest first.
        Collections.sort(medals, this);

        // populate model
        model.populateMedals(medals);
    }

    /**
     * Multiplying Double.compare by -1 reverses natural order. For values 3 and 7, Double.compare
     * gives -1, which becomes 1, so 7 sorts ahead of 3; equal values still give 0.
     */
    @Override
    public int compare(DataCalculatedHistoricalStat lhs, DataCalculatedHistoricalStat rhs) {
        // highest values first
        return Double.compare(lhs.getValue(), rhs.getValue()) * -1;
    }


    // instance
    private final BnetDestinyActivityModeType m_activityModeType;
    private final StatsHistoricalPeriodOption m_periodOption;
}
