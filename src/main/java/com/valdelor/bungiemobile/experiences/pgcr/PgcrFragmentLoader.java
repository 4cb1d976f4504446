/*
 * Loads the post-game carnage report for one activity instance and, in the background success
 * callback, turns it into the PgcrFragmentModel that PgcrFragment displays. Teams are built first,
 * then each report entry becomes a player attached to its team by team ID, with stats added along
 * the way. The model is then filled in a fixed order: teams and mode, overview controls, game
 * leaders, and finally the kill pie chart for the target player. populateTeams comes before the
 * steps that query the model, such as game leaders and getTargetPlayer. On failure the model still
 * gets a team state, with null teams and Story mode.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrPlayer;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrTeam;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrGameLeadersListItem;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportTeamEntry;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PgcrFragmentLoader extends BnetServiceLoaderDestiny.GetPostGameCarnageReport<PgcrFragmentModel> {
    public PgcrFragmentLoader(final Context context, final String instanceId) {
        super(context, instanceId, false);
    }

    /**
     * Left empty: all model population happens in the background callbacks below.
     */
    @Override
    protected void onLoadWithDataSuccess(final Context context, final PgcrFragmentModel model, final BnetServiceResultDestinyPostGameCarnageReportData data) {

    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyPostGameCarnageReportData data) {
        final PgcrFragmentModel model = getModel();

        // Stays null when the response or its payload is missing. Then teams stay null, the mode
        // stays Story, and the overview controls are populated with null.
        BnetDestinyPostGameCarnageReportData xmlData = null;
        if (data != null && data.data != null) {
            xmlData = data.data;
        }

        BnetDestinyActivityModeType modeType = BnetDestinyActivityModeType.Story;
        List<DataPgcrTeam> teams = null;
        if (xmlData != null) {

            // Teams must exist before getPlayers, which looks them up by team ID to attach each
            // player.
            teams = getTeams(context, model, xmlData);
            getPlayers(teams, model, xmlData);

            if (xmlData.activityDetails != null && xmlData.activityDetails.mode != null) {
                modeType = xmlData.activityDetails.mode;
            }
        }

        // Teams
        {
            model.populateTeams(teams, modeType);
        }

        // Overview model
        {
            model.overviewControlModel.populate(xmlData);
        }

        // Game leaders
        {
            final PgcrGameLeadersListItem.Model gameLeadersModel = model.gameLeadersModel;
            gameLeadersModel.populate(model);
        }

        // Kills pie chart
        {
            final DataPgcrPlayer targetPlayer = model.getTargetPlayer();
            if (targetPlayer != null) {
                final BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = model.getStatsDefinitionCache();
                // addStat returns the added stat or null. Kills and deaths go into the pie chart
                // only when both exist, but the center is populated even when KDa is null.
                final DataHistoricalStat killStat = targetPlayer.addStat(DestinyHistoricalStat.Kills, statsDefinitionCache);
                final DataHistoricalStat deathsStat = targetPlayer.addStat(DestinyHistoricalStat.Deaths, statsDefinitionCache);
                final DataHistoricalStat killDeathRatioStat = targetPlayer.addStat(DestinyHistoricalStat.KDa, statsDefinitionCache);

                if (killStat != null && deathsStat != null) {
                    model.killsPieChartModel.addStat(killStat);
                    model.killsPieChartModel.addStat(deathsStat);
                }
                model.killsPieChartModel.populateCenter(killDeathRatioStat);
            }
        }
    }

    private void getPlayers(final List<DataPgcrTeam> teams, final PgcrFragmentModel model, final BnetDestinyPostGameCarnageReportData xmlData) {
        if (xmlData.entries != null) {
            // Maps team ID to team. If two teams share an ID, the later one replaces the earlier
            // one in the map.
            final Map<Integer, DataPgcrTeam> teamIdtoTeam = new HashMap<>();
            for (final DataPgcrTeam dataPgcrTeam : teams) {
                final int teamId = dataPgcrTeam.getTeamId();
                teamIdtoTeam.put(teamId, dataPgcrTeam);
            }

            final BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = model.getStatsDefinitionCache();
            for (final BnetDestinyPostGameCarnageReportEntry entry : xmlData.entries) {
                final DataPgcrPlayer player = DataPgcrPlayer.newPlayer(entry);
                if (player != null) {
                    final int teamId = player.getTeamId();
                    final DataPgcrTeam dataPgcrTeam = teamIdtoTeam.get(teamId);
                    // A player whose team ID matches no team is left out of every team, but still
                    // gets its stats added below.
                    if (dataPgcrTeam != null) {
                        dataPgcrTeam.addPlayer(player);
                    }

                    // Add historical stats while here
                    for (final DestinyHistoricalStat destinyHistoricalStat : PgcrFragmentSettings.DESTINY_HISTORICAL_STATS) {
                        player.addStat(destinyHistoricalStat, statsDefinitionCache);
                    }
                }
            }
        }
    }

    private List<DataPgcrTeam> getTeams(final Context context, final PgcrFragmentModel model, final BnetDestinyPostGameCarnageReportData xmlData) {
        final List<DataPgcrTeam> teams = new ArrayList<>();
        if (xmlData.teams != null) {
            for (final BnetDestinyPostGameCarnageReportTeamEntry team : xmlData.teams) {
                final BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = model.getStatsDefinitionCache();
                final DataPgcrTeam dataPgcrTeam = DataPgcrTeam.newInstance(team, statsDefinitionCache);
                teams.add(dataPgcrTeam);
            }
        }
        // With no teams in the report, either absent or empty, a single team titled with the
        // free-for-all string is returned, so the list is never empty.
        if (teams.size() == 0) {
            final String title = context.getString(R.string.POST_GAME_FREE_FOR_ALL);
            final DataPgcrTeam team = new DataPgcrTeam(title);
            teams.add(team);
        }
        return teams;
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(final Context context, final BnetPlatformErrorCodes errorCode, final String errorMessage) {
        final PgcrFragmentModel model = getModel();
        // Teams are populated with null and Story mode, matching the success path when the report
        // has no data.
        model.populateTeams(null, BnetDestinyActivityModeType.Story);
    }
}
