/*
 * Cache entry that pairs a string key with a map and measures its lifetime from construction. The
 * map is transient, so writeObject and readObject serialize it by hand as an entry count followed
 * by alternating keys and values.
 */
package com.valdelor.bungiemobile.data.datacache.cacheitems;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class CacheItemMap<K,V> implements ICacheItem{
    private static final long serialVersionUID = 8559933312960667576L;
    private transient Map<K,V> m_object;
    private String m_key;
    private DateTime m_created;
    private Duration m_lifeTime;

    public CacheItemMap(String key, Map<K,V> object, Duration lifeTime) {
        m_key = key;
        // The lifetime clock starts here, at construction, not at first access.
        m_created = DateTime.now();
        m_lifeTime = lifeTime;
        m_object = object;
    }

    // m_object is transient, so its entries are written and read by hand
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        Set<Map.Entry<K, V>> set = m_object.entrySet();
        Iterator<Map.Entry<K, V>> it = set.iterator();
        // The count is written before the entries so readObject knows how many key and value pairs
        // to read, and the two methods must keep this same order.
        oos.writeInt(set.size());
        while(it.hasNext()) {
            Map.Entry<K, V> entry = it.next();
            oos.writeObject(entry.getKey());
            oos.writeObject(entry.getValue());
        }
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        int n = ois.readInt();
        // The restored map is always a HashMap, whatever map type was passed to the constructor.
        m_object = new HashMap<K,V>(n);
        for (int ii = 0; ii < n; ii++) {
            K key = (K)ois.readObject();
            V value = (V)ois.readObject();
            m_object.put(key, value);
        }
    }

    @Override
    public boolean isExpired() {
        DateTime endTime = DateTime.now();
        final Duration timeSince = new Duration(m_created, endTime);
        // Expiry needs the age to be strictly longer than the lifetime, so with a 60-second
        // lifetime an item exactly 60 seconds old is still live.
        return timeSince.isLongerThan(m_lifeTime);
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public Map<K, V> getObject() {
        return m_object;
    }
}
