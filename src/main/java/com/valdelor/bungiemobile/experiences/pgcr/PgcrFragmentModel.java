/*
 * Holds the state behind a post-game report screen: the teams of one match, the player matching
 * the given character, and which team tab is selected. populateTeams takes the team list, finds
 * the target player and its team, attaches that player's stats for the activity mode, and rebuilds
 * the tab list, which the getters then read. The tab list puts the target's team first, a null
 * slot next, then every other team, and selectTabIndex maps a position in it back to a team. The
 * stat and activity definition caches are built from the world database on first use and then
 * reused.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrPlayer;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrTeam;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrGameLeadersListItem;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrKillsPieChartListItem;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrOverviewControlListItem;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetUtilities;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class PgcrFragmentModel extends TorrinoLoaderModel {

    private final DestinyCharacterId m_destinyCharacterId;

    private DataPgcrPlayer m_targetPlayer;
    /**
     * Team holding the target player, set as a side effect of findTargetPlayer; null when no
     * player matches.
     */
    private DataPgcrTeam m_targetPlayerTeam;
    private BnetDestinyHistoricalStatsDefinitionCache m_statsDefinitionCache;

    /**
     * Tab order built by populateTeams; never null, and its null entry is the slot that leaves no
     * team selected.
     */
    private List<DataPgcrTeam> m_sparseTabTeams = new ArrayList<>();
    private List<DataPgcrTeam> m_teams;
    private DataPgcrTeam m_selectedTeam;

    public final PgcrKillsPieChartListItem.Model killsPieChartModel = new PgcrKillsPieChartListItem.Model();
    public final PgcrOverviewControlListItem.Model overviewControlModel = new PgcrOverviewControlListItem.Model(this);
    public final PgcrGameLeadersListItem.Model gameLeadersModel = new PgcrGameLeadersListItem.Model();

    private BnetDestinyActivityDefinitionCache m_activityDefinitionCache;
    private List<DestinyHistoricalStat> m_targetPlayerHistoricalStats;


    public PgcrFragmentModel(DestinyCharacterId destinyCharacterId) {
        m_destinyCharacterId = destinyCharacterId;
    }

    public DataPgcrPlayer getTargetPlayer() {
        return m_targetPlayer;
    }

    /**
     * @return true if there's more than one player, false if not.
     */
    public boolean hasMoreThanOnePlayer() {

        boolean result = false;
        if (m_teams != null) {
            int playerCount = 0;

            for (DataPgcrTeam team : m_teams) {
                playerCount += team.getPlayers().size();
            }

            // Counts players across all teams, so two teams of one player each also give true;
            // null teams give false.
            result = playerCount > 1;
        }

        return result;
    }

    public boolean hasScores() {

        return gameLeadersModel.hasScores();
    }

    /**
     * Selects the team at the given tab index.
     * @param tabIndex
     */
    public void selectTabIndex(int tabIndex) {

        // Negative or too-large indexes clear the selection instead of throwing; picking the null
        // slot clears it too.
        if (tabIndex < 0 || m_sparseTabTeams == null || tabIndex >= m_sparseTabTeams.size()) {
            m_selectedTeam = null;
        } else {
            m_selectedTeam = m_sparseTabTeams.get(tabIndex);
        }
    }

    /**
     * @return the selected tab index
     */
    public int getSelectedTabIndex() {

        int result = 0;

        // With no teams the result is 0; with no selection it is 1, otherwise the selected team's
        // position in the tab list, or -1 if a later populateTeams left it out.
        if (m_teams != null && m_teams.size() != 0) {
            result = m_selectedTeam == null
                    ? 1
                    : m_sparseTabTeams.indexOf(m_selectedTeam);
        }

        return result;
    }

    public DataPgcrTeam getSelectedTeam() {
        return m_selectedTeam;
    }

    public List<DataPgcrTeam> getSpareTeamTabs() {

        return m_sparseTabTeams;
    }

    public List<DestinyHistoricalStat> getTargetPlayerHistoricalStats() {

        // Returns a fresh empty list when populateTeams found no target player, so changes to it
        // are not kept.
        if (m_targetPlayerHistoricalStats == null) {
            return new ArrayList<>();
        }

        return m_targetPlayerHistoricalStats;
    }

    /**
     * Populates the entire tree of PGCR objects in this model.
     * @param teams The team list (with player lists) to populate from.
     * @param activityModeType
     */
    public void populateTeams(List<DataPgcrTeam> teams, BnetDestinyActivityModeType activityModeType) {

        // Cleared first because findTargetPlayer only assigns it on a match; without this a team
        // from an earlier call could survive.
        m_targetPlayerTeam = null;
        m_teams = teams;

        m_targetPlayer = findTargetPlayer(m_teams);

        List<DestinyHistoricalStat> targetPlayerStat = null;

        if (m_targetPlayer != null) {
            // The stat list depends on the activity mode; each stat is looked up on the player and
            // cached there, and addStat skips stats the player lacks.
            targetPlayerStat = StatsModeSetUtilities.getDestinyHistoricalStats(activityModeType);
            BnetDestinyHistoricalStatsDefinitionCache statDefCache = getStatsDefinitionCache();

            for (DestinyHistoricalStat destinyHistoricalStat : targetPlayerStat) {
                m_targetPlayer.addStat(destinyHistoricalStat, statDefCache);
            }
        }

        m_targetPlayerHistoricalStats = targetPlayerStat;

        // Build the sparse tab teams
        m_sparseTabTeams.clear();

        // Example: teams [A, B] with the target on B give [B, null, A]; with no target they give
        // [null, A, B], and null teams give just [null].
        if (m_targetPlayerTeam != null) {
            m_sparseTabTeams.add(m_targetPlayerTeam);
        }
        m_sparseTabTeams.add(null);
        if (m_teams != null) {

            for (DataPgcrTeam team : m_teams) {

                // Identity check, so the target's team, already placed first, is not added twice.
                if (team != m_targetPlayerTeam) {
                    m_sparseTabTeams.add(team);
                }
            }
        }
    }

    private DataPgcrPlayer findTargetPlayer(List<DataPgcrTeam> teams) {

        DataPgcrPlayer result = null;

        if (teams != null) {

            // The label lets the inner loop end both loops at the first match, so if a character
            // appears in several teams the earliest team wins.
            teams:
            for (DataPgcrTeam team : teams) {

                List<DataPgcrPlayer> players = team.getPlayers();

                for (DataPgcrPlayer player : players) {

                    if (player.isDestinyCharacterId(m_destinyCharacterId)) {
                        m_targetPlayerTeam = team;
                        result = player;
                        break teams;
                    }
                }
            }
        }

        return result;
    }

    public List<DataPgcrTeam> getTeams() {

        if (m_teams == null) {
            return new ArrayList<>();
        }

        return m_teams;
    }

    public BnetDestinyHistoricalStatsDefinitionCache getStatsDefinitionCache() {

        if (m_statsDefinitionCache == null) {

            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_statsDefinitionCache = new BnetDestinyHistoricalStatsDefinitionCache(worldDatabase);
        }

        return m_statsDefinitionCache;
    }

    public BnetDestinyActivityDefinitionCache getActivityDefinitionCache() {

        if (m_activityDefinitionCache ==null) {

            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_activityDefinitionCache = new BnetDestinyActivityDefinitionCache(worldDatabase);
        }

        return m_activityDefinitionCache;
    }
}
