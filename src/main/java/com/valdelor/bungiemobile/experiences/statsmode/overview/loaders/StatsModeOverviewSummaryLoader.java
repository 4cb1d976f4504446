/*
 * Requests all-time historical stats in the general stats group for one character in one activity
 * mode, and stores them in the stats-mode overview model. The constructor fixes the period and the
 * stats group and passes the character's membership type, membership id and character id as
 * strings. The success callback forwards the results to the model, and a failure writes nothing.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.statsmode.overview.StatsModeOverviewModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

public class StatsModeOverviewSummaryLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsModeOverviewModel>
{
	public StatsModeOverviewSummaryLoader(final Context context, DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityModeType)
	{
		// Period and group are sent by their enum string form while the mode is sent as its
		// numeric value; the four trailing request arguments are left null.
		super(
				context,
				destinyCharacterId.m_membershipType.toString(),
				destinyCharacterId.m_membershipId,
				destinyCharacterId.m_characterId,
				BnetPeriodType.AllTime.toString(),
				""+activityModeType.getValue(),
				BnetDestinyStatsGroupType.General.toString(),
				null, null, null, null
			);
	}

	@Override
	protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull StatsModeOverviewModel model, BnetDestinyHistoricalStatsResults data)
	{
		// The model receives the whole result set through populateStatsByPeriod.
		model.populateStatsByPeriod(data);

	}

	@Override
	protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull StatsModeOverviewModel model, BnetPlatformErrorCodes errorCodes,
			String errorMessage)
	{
	}
}
