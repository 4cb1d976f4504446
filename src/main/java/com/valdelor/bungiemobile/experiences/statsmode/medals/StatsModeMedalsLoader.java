/*
 * Requests a character's all-time historical stats in the medals group for one activity mode, then
 * fills the model with the stats that belong to that mode. The constructor maps the character ID
 * and mode into the request's string parameters. The success callback, run during background
 * loading, picks the mode's entry out of the results and passes it to the model's populate.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;

import org.jetbrains.annotations.NotNull;

public class StatsModeMedalsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsModeMedalsModel> {
    public StatsModeMedalsLoader(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityType) {
        // Enum values are sent as text: membership type and activity mode as their numeric values,
        // period and group as their names; the four trailing parameters are left null.
        super(context,
                destinyCharacterId.m_membershipType.getValue() + "",
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                BnetPeriodType.AllTime.toString(),
                activityType.getValue() + "",
                BnetDestinyStatsGroupType.Medals.toString(),
                null,
                null,
                null,
                null
        );

        // This is set after super because Java requires the super call to come first; the success
        // callback needs the mode again to select its entry from the results.
        m_activityModeType = activityType;
    }

    private BnetDestinyActivityModeType m_activityModeType;

    @Override protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull StatsModeMedalsModel model, BnetDestinyHistoricalStatsResults destinyHistoricalStatsResults) {
        final BnetDestinyHistoricalStatsByPeriod bnetDestinyHistoricalStatsByPeriod = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(destinyHistoricalStatsResults, m_activityModeType);
        model.populate(bnetDestinyHistoricalStatsByPeriod);
    }

    @Override protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull StatsModeMedalsModel model, BnetPlatformErrorCodes errorCode, String errorStatus) {
    }
}
