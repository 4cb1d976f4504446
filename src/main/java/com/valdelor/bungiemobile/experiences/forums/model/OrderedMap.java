/*
 * Pairs a HashMap for lookup with an ArrayList of keys for order, so positions come from the list
 * and values from the map. Every mutator updates both together. The key list never holds a key
 * twice, because insertion only adds a key the map lacks.
 */
package com.valdelor.bungiemobile.experiences.forums.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * Keeps track of an ordered set of objects indexed by a key
 *
 * better than a sparse array when you need to preserve ordering and have fast lookups
 *
 */
public class OrderedMap<TKey, TValue> {
    private final Map<TKey, TValue> m_map = new HashMap<TKey, TValue>();
    private final List<TKey> m_keys = new ArrayList<TKey>();

    /**
     * Null keys or values are ignored; re-adding an existing key replaces its value but keeps its
     * original position.
     */
    public void add(TKey key, TValue value) {
        if (key == null || value == null) {
            return;
        }
        if (!m_map.containsKey(key)) {
            m_keys.add(key);
        }
        m_map.put(key, value);
    }

    public void insert(TKey key, TValue value, int index) {
        // An index outside 0 to size, where size itself means append, makes the call a silent
        // no-op.
        if (key == null || value == null || index < 0 || index > m_keys.size()) {
            return;
        }
        if (!m_map.containsKey(key)) {
            m_keys.add(index, key);
        }
        m_map.put(key, value);
    }

    public void remove(int index) {
        if (index < 0 || index >= m_keys.size()) {
            return;
        }
        TKey key = m_keys.get(index);
        m_keys.remove(index);
        m_map.remove(key);
    }

    public void remove(TKey key) {
        Integer index = indexOf(key);

        if (key == null || index == null) {
            return;
        }

        m_keys.remove(index.intValue());
        m_map.remove(key);
    }

    public TValue get(int index) {
        TKey key = getKey(index);
        if (key != null) {
            return m_map.get(key);
        }
        return null;
    }

    public TKey getKey(int index) {
        if (index < 0 || index >= m_keys.size()) {
            return null;
        }
        return m_keys.get(index);
    }

    public TValue get(TKey key) {
        return m_map.get(key);
    }

    /**
     * Returns the live key list, not a copy, whereas getValues builds a fresh list on each call.
     */
    public List<TKey> getKeys() {
        return m_keys;
    }
    public List<TValue> getValues() {
        List<TValue> list = new ArrayList<TValue>(m_keys.size());
        for (TKey key : m_keys) {
            list.add(m_map.get(key));
        }
        return list;
    }

    public void clear() {
        m_map.clear();
        m_keys.clear();
    }

    public int size() {
        return m_keys.size();
    }

    /**
     * @return the index of the key or null if the key was not found.
     */
    public Integer indexOf(TKey key) {
        // The lookup is a linear scan of the key list.
        final int index = (key != null) ? m_keys.indexOf(key) : -1;
        return (index >= 0) ? Integer.valueOf(index) : null;
    }

    public void insertAll(List<TKey> keys, List<TValue> values, int index) {
        int count = keys.size();
        if (count != values.size() || index < 0 || index > size()) {
            throw new IllegalArgumentException("OrderedMap insertAll() keys count (" + count + ") must equal values count (" + values.size() + "), and index (" + index + ") must be >= 0 and <= current count (" + size() + ")");
        }

        // iterate backwards so that they are inserted forwards into the map
        for (int ii = count - 1; ii >= 0; --ii) {
            // Inserting each key at the same index from last to first leaves them in their given
            // order: keys a, b and c at index 5 end as a at 5, b at 6 and c at 7. Keys already
            // present are not moved; only their values are replaced.
            insert(keys.get(ii), values.get(ii), index);
        }
    }

    public void removeAll(List<TKey> keys) {
        for (int ii = 0, count = keys.size(); ii < count; ++ii) {
            final TKey key = keys.get(ii);

            // Removes the key's first occurrence in the list; absent keys are skipped without
            // error.
            m_keys.remove(key);
            m_map.remove(key);
        }
    }

    public TKey lastKey() {
        return m_keys.size() > 0 ? m_keys.get(m_keys.size() - 1) : null;
    }
}
