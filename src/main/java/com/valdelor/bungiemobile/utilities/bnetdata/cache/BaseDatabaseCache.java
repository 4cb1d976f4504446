/*
 * Memoizes per-key lookups against a world database: get checks a HashMap and, only on a miss,
 * asks the subclass to load the value, then stores it.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDatabaseCache<KT, D> {
    private final Map<KT, D> m_cache = new HashMap<>();
    private final BnetDatabaseWorld m_worldDatabase;

    public BaseDatabaseCache(BnetDatabaseWorld worldDatabase) {
        m_worldDatabase = worldDatabase;
    }

    public D get(KT key) {
        D data = m_cache.get(key);

        // A null result is stored too, but still counts as a miss on the next get.
        if (data == null) {
            data = onGetFromDatabase(key, m_worldDatabase);
            m_cache.put(key, data);
        }

        return data;
    }

    protected abstract D onGetFromDatabase(KT key, BnetDatabaseWorld worldDatabase);
}
