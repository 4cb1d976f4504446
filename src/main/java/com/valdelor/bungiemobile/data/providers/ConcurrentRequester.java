/*
 * Holds what a data requester needs: a context, the app-wide data cache taken from BnetApp when
 * constructed, and a listener that evicts entries from a memory cache.
 */
package com.valdelor.bungiemobile.data.providers;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;

public class ConcurrentRequester {
    public interface ClearCacheListener {
        void clearFromMemCache(Object key);
    }

    protected final Context             m_context;
    protected final DataCache           m_dataCache;
    protected final ClearCacheListener  m_clearCacheListener;

    public ConcurrentRequester(Context context, ClearCacheListener clearCacheListener) {
        m_context = context;
        m_dataCache = BnetApp.dataCache();
        m_clearCacheListener = clearCacheListener;
    }

    /**
     * The key under which a request for the character is tracked while it is in flight.
     */
    protected String getRequestKey(DestinyCharacterId characterId) {
        // Uses the type's numeric value, so the key differs from toString, which uses the type
        // name; e.g. value 2 with ids "m" and "c" gives "2_m_c".
        return characterId.m_membershipType.getValue() + "_" + characterId.m_membershipId + "_" + characterId.m_characterId;
    }
}
