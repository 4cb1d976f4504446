/*
 * Holds what CharacterFragment's loaders produce: historical stats for kills, ability kills, K/D
 * and deaths, the nameplate model, and the class name used as the share title. It also holds a
 * stats-definition cache that is built from the app's world database on first request.
 */
package com.valdelor.bungiemobile.experiences.character;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

public class CharacterFragmentModel extends TorrinoLoaderModel {

    public DataHistoricalStat pvpStatKd;
    public DataHistoricalStat pveStatKills;
    public DataHistoricalStat pveStatsAbilityKills;
    public DataHistoricalStat statDeaths;
    public CharacterNameplateView.Model nameplateModel;
    public String genderSpecificClassName;
    private BnetDestinyHistoricalStatsDefinitionCache m_statsDefinitionCache;

    // region properties
    public BnetDestinyHistoricalStatsDefinitionCache getStatsDefinitionCache() {
        // Built on the first call and reused on every later one, so the world database is read
        // once per model.
        if (m_statsDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_statsDefinitionCache = new BnetDestinyHistoricalStatsDefinitionCache(worldDatabase);
        }
        return m_statsDefinitionCache;
    }
    // endregion
}
