/*
 * Turns raw post-game report data into what the report screen shows. That covers the activity,
 * destination and activity-type definitions, the mode, the stat definitions used for row
 * subtitles, and a list of teams with their players and summed scores. The constructor computes
 * nothing; run must be called, and it resolves the activity first, which sets activityModeType,
 * then picks the display stats, which depend on that mode, and then groups the entries into teams.
 * Definitions come from the app's world database, and per-stat definitions are cached in
 * m_statDefinitionLookup across all players.
 */
package com.valdelor.bungiemobile.experiences.pgcr.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValuePair;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PgcrProcessedData implements Runnable {
    /**
     * One report entry reduced to the values the list needs. Each of the three value fields is
     * null when no stat of its category was found, and basicValues holds only stats listed in
     * historicalStatsDefinitions.
     */
    public static class Player {
        public BnetDestinyPlayer destinyPlayer;
        public boolean isFocusedPlayer;
        public BnetDestinyHistoricalStatsValue killsValue;
        public BnetDestinyHistoricalStatsValue scoreValue;
        public BnetDestinyHistoricalStatsValue kdValue;
        public Map<String, BnetDestinyHistoricalStatsValuePair> basicValues;
    }

    /**
     * Players grouped by their team stat. score is the sum of the players' rounded score values,
     * and standing is taken from the first entry seen for the team.
     */
    public static class Team {
        public ArrayList<Player> players = new ArrayList<>();
        public int score = 0;
        public Standing standing;
        public int teamId;

        /**
         * These ids stay 0 until parseTeams sets them, and bannerImageResId stays 0 for a team
         * whose standing is None.
         */
        public int bannerImageResId;
        public int iconResId;
        public int nameRestId;
        public int fullNameResId;

        /**
         * True when any player on this team matched the focused character; TeamComparator sorts on
         * this flag.
         */
        public boolean hasFocusedPlayer;
    }

    public enum Standing {
        None, Victory, Defeat, Tie;

        /**
         * Maps the report's standing number as 0 to Victory, 1 to Defeat and 2 to Tie. Null or any
         * other number gives None; for example, 3 returns None.
         */
        public static Standing fromInt(Integer value) {
            Standing standing = None;
            if (value != null) {
                switch (value) {
                    case 0:
                        standing = Victory;
                        break;
                    case 1:
                        standing = Defeat;
                        break;
                    case 2:
                        standing = Tie;
                        break;
                }
            }

            return standing;
        }
    }

    public PgcrProcessedData(BnetDestinyPostGameCarnageReportData pgcrData, DestinyCharacterId destinyCharacterId) {
        m_pgcrData = pgcrData;
        m_destinyCharacterId = destinyCharacterId;
        // The world database is fetched from the app's asset manager here, so it must already be
        // available when this object is built.
        m_worldDatabase = BnetApp.assetManager().worldDatabase;

        m_statDefinitionLookup = new HashMap<>();
        historicalStatsDefinitions = new ArrayList<>();
    }

    /**
     * Returns the definition for statId only when its category equals the requested one, otherwise
     * null. Definitions found in the database are cached, so the three category scans per player
     * reach the database only once per stat id. Ids with no definition are not cached and are
     * looked up again on each scan.
     */
    private BnetDestinyHistoricalStatsDefinition statsDefinitionIfCategory(String statId, BnetDestinyStatsCategoryType category) {
        BnetDestinyHistoricalStatsDefinition def = m_statDefinitionLookup.get(statId);
        if (def == null) {
            def = m_worldDatabase.getBnetDestinyHistoricalStatsDefinition(statId);
            if (def != null) {
                m_statDefinitionLookup.put(statId, def);
            }
        }

        // The cache stores a definition whatever its category, so the category filter is applied
        // after the lookup and not before caching.
        if (def != null && def.category != category) {
            def = null;
        }

        return def;
    }

    @Override
    public void run() {
        dateTime = m_pgcrData.period;

        // Order matters: getHistoricalStatDefinitions reads activityModeType, which
        // parseActivityInformation sets. parseTeams in turn reads historicalStatsDefinitions while
        // building each player's basicValues.
        parseActivityInformation();
        getHistoricalStatDefinitions();
        parseTeams();
    }

    /**
     * Chooses three stats: Score, Kills and KDa for PvP modes, and Kills, Assists and KDa
     * otherwise. A stat with no definition in the database is skipped, so the list can hold fewer
     * than three, kept in this order.
     */
    private void getHistoricalStatDefinitions() {
        boolean isPvp = BnetDestinyActivityModeTypeUtilities.isPvp(activityModeType);
        List<DestinyHistoricalStat> statsToFind = new ArrayList<>();

        if (isPvp) {
            statsToFind.add(DestinyHistoricalStat.Score);
            statsToFind.add(DestinyHistoricalStat.Kills);
            statsToFind.add(DestinyHistoricalStat.KDa);
        } else {
            statsToFind.add(DestinyHistoricalStat.Kills);
            statsToFind.add(DestinyHistoricalStat.Assists);
            statsToFind.add(DestinyHistoricalStat.KDa);
        }

        BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
        for (DestinyHistoricalStat stat : statsToFind) {
            String statId = stat.getStatId();
            BnetDestinyHistoricalStatsDefinition definition = db.getBnetDestinyHistoricalStatsDefinition(statId);
            if (definition != null) {
                historicalStatsDefinitions.add(definition);
            }
        }
    }

    private void parseActivityInformation() {
        // activityDetails must be non-null. When referenceId is null, all three definitions and
        // activityModeType stay null.
        BnetDestinyHistoricalStatsActivity activityDetails = m_pgcrData.activityDetails;

        if (activityDetails.referenceId != null) {
            activityDefinition = m_worldDatabase.getBnetDestinyActivityDefinition(activityDetails.referenceId);

            // Each of the two follow-up lookups needs the activity definition to have been found
            // and its hash to be set; otherwise that field stays null.
            if (activityDefinition != null && activityDefinition.destinationHash != null) {
                destinationDefinition = m_worldDatabase.getBnetDestinyDestinationDefinition(activityDefinition.destinationHash);
            }

            if (activityDefinition != null && activityDefinition.activityTypeHash != null) {
                activityTypeDefinition = m_worldDatabase.getBnetDestinyActivityTypeDefinition(activityDefinition.activityTypeHash);
            }

            // A missing mode becomes Unknown, but only inside this branch, so a report with no
            // referenceId leaves the mode null.
            activityModeType = activityDetails.mode == null ? BnetDestinyActivityModeType.Unknown : activityDetails.mode;
        }
    }

    private void parseTeams() {
        ArrayList<Team> teams = new ArrayList<>();

        List<BnetDestinyPostGameCarnageReportEntry> entries = m_pgcrData.entries;
        // With null entries m_teams is never assigned and stays null; an empty list yields an
        // empty m_teams.
        if (entries != null) {
            // Ends as the smallest team id seen. That team gets the Alpha labels and every other
            // team gets Bravo; for example, ids 16 and 17 make 16 Alpha and 17 Bravo, and a lone
            // team is Alpha.
            int teamAlphaId = Integer.MAX_VALUE;
            HashMap<Integer, Team> teamIdToTeam = new HashMap<>();
            for (BnetDestinyPostGameCarnageReportEntry entry : entries) {
                // Entries without a team stat get id 0 and so share one team, which becomes Alpha
                // when every other id is positive.
                int teamId = teamIdForEntry(entry);

                Team team = teamIdToTeam.get(teamId);
                if (team == null) {
                    team = new Team();
                    // Standing is read only from the first entry of each team; later entries of
                    // that team are not checked.
                    team.standing = standingForEntry(entry);
                    team.teamId = teamId;
                    teamIdToTeam.put(teamId, team);

                    teams.add(team);

                    teamAlphaId = Math.min(teamAlphaId, teamId);
                }

                Player player = playerFromEntry(entry);
                if (player.isFocusedPlayer) {
                    team.hasFocusedPlayer = true;
                }
                team.players.add(player);

                BnetDestinyHistoricalStatsValue scoreValue = player.scoreValue;
                if (scoreValue != null && scoreValue.basic != null && scoreValue.basic.value != null) {
                    // Each player's score is rounded before summing. For example, 12.5 and 7.5
                    // give 13 + 8 = 21, not 20.
                    int score = (int)Math.round(scoreValue.basic.value);
                    team.score += score;
                }
            }

            for (Team team : teams) {
                boolean isTeamAlpha = team.teamId == teamAlphaId;

                team.fullNameResId = isTeamAlpha ? R.string.PGCR_team_alpha_full : R.string.PGCR_team_bravo_full;
                team.nameRestId = isTeamAlpha ? R.string.PGCR_team_alpha : R.string.PGCR_team_bravo;
                team.iconResId = isTeamAlpha ? R.drawable.pgcr_icon_alpha : R.drawable.pgcr_icon_bravo;

                // Teams with standing None get no banner. Victory and Tie both use the victory
                // banner, and only Defeat uses the defeat banner.
                if (team.standing != Standing.None) {
                    if (team.standing == Standing.Defeat) {
                        team.bannerImageResId = isTeamAlpha ? R.drawable.pgcr_banner_alpha_defeat : R.drawable.pgcr_banner_bravo_defeat;
                    } else {
                        team.bannerImageResId = isTeamAlpha ? R.drawable.pgcr_banner_alpha_victory : R.drawable.pgcr_banner_bravo_victory;
                    }
                }
            }

            // Collections.sort is stable, so apart from moving the focused player's team first,
            // teams keep the order in which their first entry appeared. Players within a team stay
            // in entry order.
            Collections.sort(teams, new TeamComparator());

            m_teams = teams;
        }
    }

    private int teamIdForEntry(BnetDestinyPostGameCarnageReportEntry entry) {
        int teamId = 0;
        BnetDestinyHistoricalStatsValuePair valuePair = basicValueForEntry(entry, STAT_ID_TEAM);
        if (valuePair != null) {
            teamId = (int) Math.round(valuePair.value);
        }
        return teamId;
    }

    private Standing standingForEntry(BnetDestinyPostGameCarnageReportEntry entry) {
        Standing standing = Standing.None;
        BnetDestinyHistoricalStatsValuePair valuePair = basicValueForEntry(entry, STAT_ID_STANDING);
        if (valuePair != null) {
            int standingInt = (int) Math.round(valuePair.value);
            standing = Standing.fromInt(standingInt);
        }
        return standing;
    }

    /**
     * Returns the basic pair only when the entry, its values map, the stat, its basic pair and
     * that pair's value are all non-null, so callers can round value without further checks.
     */
    private BnetDestinyHistoricalStatsValuePair basicValueForEntry(BnetDestinyPostGameCarnageReportEntry entry, String statId) {
        BnetDestinyHistoricalStatsValuePair valuePair = null;

        if (entry != null && entry.values != null) {
            Map<String, BnetDestinyHistoricalStatsValue> values = entry.values;
            BnetDestinyHistoricalStatsValue stateValue = values.get(statId);

            if (stateValue != null && stateValue.basic != null && stateValue.basic.value != null) {
                valuePair = stateValue.basic;
            }
        }

        return valuePair;
    }

    /**
     * Needs entry.values to be non-null, unlike basicValueForEntry. Each of the three scans keeps
     * the first stat id, in the map's iteration order, whose definition has the wanted category.
     * When several stats share a category, that order decides which one is used.
     */
    private Player playerFromEntry(BnetDestinyPostGameCarnageReportEntry entry) {
        Map<String, BnetDestinyHistoricalStatsValue> values = entry.values;
        BnetDestinyHistoricalStatsValue killsValue = null;
        BnetDestinyHistoricalStatsValue scoreValue = null;
        BnetDestinyHistoricalStatsValue kdValue = null;

        for (String statId : values.keySet()) {
            BnetDestinyHistoricalStatsDefinition def = statsDefinitionIfCategory(statId, BnetDestinyStatsCategoryType.Kills);
            if (def != null) {
                killsValue = values.get(statId);
                break;
            }
        }

        for (String statId : values.keySet()) {
            BnetDestinyHistoricalStatsDefinition def = statsDefinitionIfCategory(statId, BnetDestinyStatsCategoryType.Score);
            if (def != null) {
                scoreValue = values.get(statId);
                break;
            }
        }

        for (String statId : values.keySet()) {
            BnetDestinyHistoricalStatsDefinition def = statsDefinitionIfCategory(statId, BnetDestinyStatsCategoryType.KD);
            if (def != null) {
                kdValue = values.get(statId);
                break;
            }
        }

        // Copies only the pairs for the chosen display stats, keyed by stat id, so a row can look
        // up its subtitle by id. Stats missing from the entry, or lacking a basic pair, are left
        // out.
        Map<String, BnetDestinyHistoricalStatsValuePair> basicValues = new HashMap<>();
        for (BnetDestinyHistoricalStatsDefinition statsDef : historicalStatsDefinitions) {
            String statId = statsDef.statId;
            if (values.containsKey(statId)) {
                BnetDestinyHistoricalStatsValue valueObj = values.get(statId);
                if (valueObj.basic != null) {
                    BnetDestinyHistoricalStatsValuePair pair = valueObj.basic;
                    basicValues.put(statId, pair);
                }
            }
        }

        // A player is focused when its characterId equals the model's character id. With no
        // character id set, no player is focused.
        boolean isFocusedPlayer = false;
        if (m_destinyCharacterId != null && m_destinyCharacterId.m_characterId != null) {
            String characterId = entry.characterId;
            isFocusedPlayer = m_destinyCharacterId.m_characterId.equals(characterId);
        }

        Player player = new Player();
        player.destinyPlayer = entry.player;
        player.killsValue = killsValue;
        player.scoreValue = scoreValue;
        player.kdValue = kdValue;
        player.basicValues = basicValues;
        player.isFocusedPlayer = isFocusedPlayer;

        return player;
    }

    /**
     * Returns -1 when only lhs has the focused player, 1 when only rhs has it, and 0 otherwise.
     */
    private static class TeamComparator implements Comparator<Team> {

        @Override
        public int compare(Team lhs, Team rhs) {
            int result = 0;
            if (lhs.hasFocusedPlayer != rhs.hasFocusedPlayer) {
                result = (lhs.hasFocusedPlayer ? -1 : 1);
            }

            return result;
        }
    }

    public BnetDestinyActivityDefinition activityDefinition;
    public BnetDestinyDestinationDefinition destinationDefinition;
    public BnetDestinyActivityTypeDefinition activityTypeDefinition;
    public BnetDestinyActivityModeType activityModeType;
    public List<BnetDestinyHistoricalStatsDefinition> historicalStatsDefinitions;

    /**
     * Stays null until parseTeams runs on a report with non-null entries.
     */
    public List<Team> m_teams;

    public DateTime dateTime;

    private DestinyCharacterId m_destinyCharacterId;
    private BnetDatabaseWorld m_worldDatabase;
    private BnetDestinyPostGameCarnageReportData m_pgcrData;
    /**
     * Keyed by stat id, filled lazily by statsDefinitionIfCategory, and kept for this object's
     * lifetime.
     */
    private Map<String, BnetDestinyHistoricalStatsDefinition> m_statDefinitionLookup;

    /**
     * Keys looked up in each entry's values map to read the team id and the standing.
     */
    private static final String STAT_ID_TEAM = "team";
    private static final String STAT_ID_STANDING = "standing";

}
