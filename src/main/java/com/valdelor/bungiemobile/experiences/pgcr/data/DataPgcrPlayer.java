/*
 * Wraps one post-game report entry as a player: newPlayer checks the entry and pulls out standing
 * and team number, and keeps the rest as raw stat maps. addStat turns a requested stat into a
 * DataHistoricalStat using the definition cache and caches it per player. getHistoricalStat only
 * reads that cache, so it returns null until addStat has succeeded for that stat.
 */
package com.valdelor.bungiemobile.experiences.pgcr.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportExtendedData;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.HashMap;
import java.util.Map;

public class DataPgcrPlayer {

    /**
     * Stat key under which an entry's values map holds its team number.
     */
    private static final String STAT_ID_TEAM;
    
    static {
        STAT_ID_TEAM = DestinyHistoricalStat.Team.getStatId();
    }
    
    private final BnetDestinyPlayer m_destinyPlayer;
    private final int m_standing;
    private final String m_characterId;
    private final Map<String, BnetDestinyHistoricalStatsValue> m_values;
    private final BnetDestinyPostGameCarnageReportExtendedData m_extendedData;

    private final int m_teamId;

    /**
     * Stats built by addStat, keyed by stat; stats that were never found are never stored.
     */
    private final Map<DestinyHistoricalStat, DataHistoricalStat> m_historicalStats = new HashMap<>(2);

    private DataPgcrPlayer(int standing, int teamId, String characterId, BnetDestinyPlayer destinyPlayer, Map<String, BnetDestinyHistoricalStatsValue> values, BnetDestinyPostGameCarnageReportExtendedData extendedData) {

        m_standing = standing;
        m_teamId = teamId;
        m_characterId = characterId;
        m_destinyPlayer = destinyPlayer;
        m_values = values;
        m_extendedData = extendedData;
    }

    public boolean isDestinyCharacterId(@NonNull DestinyCharacterId destinyCharacterId) {

        // Case-insensitive, so ids differing only in letter case still match; m_characterId is
        // non-null because newPlayer rejects null ids.
        return destinyCharacterId.m_characterId.equalsIgnoreCase(m_characterId);
    }

    public int getTeamId() {

        return m_teamId;
    }

    public BnetDestinyPlayer getDestinyPlayer() {

        return m_destinyPlayer;
    }

    public String getCharacterId() {

        return m_characterId;
    }

    @Nullable
    public DataHistoricalStat addStat(DestinyHistoricalStat destinyHistoricalStat, @NonNull BnetDestinyHistoricalStatsDefinitionCache definitionCache) {

        // A stat already built is returned as is, so a repeat call with another cache does not
        // rebuild it.
        DataHistoricalStat result = m_historicalStats.get(destinyHistoricalStat);

        if (result == null) {
            String statId = destinyHistoricalStat.getStatId();

            BnetDestinyHistoricalStatsValue stat = null;

            if (m_values != null) {

                stat = m_values.get(statId);
            }

            // Falls back to the extended data only when the main values lack the stat, so the main
            // map wins if both have it.
            if (stat == null && m_extendedData != null && m_extendedData.values != null) {

                stat = m_extendedData.values.get(statId);
            }

            // Missing stats return null and are not cached, so a later call looks again.
            if (stat != null) {

                BnetDestinyHistoricalStatsDefinition def = definitionCache.get(statId);
                result = new DataHistoricalStat(stat, def);

                m_historicalStats.put(destinyHistoricalStat, result);
            }
        }

        return result;
    }

    @Nullable
    public DataHistoricalStat getHistoricalStat(DestinyHistoricalStat destinyHistoricalStat) {

        return m_historicalStats.get(destinyHistoricalStat);
    }

    @Nullable
    public static DataPgcrPlayer newPlayer(BnetDestinyPostGameCarnageReportEntry entry) {

        DataPgcrPlayer result = null;

        if (entry != null) {

            BnetDestinyPlayer player = entry.player;
            String characterId = entry.characterId;

            // Entries without a player or character id give null rather than a player.
            if (player != null && characterId != null)
            {
                // A missing standing counts as 0.
                int standing = entry.standing == null
                        ? 0
                        : entry.standing;

                BnetDestinyHistoricalStatsValue score = entry.score;
                Map<String, BnetDestinyHistoricalStatsValue> values = entry.values;

                int teamId = 0;

                if (values != null) {

                    BnetDestinyHistoricalStatsValue teamStat = values.get(STAT_ID_TEAM);

                    if (teamStat != null && teamStat.basic != null && teamStat.basic.value != null) {

                        // Rounds the team stat's value, so 17.0 or 16.6 both give team 17; team
                        // stays 0 when the stat or its value is missing.
                        teamId = (int)(Math.round(teamStat.basic.value));
                    }
                }

                BnetDestinyPostGameCarnageReportExtendedData extendedData = entry.extended;
                
                result = new DataPgcrPlayer(standing, teamId, characterId, player, values, extendedData);
            }
        }

        return result;
    }


}
