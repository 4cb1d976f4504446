/*
 * Holds one team of a post-game report with its id, name, standing and score stats, plus a player
 * list that callers fill through addPlayer. Teams from the report come from newInstance; the
 * public constructor makes a named team with id 0 and no stats.
 */
package com.valdelor.bungiemobile.experiences.pgcr.data;

import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportTeamEntry;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class DataPgcrTeam {

    /**
     * Returned live by getPlayers and filled by addPlayer, which also adds duplicates.
     */
    private final List<DataPgcrPlayer> m_players = new ArrayList<>();
    private final int m_teamId;
    private final String m_teamName;
    private final DataHistoricalStat m_standing;
    private final DataHistoricalStat m_score;

    private DataPgcrTeam(int teamId, String teamName, DataHistoricalStat standing, DataHistoricalStat score) {

        m_teamId = teamId;
        m_teamName = teamName;
        m_standing = standing;
        m_score = score;
    }

    /**
     * Creates a team instance with a custom name. This is to support team names that aren't contained in the data.
     * @param teamName the team name.
     */
    public DataPgcrTeam(String teamName) {
        m_teamId = 0;
        m_teamName = teamName;
        m_score = null;
        m_standing = null;
    }

    public int getTeamId() {

        return m_teamId;
    }

    public String getTeamName() {

        return m_teamName;
    }

    public void addPlayer(DataPgcrPlayer player) {

        m_players.add(player);
    }

    public List<DataPgcrPlayer> getPlayers() {

        return m_players;
    }

    public static DataPgcrTeam newInstance(BnetDestinyPostGameCarnageReportTeamEntry team, BnetDestinyHistoricalStatsDefinitionCache definitionCache) {

        DataHistoricalStat score = null;
        DataHistoricalStat standing = null;
        String teamName = null;
        int teamId = 0;

        // A null team entry still yields a team, with id 0 and a null name, score and standing.
        if (team != null) {

            score = DataHistoricalStat.newInstance(team.score, definitionCache);
            standing = DataHistoricalStat.newInstance(team.standing, definitionCache);
            teamName = team.teamName;
            // A missing team id becomes 0, the same id the custom-name constructor uses.
            teamId = team.teamId == null
                ? 0
                : team.teamId;
        }

        return new DataPgcrTeam(teamId, teamName, standing, score);
    }
}
