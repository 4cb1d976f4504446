package com.valdelor.bungiemobile.data.cache;

import android.util.LruCache;

import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;

import org.joda.time.Duration;
import org.joda.time.Instant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads and writes one cache entry (one key) of an in-memory cache. An entry older than its
 * lifetime reads as missing. The time an entry was last written or removed is kept per key, so a
 * loader can tell that its data is older than the cache's (accessDateStale) and load again.
 */
public class DestinyCacheHandler<T> {
    /**
     * Shared by every handler, since callers make a new handler for each use of the same key.
     */
    private static final Map<String, Instant> s_changeInstants = new ConcurrentHashMap<>();

    private final String m_key;
    private final Duration m_lifetime;
    private final LruCache<String, ICacheItem<T>> m_memoryCache;

    public DestinyCacheHandler(String key, Duration lifetime, LruCache<String, ICacheItem<T>> memoryCache) {
        m_key = key;
        m_lifetime = lifetime;
        m_memoryCache = memoryCache;
    }

    /**
     * Null when nothing is cached under the key or the entry has expired.
     */
    public T getFromCache() {
        ICacheItem<T> item = m_memoryCache.get(m_key);
        if (item == null) {
            return null;
        }
        if (item.isExpired()) {
            m_memoryCache.remove(m_key);
            return null;
        }
        return item.getObject();
    }

    public void putIntoCache(T data) {
        if (data == null) {
            removeFromCache();
            return;
        }
        m_memoryCache.put(m_key, new CacheItem<>(m_key, data, m_lifetime));
        s_changeInstants.put(m_key, Instant.now());
    }

    public void removeFromCache() {
        m_memoryCache.remove(m_key);
        s_changeInstants.put(m_key, Instant.now());
    }

    /**
     * True when the entry was written or removed after the given time, so data loaded at that time
     * is older than what the cache now says.
     */
    public boolean accessDateStale(Instant instant) {
        Instant changed = s_changeInstants.get(m_key);
        return changed != null && instant != null && changed.isAfter(instant);
    }
}
