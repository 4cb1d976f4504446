/*
 * Wraps a cached value with its key, creation time and lifetime, so a cache can store it and later
 * tell whether it has gone stale. Age counts from construction, not from when the item was stored.
 */
package com.valdelor.bungiemobile.data.datacache.cacheitems;

import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class CacheItem<T> implements ICacheItem<T> {
    private static final long serialVersionUID = -5166154479038526339L;

    // ----------------------------------------
    // Members
    // ----------------------------------------
    private T         m_object;
    private String    m_key;
    private DateTime  m_created;
    private Duration  m_lifeTime;

    // ----------------------------------------
    // Public methods
    // ----------------------------------------
    public CacheItem(String key, T object) {
        // Uses the one-minute default lifetime.
        this(key, object, DataCacheUtilities.defaultLifetime());
    }

    public CacheItem(String key, T object, Duration lifetime) {
        m_key = key;
        // Creation time is fixed here, so building a new item resets its age.
        m_created = DateTime.now();
        m_lifeTime = lifetime;
        m_object = object;
    }

    // ----------------------------------------
    // ICacheItem implementation
    // ----------------------------------------
    @Override
    public boolean isExpired() {
        Duration timeSince = new Duration(m_created, DateTime.now());
        // The check is strict, so a one-minute item is still fresh at exactly 60 seconds and
        // expired at 61.
        return timeSince.isLongerThan(m_lifeTime);
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public T getObject() {
        return m_object;
    }

}
