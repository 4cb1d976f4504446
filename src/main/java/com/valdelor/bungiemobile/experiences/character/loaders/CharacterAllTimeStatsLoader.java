/*
 * Fetches a character's all-time historical stats for the combined PvP and PvE activity modes and
 * turns selected values into DataHistoricalStat objects for the character screen's model. The
 * background success callback reads the response's AllPvP and AllPvE buckets. It builds deaths and
 * K/D from PvP, and kills and ability kills from PvE, and parks them in instance fields. The
 * foreground success callback then copies those four fields onto the CharacterFragmentModel, so
 * the two callbacks share state only through the fields. Both builders convert values with the
 * model's stats definition cache.
 */
package com.valdelor.bungiemobile.experiences.character.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.character.CharacterFragmentModel;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.Map;

public class CharacterAllTimeStatsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<CharacterFragmentModel> {
    /**
     * Requests one AllTime period for exactly two modes, AllPvP and AllPvE, limited to the General
     * stats group. The double-brace lists are anonymous ArrayList subclasses filled at
     * construction.
     */
    public CharacterAllTimeStatsLoader(final Context context, final DestinyCharacterId id) {
        super(context, id.m_membershipType, id.m_membershipId, id.m_characterId, BnetPeriodType.AllTime,
                new ArrayList<BnetDestinyActivityModeType>() {{ add(BnetDestinyActivityModeType.AllPvP); add(BnetDestinyActivityModeType.AllPvE); }},
                new ArrayList<BnetDestinyStatsGroupType>() {{ add(BnetDestinyStatsGroupType.General); }},
                null, null,
                null, null

        );
    }

    /**
     * Stat keys are resolved once at class load and used to look up values in each mode's allTime
     * map.
     */
    private static final String STAT_ID_KILLS = DestinyHistoricalStat.Kills.getStatId();
    private static final String STAT_ID_DEATHS = DestinyHistoricalStat.Deaths.getStatId();
    private static final String STAT_ID_KD = DestinyHistoricalStat.KDa.getStatId();
    private static final String STAT_ID_ABILITY_KILLS = DestinyHistoricalStat.AbilityKills.getStatId();

    /**
     * Results staged by the background callback until onLoadWithDataSuccess copies them into the
     * model; each stays null when its mode or map is absent.
     */
    private DataHistoricalStat m_statDeaths;
    private DataHistoricalStat m_pvpStatKd;
    private DataHistoricalStat m_pveStatKills;
    public DataHistoricalStat m_pveStatsAbilityKills;

    /**
     * Reads the AllPvP bucket's allTime map and builds DataHistoricalStat objects from its values.
     * If results, the PvP bucket or its allTime map is null, deaths and K/D fall back to null. The
     * fields are assigned in every case, so a failed lookup clears values from an earlier load
     * instead of keeping them.
     */
    private void populatePvpStats(final CharacterFragmentModel model, final BnetDestinyHistoricalStatsResults results) {
        DataHistoricalStat deaths = null;
        DataHistoricalStat kd = null;

        if (results != null) {
            final BnetDestinyHistoricalStatsDefinitionCache definitionCache = model.getStatsDefinitionCache();
            final BnetDestinyHistoricalStatsByPeriod pvp = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(results, BnetDestinyActivityModeType.AllPvP);
            if (pvp != null) {
                if (pvp.allTime != null) {
                    Map<String, BnetDestinyHistoricalStatsValue> allTime = pvp.allTime;
                    // A key missing from the map yields null from Map.get, and that null is what
                    // reaches newInstance.
                    BnetDestinyHistoricalStatsValue pvpValueKills = allTime.get(STAT_ID_KILLS);
                    BnetDestinyHistoricalStatsValue pvpValueDeaths = allTime.get(STAT_ID_DEATHS);
                    BnetDestinyHistoricalStatsValue pvpValueKd = allTime.get(STAT_ID_KD);
                    BnetDestinyHistoricalStatsValue pvpValueAbilityKills = allTime.get(STAT_ID_ABILITY_KILLS);

                    DataHistoricalStat.newInstance(pvpValueKills, definitionCache);
                    deaths = DataHistoricalStat.newInstance(pvpValueDeaths, definitionCache);
                    kd = DataHistoricalStat.newInstance(pvpValueKd, definitionCache);
                    DataHistoricalStat.newInstance(pvpValueAbilityKills, definitionCache);

                }
            }
        }

        m_statDeaths = deaths;
        m_pvpStatKd = kd;
    }

    /**
     * Same walk as the PvP builder but over the AllPvE bucket, producing kills and ability kills.
     * Both become null when results, the bucket or its allTime map is missing.
     */
    private void populatePveStats(final CharacterFragmentModel model, final BnetDestinyHistoricalStatsResults results) {
        DataHistoricalStat kills = null;
        DataHistoricalStat abilityKills = null;

        if (results != null) {
            final BnetDestinyHistoricalStatsDefinitionCache definitionCache = model.getStatsDefinitionCache();
            final BnetDestinyHistoricalStatsByPeriod pvp = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(results, BnetDestinyActivityModeType.AllPvE);
            if (pvp != null) {
                if (pvp.allTime != null) {
                    Map<String, BnetDestinyHistoricalStatsValue> allTime = pvp.allTime;
                    BnetDestinyHistoricalStatsValue pveValueKills = allTime.get(STAT_ID_KILLS);
                    BnetDestinyHistoricalStatsValue pveAbilityKills = allTime.get(STAT_ID_ABILITY_KILLS);

                    kills = DataHistoricalStat.newInstance(pveValueKills, definitionCache);
                    abilityKills = DataHistoricalStat.newInstance(pveAbilityKills, definitionCache);

                }
            }
        }

        m_pveStatKills = kills;
        m_pveStatsAbilityKills = abilityKills;
    }

    /**
     * Runs both builders against the same model and results; they write separate fields, so their
     * order does not change the outcome.
     */
    @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetDestinyHistoricalStatsResults results) {
        CharacterFragmentModel model = getModel();

        populatePvpStats(model, results);
        populatePveStats(model, results);

    }

    /**
     * Copies the staged fields onto the model and ignores the data argument; whatever the
     * background pass left, including nulls, is what the model receives.
     */
    @Override protected void onLoadWithDataSuccess(Context context, CharacterFragmentModel model, BnetDestinyHistoricalStatsResults data) {
        model.statDeaths = m_statDeaths;
        model.pvpStatKd = m_pvpStatKd;
        model.pveStatKills = m_pveStatKills;
        model.pveStatsAbilityKills = m_pveStatsAbilityKills;
    }
}
