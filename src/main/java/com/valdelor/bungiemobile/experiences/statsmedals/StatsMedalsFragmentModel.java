/*
 * Holds the loaded medal list for StatsMedalsFragment, plus a cache of historical stat definitions
 * read from the app's world database. The loader fills medals in the background and uses the cache
 * to look up each stat's definition.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

public class StatsMedalsFragmentModel extends TorrinoLoaderModel {
    public final NonNullList<DataCalculatedHistoricalStat> medals = new NonNullList<>();

    private BnetDestinyHistoricalStatsDefinitionCache m_statsDefinitionCache;
    /**
     * The cache is built on the first call, and that same instance is returned on every later
     * call.
     */
    public BnetDestinyHistoricalStatsDefinitionCache getStatsDefinitionCache() {
        if (m_statsDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_statsDefinitionCache = new BnetDestinyHistoricalStatsDefinitionCache(worldDatabase);
        }
        return m_statsDefinitionCache;
    }
}
