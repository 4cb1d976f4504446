package com.valdelor.bungiemobile.experiences.forums.model;

import android.util.SparseArray;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * Keeps track of a set of loaders by integer index.
 *
 */
public class LoaderMap<M extends TorrinoLoaderModel> {
    /**
     * Keys are loader ids. Entries are never removed one at a time, only all together by clear().
     */
    private final SparseArray<TorrinoLoader<M>> m_loaders;
    private final int m_minReservedLoaderIndex;
    /**
     * The next id addLoader hands out. It only grows, so with a minimum of 100 the first three
     * adds return 100, 101 and 102.
     */
    private int m_minUnusedLoaderIndex;

    public LoaderMap() {
        m_loaders = new SparseArray<>();
        m_minReservedLoaderIndex = 0;
        m_minUnusedLoaderIndex = m_minReservedLoaderIndex;
    }

    /**
     * Creates a LoaderMap whose added loaders get indices starting at minReservedLoaderIndex.
     * <p>
     * Useful if you only want to track a specific subset of loaders.  For example, a class might
     * manage loaders with indices 0 or 1, and its subclass might manage loaders with indices 2 or
     * 3.  The map in the subclass only needs to manage loaders with indices >= 2.
     * </p>
     *
     * @param minReservedLoaderIndex first index handed out by {@link #addLoader}
     */
    public LoaderMap(int minReservedLoaderIndex) {
        m_loaders = new SparseArray<>();
        m_minReservedLoaderIndex = minReservedLoaderIndex;
        m_minUnusedLoaderIndex = m_minReservedLoaderIndex;
    }

    /**
     * Removes all loader references from the map.
     */
    public void clear() {
        // The id counter is not reset, so after clear() new ids continue from where they left off.
        m_loaders.clear();
    }

    /**
     * Adds a loader to the map.
     *
     * @return the index that was used to store the loader in the map.  Caller must keep track of this index for future interactions with the loader.
     */
    public int addLoader(TorrinoLoader<M> loader) {
        // Past Integer.MAX_VALUE the increment wraps to a negative id.
        final int loaderId = m_minUnusedLoaderIndex++;  // increment m_minUnusedLoaderIndex so the next loader added to this map will have a different index
        // Ids only grow here, so append adds each key at the end of the sorted array.
        m_loaders.append(loaderId, loader);
        return loaderId;
    }

    /**
     * Sets the loader at the specified index.
     * @param loader to insert into the map.
     * @param index where the loader will be inserted.
     * @throws IllegalArgumentException if index is negative or >= the 'min unused index'
     */
    public void setLoader(TorrinoLoader<M> loader, int index) {

        // Indices below the reserved minimum pass this check, even though addLoader never hands
        // them out.
        if (index < 0 || index >= m_minUnusedLoaderIndex) {
            throw new IllegalArgumentException("LoaderMap setLoader() index (" + index + ") must be >= 0 " +
                    "and < 'min unused loader index' (" + m_minUnusedLoaderIndex + ")");
        }
        // For a key that is not the largest, append falls back to put and replaces any loader
        // already stored at that index.
        m_loaders.append(index, loader);
    }

    /**
     * Gets the loader at the given index.
     *
     * @param index of the loader to get
     * @return the loader at a given index
     */
    public TorrinoLoader<M> getLoader(int index) {
        return m_loaders.get(index);
    }
}
