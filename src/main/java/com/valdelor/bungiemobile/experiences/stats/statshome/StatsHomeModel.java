/*
 * Holds the state behind the stats home screen: the most recent game, the character identity, the
 * time-played model, and a recent-games graph that owns one PvE and one PvP data set. Four
 * world-database definition caches are built lazily, on the first call to their getters. Medals,
 * general stats, weapon kills and enemy stats are stored through populate methods that accept
 * null. Their getters turn null into an empty list, so callers can loop over them without
 * checking. The other fields are public and are read and written directly by other code.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome;

import com.valdelor.bungiemobile.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsRecentGamesGraphListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsTimePlayedListItem;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsCharacterIdentityListItem;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistoryViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyStatWeapon;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityTypeDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyDestinationDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatsHomeModel extends TorrinoLoaderModel {
    /**
     * Final and created once, so callers fill this model in place rather than replacing it.
     */
    public final StatsActivityHistoryViewHolder.Model mostRecentGameModel = new StatsActivityHistoryViewHolder.Model();
    public StatsCharacterIdentityListItem.Model         identityModel;
    /**
     * Starts false and is only changed by code outside this class.
     */
    public boolean                                      hasMoreMedals = false;
    /**
     * Stays null until setTimePlayedModel is called, and getTimePlayedModel hands back whatever
     * was last stored, so the setter has to run before the getter is used.
     */
    private StatsTimePlayedListItem.Model m_timePlayedModel;
    /**
     * Each data set is labelled with a string resource, and getDataSet chooses between them by a
     * boolean.
     */
    private final StatsRecentGamesGraphListItem.Model.DataSet m_pvpDataSet =
        new StatsRecentGamesGraphListItem.Model.DataSet(R.string.STATS_pvp);
    private final StatsRecentGamesGraphListItem.Model.DataSet m_pveDataSet =
        new StatsRecentGamesGraphListItem.Model.DataSet(R.string.STATS_pve);
    /**
     * The constructor adds both data sets to this graph, so the graph and getDataSet share the
     * same objects.
     */
    private final StatsRecentGamesGraphListItem.Model m_recentGamesGraphModel
        = new StatsRecentGamesGraphListItem.Model();
    /**
     * Each of the four caches stays null until its getter first runs, and is then kept for the
     * life of this model.
     */
    private BnetDestinyActivityTypeDefinitionCache      m_activityTypeDefinitionCache;
    private BnetDestinyActivityDefinitionCache          m_activityDefinitionCache;
    private BnetDestinyDestinationDefinitionCache       m_destinationDefinitionCache;
    private BnetDestinyHistoricalStatsDefinitionCache   m_historicalStatsDefinitionCache;
    /**
     * A null list is allowed here, and the matching getter reports it as empty.
     */
    private List<DataCalculatedHistoricalStat> m_medals;
    private List<DataCalculatedHistoricalStat> m_generalHistoricalStats;
    private List<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>> m_allWeaponKills;
    private List<DataCalculatedHistoricalStat> m_allEnemeyStats;
    /**
     * Results keyed by activity mode; there is no accessor for it, so callers read and write the
     * field directly.
     */
    public Map<BnetDestinyActivityModeType, List<DataHistoricalStat>> allHistoricalStats;

    /**
     * Stores the caller's list reference as given; passing null clears it.
     */
    public void populateMedals(@Nullable List<DataCalculatedHistoricalStat> medals) {
        m_medals = medals;
    }

    @NonNull
    public List<DataCalculatedHistoricalStat> getMedals() {
        // When no list is stored, this returns a new empty list on every call, so anything added
        // to that list is not kept in the model.
        return m_medals == null ? new ArrayList<DataCalculatedHistoricalStat>() : m_medals;
    }

    public StatsHomeModel() {
        super();

        // PvE is added before PvP, so the graph holds its data sets in that order.
        m_recentGamesGraphModel.addDataSet(m_pveDataSet);
        m_recentGamesGraphModel.addDataSet(m_pvpDataSet);
    }

    public void setTimePlayedModel(@NonNull StatsTimePlayedListItem.Model timePlayedModel) {
        m_timePlayedModel = timePlayedModel;
    }

    @NonNull
    public StatsTimePlayedListItem.Model getTimePlayedModel() {
        return m_timePlayedModel;
    }

    @NonNull
    public StatsRecentGamesGraphListItem.Model getRecentGamesGraphModel() {
        return m_recentGamesGraphModel;
    }

    @NonNull
    public StatsRecentGamesGraphListItem.Model.DataSet getDataSet(boolean pvp) {
        // true selects the PvP set and false the PvE set; both are the instances the graph holds,
        // so changes to them appear in the graph.
        return pvp ? m_pvpDataSet : m_pveDataSet;
    }

    public BnetDestinyActivityDefinitionCache getActivityDefinitionCache() {
        // The cache is built only on first use, which puts off opening the world database until a
        // definition is actually needed.
        if (m_activityDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_activityDefinitionCache = new BnetDestinyActivityDefinitionCache(worldDatabase);
        }
        return m_activityDefinitionCache;
    }

    public BnetDestinyActivityTypeDefinitionCache getActivityTypeDefinitionCache() {
        // Same lazy pattern as the activity cache, built over the app's shared world database.
        if (m_activityTypeDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_activityTypeDefinitionCache = new BnetDestinyActivityTypeDefinitionCache(worldDatabase);
        }
        return m_activityTypeDefinitionCache;
    }

    public BnetDestinyDestinationDefinitionCache getDestinationDefinitionCache() {
        // Same lazy pattern; once created, the instance is reused by every later call.
        if (m_destinationDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_destinationDefinitionCache = new BnetDestinyDestinationDefinitionCache(worldDatabase);
        }
        return m_destinationDefinitionCache;
    }

    public BnetDestinyHistoricalStatsDefinitionCache getHistoricalStatsDefinitionCache() {
        // Same lazy pattern, for historical stat definitions.
        if (m_historicalStatsDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_historicalStatsDefinitionCache = new BnetDestinyHistoricalStatsDefinitionCache(worldDatabase);
        }
        return m_historicalStatsDefinitionCache;
    }

    public void populateGeneralHistoricalStats(@Nullable List<DataCalculatedHistoricalStat> generalHistoricalStats) {
        m_generalHistoricalStats = generalHistoricalStats;
    }

    @NonNull
    public List<DataCalculatedHistoricalStat> getGeneralHistoricalStats() {
        // Returns the stored list itself, not a copy, or a fresh empty list when none has been
        // stored.
        return m_generalHistoricalStats == null ? new ArrayList<DataCalculatedHistoricalStat>() : m_generalHistoricalStats;
    }

    public void populateWeaponStats(@Nullable List<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>> allWeaponKills) {
        m_allWeaponKills = allWeaponKills;
    }

    @NonNull
    public List<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>> getWeaponStats() {
        // Each pair joins a weapon with its calculated kill stat; null gives a new empty list.
        return m_allWeaponKills == null ? new ArrayList<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>>() : m_allWeaponKills;
    }

    public void populateEnemyStats(@Nullable List<DataCalculatedHistoricalStat> allEnemyStats) {
        m_allEnemeyStats = allEnemyStats;
    }

    @NonNull
    public List<DataCalculatedHistoricalStat> getEnemyStats() {
        // Null gives a new empty list, so callers never need a null check.
        return m_allEnemeyStats == null ? new ArrayList<DataCalculatedHistoricalStat>() : m_allEnemeyStats;
    }
}
