/*
 * Holds one cached value under a string key, stamped with its creation time, and reports it
 * expired once more than its lifetime has passed since construction. The two-argument constructor
 * takes the lifetime from DataCacheUtilities.defaultLifetime().
 */
package com.valdelor.core.datacache.cacheitems;

import com.valdelor.core.datacache.DataCacheUtilities;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class CacheItem implements ICacheItem {

    private String m_key;
    private DateTime m_created;
    private Duration m_lifeTime;
    private Object m_object;

    public CacheItem(String key, Object object) {
        this(key, object, DataCacheUtilities.defaultLifetime());
    }

    public CacheItem(String key, Object object, Duration lifeTime) {
        m_key = key;
        m_created = DateTime.now();
        m_lifeTime = lifeTime;
        m_object = object;
    }

    @Override
    public boolean isExpired() {
        // Expiry is strict: an age exactly equal to the lifetime still counts as live.
        return new Duration(m_created, DateTime.now()).isLongerThan(m_lifeTime);
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public Object getObject() {
        return m_object;
    }

}
