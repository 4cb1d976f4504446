/*
 * Wraps a leaderboard with its stat definition, looked up once from the world database at
 * construction, so getTitle can return the stat's name.
 */
package com.valdelor.bungiemobile.experiences.stats.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboard;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class DataStatsLeaderboard {
        public final BnetDestinyLeaderboard m_leaderboard;
        public final BnetDestinyHistoricalStatsDefinition m_statDefinition;

        public DataStatsLeaderboard(BnetDestinyLeaderboard leaderboard, BnetDatabaseWorld worldDatabase) {
            m_leaderboard = leaderboard;
            // The leaderboard must be non-null. A null stat id or a null database leaves the
            // definition null, without a lookup.
            m_statDefinition = leaderboard.statId != null && worldDatabase != null ?  worldDatabase.getBnetDestinyHistoricalStatsDefinition(leaderboard.statId) : null;
        }

        public String getTitle() {
            // Returns null when no definition was found, so callers must handle a missing title.
            if (m_statDefinition != null) {
                return m_statDefinition.statName;
            }

            return null;
        }
    }
