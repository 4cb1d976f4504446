/*
 * Summary tab of the post-game report, rebuilt from the shared model in onModelCreated. For
 * Gambit, or for Crucible without a strike score, it first adds a section of team stat bars for
 * the viewed character's team, falling back to the first team listed. A second section then shows
 * game summary items: team score for strike-score modes, stat leaders for Gambit, and otherwise
 * duration plus three stat leaders. Items whose data cannot be built are skipped.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components.GameStatItem;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components.PgcrTeamStatItem;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.stats.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportTeamEntry;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;

import java.util.ArrayList;
import java.util.List;

public class PgcrGameStatsFragment extends PgcrPagerFragment {

    /**
     * Filled by PgcrGameStatsFragment$$ExtraInjector; it may be null when no character id was
     * passed.
     */
    String m_characterId;

    /**
     * This key must match the one PgcrGameStatsFragment$$ExtraInjector reads.
     */
    public static PgcrGameStatsFragment newInstance(String characterIdString) {
        Bundle args = new Bundle();
        PgcrGameStatsFragment gameStatsFragment = new PgcrGameStatsFragment();
        args.putString("GAME_STATS_CHARACTER_ID_STRING", characterIdString);
        gameStatsFragment.setArguments(args);
        return gameStatsFragment;
    }

    /**
     * Reads the mode from the raw activity details rather than from getActivityModeType. Returns
     * false when the report, its data or its details are missing.
     */
    private boolean hasStrikeScore() {
        final BnetDestinyPostGameCarnageReportDataDefined pgcrData = getModel().getPgcrData();
        if (pgcrData == null || pgcrData.m_data == null) { return false; }

        final BnetDestinyHistoricalStatsActivity activityData = pgcrData.m_data.getActivityDetails();
        if (activityData == null) { return false; }

        return BnetDestinyActivityModeTypeUtilities.hasStrikeScore(activityData.getMode());
    }

    /**
     * The adapter is cleared first so each rebuild replaces the previous items instead of
     * appending to them.
     */
    @Override
    void onModelCreated() {
        // Clear adapter.
        getM_adapter().clear();

        final BnetDestinyPostGameCarnageReportDataDefined pgcrData = getModel().getPgcrData();

        // Add team stats info at the top.
        if (pgcrData != null && (pgcrData.m_isGambit || (pgcrData.m_isCrucible && !hasStrikeScore()))) {
            Integer teamId = pgcrData.getCharacterTeamId(m_characterId);
            // E.g. when the character's team isn't found and the first team entry has id 17, team
            // 17 is used. If that entry's id is null, no team section is added.
            if (teamId == null && pgcrData.m_data != null && pgcrData.m_data.getTeams() != null && pgcrData.m_data.getTeams().size() > 0) {
                // Fall back to the first team when the character's team isn't known.
                BnetDestinyPostGameCarnageReportTeamEntry firstTeam = pgcrData.m_data.getTeams().get(0);
                if (firstTeam.getTeamId() != null) {
                    teamId = firstTeam.getTeamId();
                }
            }

            if (teamId != null) {
                int sectionIdx = getM_adapter().addSection(new EmptySectionHeaderItem());
                final List<PgcrTeamStatItem> teamStatsList = new ArrayList<>();

                final List<DestinyHistoricalStat> teamStatIds;
                if (!pgcrData.m_isGambit) {
                    // Crucible gets a centered Score bar that is not subject to the zero-total
                    // filter below. createTeamStatBar cannot return null here, since this branch
                    // requires Crucible or Gambit.
                    getM_adapter().addChild(sectionIdx, createTeamStatBar(pgcrData, DestinyHistoricalStat.Score, teamId, true));
                    teamStatIds = DestinyHistoricalStat.getGeneralTeamStatIds();
                } else {
                    teamStatIds = DestinyHistoricalStat.getGambitSummaryStatIds();
                }

                if (teamStatIds != null) {
                    for (DestinyHistoricalStat stat : teamStatIds) {
                        PgcrTeamStatItem bar = createTeamStatBar(pgcrData, stat, teamId, false);
                        if (bar != null) {
                            teamStatsList.add(bar);
                        }
                    }
                }

                // Only add team stat bars which aren't irrelevant.
                for (PgcrTeamStatItem item : teamStatsList) {
                    // Drops bars whose combined total is zero, such as a stat neither team
                    // recorded, which would show an empty comparison.
                    if (item.m_overallTotal > 0) {
                        getM_adapter().addChild(sectionIdx, item);
                    }
                }
            }
        }

        // Add game summary stats.
        final Context context = getContext();
        // A null context means the fragment is detached, so the summary section is skipped.
        if (pgcrData != null && context != null) {
            int sectionIdx = getM_adapter().addSection(new EmptySectionHeaderItem());

            if (BnetDestinyActivityModeTypeUtilities.hasStrikeScore(pgcrData.getActivityModeType())) {
                createStatItem(context, sectionIdx, pgcrData, DestinyHistoricalStat.TeamScore, R.string.PGCR_stat_score);
            }

            if (pgcrData.m_isGambit) {

                // Gambit leader rows use each stat's definition name as the subtitle; stats
                // without a definition are left out.
                for (DestinyHistoricalStat stat : DestinyHistoricalStat.getGambitSummaryStatIds()) {
                    BnetDestinyHistoricalStatsDefinition historicalStatsDefinition = pgcrData.m_destinyHistoricalStatsDefinitions.get(stat.getStatId());
                    if (historicalStatsDefinition != null) {
                        String statName = historicalStatsDefinition.getStatName();
                        createLeaderStatItem(context, sectionIdx, pgcrData, stat.getStatId(), statName);
                    }
                }
            } else {
                createStatItem(context, sectionIdx, pgcrData, DestinyHistoricalStat.ActivityDuration, R.string.PGCR_stat_duration);

                // These leaders are looked up by stat key string rather than by
                // DestinyHistoricalStat.
                createLeaderStatItem(context, sectionIdx, pgcrData, "opponentsDefeated", R.string.PGCR_game_leader_opponents_defeated);
                createLeaderStatItem(context, sectionIdx, pgcrData, "efficiency", R.string.PGCR_game_leader_efficiency);
                createLeaderStatItem(context, sectionIdx, pgcrData, "precisionKills", R.string.PGCR_game_leader_precision_kills);
            }
        }
    }

    /**
     * Returns null for reports that are neither Crucible nor Gambit.
     */
    private PgcrTeamStatItem createTeamStatBar(BnetDestinyPostGameCarnageReportDataDefined pgcrData, DestinyHistoricalStat statId, int teamId, boolean isCentered) {
        PgcrTeamStatItem teamStatItem = null;

        if (pgcrData.m_isCrucible || pgcrData.m_isGambit) {
            teamStatItem = new PgcrTeamStatItem(pgcrData, statId, teamId, isCentered);
        }

        return teamStatItem;
    }

    /**
     * When GameStatItem.Data.newInstance returns null, no item is added.
     */
    private void createStatItem(Context context, int sectionIdx, BnetDestinyPostGameCarnageReportDataDefined pgcrData, DestinyHistoricalStat statId, final int resId) {
        GameStatItem.Data statData = GameStatItem.Data.newInstance(pgcrData, statId, context.getString(resId));
        if (statData != null) {
            GameStatItem statItem = new GameStatItem(statData);
            getM_adapter().addChild(sectionIdx, statItem);
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private void createLeaderStatItem(Context context, int sectionIdx, BnetDestinyPostGameCarnageReportDataDefined pgcrData, String statKey, final int resId) {
        createLeaderStatItem(context, sectionIdx, pgcrData, statKey, context.getString(resId));
    }

    private void createLeaderStatItem(Context context, int sectionIdx, BnetDestinyPostGameCarnageReportDataDefined pgcrData, String statKey, String subTitle) {
        GameStatItem.Data statData = GameStatItem.Data.newInstance(pgcrData, statKey, subTitle);
        if (statData != null) {
            GameStatItem leaderItem = new GameStatItem(statData);
            getM_adapter().addChild(sectionIdx, leaderItem);
        }
    }
}
