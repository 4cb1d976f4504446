/*
 * Fetches all-time historical stats for one character, limited to the medals stat group and the
 * given activity modes, and turns them into a sorted medal list on the model. The background step
 * walks each mode's stat collection and adds up the sums per stat id across modes. It drops stats
 * with no positive total and stats whose cached definition has no icon. On failure the model's
 * medal list is set to null.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.HistoricalStatsValueCollection;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsMedalsFragmentLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsMedalsFragmentModel> {

    /**
     * The mode list is kept so the background step splits the results by the same modes the
     * request asked for.
     */
    final private List<BnetDestinyActivityModeType> m_activityModeTypes;

    public StatsMedalsFragmentLoader(Context context, DestinyCharacterId destinyCharacterId, List<BnetDestinyActivityModeType> activityModeTypes) {
        // The membership type, membership id and character id choose whose stats are fetched; the
        // four trailing arguments are passed as null.
        super(  context,
                destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId, destinyCharacterId.m_characterId,
                BnetPeriodType.AllTime,
                activityModeTypes,
                new ArrayList<BnetDestinyStatsGroupType>() {
                    {
                        add(BnetDestinyStatsGroupType.Medals);
                    }
                },
                null, null, null, null
        );

        m_activityModeTypes = activityModeTypes;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, StatsMedalsFragmentModel model, BnetDestinyHistoricalStatsResults data) {

    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetDestinyHistoricalStatsResults data) {
        final StatsMedalsFragmentModel model = getModel();

        // Keeps a running total per stat id, summed over all requested modes.
        final Map<String, Double> medalIdValue = new HashMap<>();
        final BnetDestinyHistoricalStatsDefinitionCache cache = model.getStatsDefinitionCache();
        // Uses the same AllTime period as the request.
        final List<ActivityModeTypeValue<HistoricalStatsValueCollection>> allActivityStatsCollections = BnetDestinyHistoricalStatsResultsUtilities.getAllActivityStatsCollections(m_activityModeTypes, cache, BnetPeriodType.AllTime, data);
        for (final ActivityModeTypeValue<HistoricalStatsValueCollection> activityModeTypeValue : allActivityStatsCollections) {
            final HistoricalStatsValueCollection activityStatsCollection = activityModeTypeValue.getValue();

            for (final String statId : activityStatsCollection.getStatIds()) {
                // Starts from the total already gathered for this stat id in earlier modes, or
                // from 0.0.
                double value = 0.0;
                if (medalIdValue.containsKey(statId)) {
                    value = medalIdValue.get(statId);
                }
                value += activityStatsCollection.getSum(statId);

                // Only positive totals are stored, so a medal with a sum of 0 in every mode never
                // gets an entry. Example: sums of 3 in one mode and 2 in another store 5, while 0
                // and 0 store nothing.
                if (value > 0.0) {
                    medalIdValue.put(statId, value);
                }
            }
        }

        final List<DataCalculatedHistoricalStat> medals = new ArrayList<>();

        // HashMap key order is unspecified, which is why the finished list is sorted afterwards.
        for (final String statId : medalIdValue.keySet()) {
            final double value = medalIdValue.get(statId);

            final BnetDestinyHistoricalStatsDefinition statDefinition = cache.get(statId);
            // Medals whose definition has no icon image are left out of the list.
            if (statDefinition.iconImage == null) { continue; }

            final DataCalculatedHistoricalStat medal = new DataCalculatedHistoricalStat(value, statDefinition);
            medals.add(medal);
        }
        DataCalculatedHistoricalStat.sort(medals);

        model.medals.set(medals);
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorString) {
        final StatsMedalsFragmentModel model = getModel();
        model.medals.set(null);
    }

}
