/*
 * Loads the Weapons stats group for the given modes and day range, and sums thirteen kill stats
 * across the mode collections in the background callback. Only stats with a positive total are
 * kept, each paired with its weapon key. The pairs are sorted by value from highest to lowest by
 * Sorter and handed to the shared model. The main-thread success callback does nothing.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.loaders;

import android.content.Context;
import android.util.Pair;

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
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyStatWeapon;
import com.valdelor.bungiemobile.utilities.bnetdata.HistoricalStatsValueCollection;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatsHomeWeaponsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsHomeModel> {
    /**
     * Period type used to pick the matching collections from the results.
     */
    private BnetPeriodType m_savedPeriodType;

    public StatsHomeWeaponsLoader(Context context, DestinyCharacterId ddci, List<BnetDestinyActivityModeType> activityModeTypes, final StatsHistoricalPeriodOption periodOption) {
        // Requests only the Weapons group, with null month bounds and the option's day range.
        super(context, ddci.m_membershipType, ddci.m_membershipId, ddci.m_characterId, periodOption.getPeriodType(), activityModeTypes, new ArrayList<BnetDestinyStatsGroupType>() {
            {
                add(BnetDestinyStatsGroupType.Weapons);
            }
        }, null, null, periodOption.getDayStart(), periodOption.getDayEnd());
        m_activityModeTypesToProcess = activityModeTypes;
        m_savedPeriodType = periodOption.getPeriodType();
    }

    private final List<BnetDestinyActivityModeType> m_activityModeTypesToProcess;

    /**
     * Orders pairs by value from highest to lowest by negating Double.compare. For values 40 and
     * 12, the comparison is positive, the negation is negative, so 40 sorts first.
     */
    public static class Sorter implements Comparator<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>> {
        @Override
        public int compare(Pair<DestinyStatWeapon, DataCalculatedHistoricalStat> lhs, Pair<DestinyStatWeapon, DataCalculatedHistoricalStat> rhs) {
            // Invert the order
            return Double.compare(lhs.second.getValue(), rhs.second.getValue()) * -1;
        }
    }

    /**
     * Left empty because the model is filled in the background callback.
     */
    @Override
    protected void onLoadWithDataSuccess(final Context context, final StatsHomeModel model, final BnetDestinyHistoricalStatsResults data) {
        // Do nothing
    }

    /**
     * Also the order in which ties stay, because Collections.sort is stable and pairs are appended
     * in this order.
     */
    private static final DestinyStatWeapon[] HISTORICAL_STATS = new DestinyStatWeapon[] {
            DestinyStatWeapon.KillsAutoRifle,
            DestinyStatWeapon.KillsFusionRifle,
            DestinyStatWeapon.KillsGrenade,
            DestinyStatWeapon.KillsHandCannon,
            DestinyStatWeapon.KillsMachineGun,
            DestinyStatWeapon.KillsMelee,
            DestinyStatWeapon.KillsPulseRifle,
            DestinyStatWeapon.KillsRocketLauncher,
            DestinyStatWeapon.KillsScoutRifle,
            DestinyStatWeapon.KillsShotgun,
            DestinyStatWeapon.KillsSniper,
            DestinyStatWeapon.KillsSidearm,
            DestinyStatWeapon.KillsSuper,
    };

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetDestinyHistoricalStatsResults data) {
        StatsHomeModel model = getModel();

        // Get the stats definition from the model
        BnetDestinyHistoricalStatsDefinitionCache cache = model.getHistoricalStatsDefinitionCache();

        // Collections for the requested modes only; their per-stat sums are added below.
        List<ActivityModeTypeValue<HistoricalStatsValueCollection>> hsvcList = BnetDestinyHistoricalStatsResultsUtilities.getAllActivityStatsCollections(m_activityModeTypesToProcess, cache, this.m_savedPeriodType, data);

        List<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>> lists = new ArrayList<>();

        // Calculate the values for the stats and store them to be shown in the UI
        for (DestinyStatWeapon stat : HISTORICAL_STATS) {
            final String statId = stat.getStatId();
            // The definition is looked up for every stat, even one that is dropped later for a
            // zero total.
            BnetDestinyHistoricalStatsDefinition def = cache.get(statId);

            // Sum them up
            double statSum = 0;
            // Adds one weapon stat across modes; for example, 7 hand cannon kills in one mode and
            // 3 in another total 10.
            for (ActivityModeTypeValue<HistoricalStatsValueCollection> m : hsvcList) {
                final HistoricalStatsValueCollection statsCollection = m.getValue();
                final double sum = statsCollection.getSum(statId);
                statSum += sum;
            }

            // Weapons with no kills are left out, so the model receives only weapons that were
            // used, and an empty list when none were.
            if (statSum > 0) {
                DataCalculatedHistoricalStat calcStat = new DataCalculatedHistoricalStat(statSum, def);
                Pair<DestinyStatWeapon, DataCalculatedHistoricalStat> pair = new Pair<>(stat, calcStat);
                lists.add(pair);
            }
        }

        // Sort them
        Collections.sort(lists, new Sorter());

        // Update the model
        model.populateWeaponStats(lists);
    }
}
