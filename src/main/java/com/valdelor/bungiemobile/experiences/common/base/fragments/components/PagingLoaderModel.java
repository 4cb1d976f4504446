package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.support.v4.content.Loader;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Provides the common methods for tracking paging data
 */
public abstract class PagingLoaderModel extends TorrinoLoaderModel implements IPagingLoaderModel {
    /**
     * Used to track our section data
     */
    private static class SectionDataKey {
        private final int m_uniqueSaveId;
        private final int m_sectionIndex;

        private SectionDataKey(int uniqueSaveId, int sectionIndex) {
            m_uniqueSaveId = uniqueSaveId;
            m_sectionIndex = sectionIndex;
        }

        /**
         * These are handy when looking up our keys
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SectionDataKey that = (SectionDataKey) o;

            if (m_uniqueSaveId != that.m_uniqueSaveId) return false;
            return m_sectionIndex == that.m_sectionIndex;
        }

        @Override
        public int hashCode() {
            // Combines both ids so equal keys share a hash and a freshly built key finds stored
            // data, e.g. (2, 3) gives 2 * 31 + 3 = 65.
            int result = m_uniqueSaveId;
            result = 31 * result + m_sectionIndex;
            return result;
        }
    }

    /**
     * Holds the paging data for each section
     */
    private final Map<SectionDataKey, PagingLoaderSectionData> m_sectionData = new HashMap<>();

    /**
     * Tracks the sections that a loader is managing results for
     */
    private final WeakHashMap<Loader<?>, SectionDataKey> m_sectionLoader = new WeakHashMap<>();

    /**
     * This stores the data that is associated to a particular section
     */
    @Override
    public void storeSectionLoadingData(int uniqueSaveId, int sectionIndex, PagingLoaderSectionData data) {
        // Storing again for the same id and section index replaces the earlier data.
        m_sectionData.put(new SectionDataKey(uniqueSaveId, sectionIndex), data);
    }

    /**
     * This will link a loader to a specific id and section index
     */
    @Override
    public void associateLoader(int uniqueSaveId, int sectionIndex, Loader<?> loader) {
        // The loader is a weak key, so its entry drops out once the loader is otherwise
        // unreachable, even without finishLoader.
        m_sectionLoader.put(loader, new SectionDataKey(uniqueSaveId, sectionIndex));
    }

    /**
     * Nothing to drop here; a model that keeps its pages clears them.
     */
    @Override
    public void prepareForRefresh() {
    }

    /**
     * This will unlink the loader from its section and record whether that section has more
     */
    @Override
    public void finishLoader(Loader<?> loader, boolean hasMore) {
        // Removing unlinks the loader, so a second finish for it does nothing. hasMore is kept
        // only if data was stored for that section first.
        SectionDataKey key = m_sectionLoader.remove(loader);
        if (key != null) {
            PagingLoaderSectionData data = m_sectionData.get(key);
            if (data != null) {
                data.m_hasMore = hasMore;
            }
        }
    }

    /**
     * This will return the data for this section
     */
    @Override
    public PagingLoaderSectionData getSectionLoadingData(int uniqueSaveId, int sectionIndex) {
        return m_sectionData.get(new SectionDataKey(uniqueSaveId, sectionIndex));
    }

    @Override
    public void setSectionHasMore(boolean hasMore, int uniqueSaveId, int sectionIndex) {
        // Does nothing when no data was stored for this section.
        PagingLoaderSectionData data = getSectionLoadingData(uniqueSaveId, sectionIndex);
        if (data != null) {
            data.m_hasMore = hasMore;
        }
    }

    @Override
    public boolean sectionHasMore(PagingLoaderComponent<?> pagingLoaderComponent) {
        boolean result = false;

        // A null component reports no more pages.
        if (pagingLoaderComponent != null) {
            result = sectionHasMore(pagingLoaderComponent.getUniqueSaveId(), pagingLoaderComponent.getSectionIndex());
        }

        return result;
    }

    public boolean sectionHasMore(int uniqueSaveId, int sectionIndex) {
        // An unknown section reports false rather than failing.
        PagingLoaderSectionData data = m_sectionData.get(new SectionDataKey(uniqueSaveId, sectionIndex));

        boolean result = false;
        if (data != null) {
            result = data.m_hasMore;
        }
        return result;
    }
}
