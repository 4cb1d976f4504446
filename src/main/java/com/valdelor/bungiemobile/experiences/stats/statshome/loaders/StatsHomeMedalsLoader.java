/*
 * Loads the Medals stats group for the given modes and day range, then totals each medal across
 * the mode collections in the background callback. Medals with no icon are dropped, and the rest
 * are sorted. At most six are handed to the shared model, with a flag that tells whether more were
 * found. The main-thread success callback does nothing.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatsHomeMedalsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsHomeModel> {
    /**
     * Period type used to pick the matching collections from the results.
     */
    private BnetPeriodType m_savedPeriodType;

    public StatsHomeMedalsLoader(Context context, DestinyCharacterId ddci, List<BnetDestinyActivityModeType> activityModeTypes, final StatsHistoricalPeriodOption periodOption) {
        // Requests only the Medals group, with null month bounds and the option's day range.
        super(context, ddci.m_membershipType, ddci.m_membershipId, ddci.m_characterId, periodOption.getPeriodType(), activityModeTypes, new ArrayList<BnetDestinyStatsGroupType>() {
            {
                add(BnetDestinyStatsGroupType.Medals);
            }
        }, null, null, periodOption.getDayStart(), periodOption.getDayEnd());
        m_activityModeTypes = activityModeTypes;
        m_savedPeriodType = periodOption.getPeriodType();
    }

    private List<BnetDestinyActivityModeType> m_activityModeTypes;
    /**
     * Upper limit on medals passed to the model.
     */
    private static final int MAX_MEDALS = 6;

    @Override
    protected void onLoadWithDataSuccess(final Context context, final StatsHomeModel model, final BnetDestinyHistoricalStatsResults data) {
        // Do nothing
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetDestinyHistoricalStatsResults data) {
        StatsHomeModel model = getModel();

        // Running total per medal stat id across all mode collections.
        Map<String, Double> medalIdValue = new HashMap<>();
        BnetDestinyHistoricalStatsDefinitionCache cache = model.getHistoricalStatsDefinitionCache();

        // Figure out the sums of the various medals
        List<ActivityModeTypeValue<HistoricalStatsValueCollection>> hsvcList = BnetDestinyHistoricalStatsResultsUtilities.getAllActivityStatsCollections(m_activityModeTypes, cache, this.m_savedPeriodType, data);
        for (ActivityModeTypeValue<HistoricalStatsValueCollection> activityModeValue : hsvcList) {
            final HistoricalStatsValueCollection hsvc = activityModeValue.getValue();

            // Get the medal ids of this activity
            Set<String> statIds = hsvc.getStatIds();

            // Iterates over whatever stat ids each collection holds, not a fixed medal list, so
            // any medal in the response can appear.
            for (String statId : statIds) {

                // Starts from the total accumulated from earlier modes, or 0 on the first
                // sighting.
                double previous = 0;
                if (medalIdValue.containsKey(statId)) {
                    previous = medalIdValue.get(statId);
                }

                // Add up the values across the activities
                final double sum = hsvc.getSum(statId);

                previous += sum;
                // A total is stored only once it is positive. A medal worth 0 in the first mode
                // and 3 in the second is absent after the first mode and holds 3 after the second;
                // one that is 0 everywhere never enters the map.
                if (previous > 0) {
                    medalIdValue.put(statId, previous);
                }
            }
        }

        // Convert them to a list we can sort and display
        List<DataCalculatedHistoricalStat> medals = new ArrayList<>();
        boolean hasMoreMedals = false;
        for (String medalId : medalIdValue.keySet()) {
            double value = medalIdValue.get(medalId);
            // Medal definitions come from the shared cache and supply the icon checked next.
            BnetDestinyHistoricalStatsDefinition def = cache.get(medalId);

            // don't add medals we don't have an iconImage for
            if (def.iconImage == null) {
                // Skipping here means the limit of six counts only medals that can be drawn.
                continue;
            }

            DataCalculatedHistoricalStat dchs = new DataCalculatedHistoricalStat(value, def);
            medals.add(dchs);
        }

        // Sort the medals
        DataCalculatedHistoricalStat.sort(medals);

        // All medals with an icon are sorted, then the first six are kept. The flag is set only
        // when more than six were found.
        if (medals.size() > MAX_MEDALS) {
            hasMoreMedals = true;
            // Copies the subList view into a new list, so the kept six no longer depend on the
            // larger list. For example, 9 medals leave 6 with the flag true, and exactly 6 leave
            // the flag false.
            medals = new ArrayList<>(medals.subList(0, MAX_MEDALS));
        }
        // The flag is set before populateMedals runs, so it is already current during that call.
        model.hasMoreMedals = hasMoreMedals;

        // Update the UI
        model.populateMedals(medals);
    }
}
