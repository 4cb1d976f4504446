/*
 * Holds the data behind the stats overview: the mode types to show, the all-time stats for each
 * mode, the largest kills, games-entered and time-played values across modes, the StatsOverview
 * built from them, and the activity history. Loaders fill it through populateStats and
 * populateAllActivityHistoryData, and the fragment reads it back when it redraws. Both populate
 * methods replace the old contents rather than merge into them, so a refresh never keeps entries
 * from an earlier load. A null input leaves the collection empty.
 */
package com.valdelor.bungiemobile.experiences.stats.overview;

import android.support.v4.util.ArrayMap;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsHistory;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.StatsOverview;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsOverviewFragmentModel extends TorrinoLoaderModel {

    private List<DataStatsHistory> m_allActivityHistoryData = new ArrayList<>();
    private List<BnetDestinyActivityModeType> m_activityModeTypes = new ArrayList<>();
    private Map<BnetDestinyActivityModeType, AllTimeStat> m_allTimeStats = new ArrayMap<>();
    private StatsOverview m_statsOverview;
    private List<DataStatsHistory> m_activityHistory = new ArrayList<>();

    private DestinyCharacterId m_destinyCharacterId;

    /**
     * The nine modes added here, from Story through Lockdown, set the order of the mode rows. The
     * same list is handed to both loaders, so changing it changes what is requested as well as
     * what is shown.
     */
    public StatsOverviewFragmentModel(DestinyCharacterId destinyCharacterId) {
        super();

        m_destinyCharacterId = destinyCharacterId;

        // Set only the mode types we want in our overview
        m_activityModeTypes.add(BnetDestinyActivityModeType.Story);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Strike);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Raid);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Patrol);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Control);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Team);
        m_activityModeTypes.add(BnetDestinyActivityModeType.FreeForAll);
        m_activityModeTypes.add(BnetDestinyActivityModeType.ThreeVsThree);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Lockdown);
    }

    public List<BnetDestinyActivityModeType> getActivityModeTypes() {
        return m_activityModeTypes;
    }

    public void populateStats(Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats, double maxKills, double maxGamesEntered, double maxTimePlayed) {
        // Clearing first drops any mode that is missing from the new result: if Raid had stats
        // before but the new map lacks it, getAllTimeStat(Raid) returns null and the fragment
        // skips that row.
        m_allTimeStats.clear();

        if (allTimeStats != null) {
            m_allTimeStats.putAll(allTimeStats);
        }

        // These maxima are handed to every mode row alongside that mode's own stats.
        m_maxKills = maxKills;
        m_maxGamesEntered = maxGamesEntered;
        m_maxTimePlayed = maxTimePlayed;

        // The overview receives this model's own map, not the caller's argument. Until this first
        // runs, getStatsOverview returns null.
        m_statsOverview = new StatsOverview(m_allTimeStats, maxKills, maxGamesEntered, maxTimePlayed);
    }

    public AllTimeStat getAllTimeStat(BnetDestinyActivityModeType activityModeType) {
        return m_allTimeStats.get(activityModeType);
    }


    // --- All time summaries ---

    private double m_maxKills;

    private double m_maxGamesEntered;

    private double m_maxTimePlayed;

    public double getMaxKills() { return m_maxKills; }

    public double getMaxGamesEntered() { return m_maxGamesEntered; }

    public double getMaxTimePlayed() { return m_maxTimePlayed; }


    // --- All actions ---

    public List<DataStatsHistory> getActivityHistory() {
        // This returns the live list, so a later populate call changes what earlier callers hold.
        return m_activityHistory;
    }


    // Lazily built lookup of activity type definitions by identifier
    private Map<String, BnetDestinyActivityTypeDefinition> m_activityTypeDefinitionMap;

    /**
     * The first call builds the lookup from worldDatabase, and later calls reuse it and ignore the
     * database argument. If two definitions share an identifier, the later one in the list wins.
     * The result is null when the mode has no identifier or when no definition matches it.
     */
    public BnetDestinyActivityTypeDefinition getActivityTypeDefinition(BnetDestinyActivityModeType activityModeType, BnetDatabaseWorld worldDatabase) {
        if (m_activityTypeDefinitionMap == null) {
            final List<BnetDestinyActivityTypeDefinition> activityTypeDefs = worldDatabase.getAllBnetDestinyActivityTypeDefinition();
            m_activityTypeDefinitionMap = new HashMap<>(activityTypeDefs.size());

            for (BnetDestinyActivityTypeDefinition activityTypeDefinition : activityTypeDefs) {
                m_activityTypeDefinitionMap.put(activityTypeDefinition.identifier, activityTypeDefinition);
            }
        }

        BnetDestinyActivityTypeDefinition activityTypeDefinition = null;

        final String identifier = BnetDestinyActivityModeTypeUtilities.getActivityTypeIdentifier(activityModeType);
        if (identifier != null) {
            activityTypeDefinition = m_activityTypeDefinitionMap.get(identifier);
        }

        return activityTypeDefinition;
    }

    public void populateAllActivityHistoryData(List<DataStatsHistory> allHistoryData) {
        // This follows the same replace-not-merge rule as populateStats, so a null list leaves the
        // history empty.
        m_activityHistory.clear();
        if (allHistoryData != null) {
            m_activityHistory.addAll(allHistoryData);
        }
    }

    public StatsOverview getStatsOverview() {
        return m_statsOverview;
    }
}
