/*
 * Fetches the leaderboards for one character in one activity mode and writes them into the shared
 * stats-mode overview model. The constructor turns the character id and the mode into the string
 * arguments of the service request. The success callback hands the results to the model.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.statsmode.overview.StatsModeOverviewModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

public class StatsModeOverviewLeaderboardsLoader extends BnetServiceLoaderDestiny.GetLeaderboardsForCharacter<StatsModeOverviewModel>
{
	public StatsModeOverviewLeaderboardsLoader(final Context context, DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityModeType)
	{
		// The membership type is sent by its string form, and the mode by its numeric value
		// converted to text.
		super(  context
			  , destinyCharacterId.m_membershipType.toString()
			  , destinyCharacterId.m_membershipId
			  , destinyCharacterId.m_characterId
			  , ""+activityModeType.getValue()
			);
	}

	@Override
	protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull StatsModeOverviewModel model, BnetDestinyLeaderboardResults data)
	{
		model.populateLeaderboardResults(data);
	}

	/**
	 * Nothing is written on failure, so whatever the model held from an earlier load stays.
	 */
	@Override
	protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull StatsModeOverviewModel model, BnetPlatformErrorCodes errorCodes, String errorMessage)
	{
	}
}
