/*
 * Holds the all-time stats and the leaderboards for one activity mode. populateStatsByPeriod picks
 * this mode's stats from a historical stats result and combines them with the mode's activity type
 * definition into an AllTimeStat. populateLeaderboardResults picks this mode's leaderboards and
 * wraps each one in a Leaderboard that carries its stat definition from the world database. Each
 * getter returns null until its populate method has found data, and the fragment shows that as a
 * loading section.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboard;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyLeaderboardResultsUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatsModeOverviewModel extends TorrinoLoaderModel {

    private BnetDestinyActivityModeType m_activityModeType;

    /**
     * This map, from identifier to definition, is built on first use by
     * loadActivityTypeDefinitions and then reused.
     */
    private SimpleArrayMap<String, BnetDestinyActivityTypeDefinition> m_activityTypeDefinitionMap;

    private AllTimeStat                 m_allTimeStat;
    private Leaderboards                m_leaderboards;

    public StatsModeOverviewModel(final BnetDestinyActivityModeType modeType) { m_activityModeType = modeType; }

    public AllTimeStat                 getAllTimeStat() { return m_allTimeStat; }
    public StatsModeOverviewModel.Leaderboards getLeaderboards() { return m_leaderboards; }

    /**
     * Only the first call reads all definitions from the world database. If two definitions share
     * an identifier, the later one replaces the earlier one in the map.
     */
    private void loadActivityTypeDefinitions() {
        if (m_activityTypeDefinitionMap == null) {
            List<BnetDestinyActivityTypeDefinition> activityTypeDefinitions = BnetApp.assetManager().worldDatabase.getAllBnetDestinyActivityTypeDefinition();
            m_activityTypeDefinitionMap = new SimpleArrayMap<>(activityTypeDefinitions.size());
            for (BnetDestinyActivityTypeDefinition activityTypeDefinition : activityTypeDefinitions) {
                m_activityTypeDefinitionMap.put(activityTypeDefinition.identifier, activityTypeDefinition);
            }
        }
    }

    public void populateStatsByPeriod(final BnetDestinyHistoricalStatsResults statsResults) {
        loadActivityTypeDefinitions();

        // This is null when the result has nothing for this mode, and in that case m_allTimeStat
        // keeps its previous value.
        final BnetDestinyHistoricalStatsByPeriod statsByActivityModeType = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(statsResults, m_activityModeType);

        if (statsByActivityModeType != null) {
            final String activityModeTypeIdentifier = BnetDestinyActivityModeTypeUtilities.getActivityTypeIdentifier(m_activityModeType);
            // A mode whose identifier is not in the map gives a null definition, because
            // SimpleArrayMap.get returns null for a missing key; that null is passed on to
            // AllTimeStat.
            BnetDestinyActivityTypeDefinition activityTypeDefinition = m_activityTypeDefinitionMap.get(activityModeTypeIdentifier);
            // Each call hands AllTimeStat a new, empty cache of stat definitions.
            Map<String, BnetDestinyHistoricalStatsDefinition> statDefCache = new HashMap<>();
            m_allTimeStat = new AllTimeStat(m_activityModeType, activityTypeDefinition, statsByActivityModeType, statDefCache);
        }
    }

    /**
     * A null result, or a result with no leaderboards for this mode, leaves m_leaderboards as it
     * was.
     */
    public void populateLeaderboardResults(final BnetDestinyLeaderboardResults leaderboardResults) {
        if (leaderboardResults != null) {
            Map<String, BnetDestinyLeaderboard> allLeaderboards = BnetDestinyLeaderboardResultsUtilities.getStatsByActivityModeType(leaderboardResults, m_activityModeType);
            if (allLeaderboards != null) {
                m_leaderboards = new Leaderboards(allLeaderboards);
            }
        }
    }

    public static class Leaderboards {
        public Leaderboards(final Map<String, BnetDestinyLeaderboard> allLeaderboards) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;

            // Boards that are null or have null entries are skipped, so every kept Leaderboard has
            // an entry list that the fragment can loop over.
            Set<String> keys = allLeaderboards.keySet();
            for (String key : keys) {
                final BnetDestinyLeaderboard leaderboard = allLeaderboards.get(key);
                if (leaderboard != null && leaderboard.entries != null) {
                    Leaderboard leaderboardModel = new Leaderboard(key, leaderboard, db);
                    m_leaderboards.add(leaderboardModel);
                }
            }
        }

        public List<Leaderboard> getLeaderboards() { return m_leaderboards; }

        /**
         * The field initializer runs before the constructor body, so the list already exists when
         * the constructor adds to it.
         */
        private List<Leaderboard> m_leaderboards = new ArrayList<>();
    }

    public static class Leaderboard {
        public Leaderboard(final String leaderboardId, final BnetDestinyLeaderboard leaderboard, final BnetDatabaseWorld db) {
            // The leaderboard's map key is used as the id for looking up its historical stat
            // definition.
            m_statDefinition = db.getBnetDestinyHistoricalStatsDefinition(leaderboardId);
            m_leaderboardData = leaderboard;
        }

        public BnetDestinyHistoricalStatsDefinition getStatDefinition()     { return m_statDefinition; }
        public BnetDestinyLeaderboard               getLeaderbardData() { return m_leaderboardData; }

        private BnetDestinyHistoricalStatsDefinition m_statDefinition;
        private BnetDestinyLeaderboard               m_leaderboardData;
    }
}
