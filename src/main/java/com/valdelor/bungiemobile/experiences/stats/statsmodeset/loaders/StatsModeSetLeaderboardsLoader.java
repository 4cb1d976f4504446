/*
 * Requests leaderboards for one activity mode and stores them in the shared StatsModeSetModel as
 * DataStatsLeaderboardResults, built with the mode and the world database from the app's asset
 * manager. Unlike the other two mode-set loaders, it does its work in onLoadWithDataSuccess, after
 * the parent's handling.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsLeaderboardResults;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class StatsModeSetLeaderboardsLoader extends BnetServiceLoaderDestiny.GetLeaderboards<StatsModeSetModel> {
    final BnetDestinyActivityModeType m_activityModeType;

    public StatsModeSetLeaderboardsLoader(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityModeType) {
        // The mode is passed as its name string, and only the membership type and id of
        // destinyCharacterId are used, so the character id is not sent.
        super(context, destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId, activityModeType.getName(), null, null);

        m_activityModeType = activityModeType;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, StatsModeSetModel model, BnetDestinyLeaderboardResults data) {
        // The parent's handling runs first, before the model is updated.
        super.onLoadWithDataSuccess(context, model, data);

        // With null data the model keeps whatever leaderboard results it already had.
        if(data != null) {
            BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
            DataStatsLeaderboardResults results = new DataStatsLeaderboardResults(data, m_activityModeType, worldDb);
            model.setLeaderboardResults(results);
        }
    }
}
