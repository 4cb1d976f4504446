/*
 * Keeps PagingLoaderSectionData for each (uniqueSaveId, pageIndex) pair, plus a weak map from each
 * running loader to its pair. A loader must be passed to associateLoader before finishLoader, and
 * data must already be stored for that pair, or the hasMore update is silently dropped. Lookups
 * for unknown pairs return null or false rather than failing. prepareForRefresh is not implemented
 * here, so concrete subclasses supply it.
 */
package com.valdelor.app.rx.components.paging;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This model can be used to keep track of the data inside a RxPagingLoaderComponent.  If multiple RxPagingLoaderComponents
 * are used, a unique identifier id is used to keep them separate.
 */
public abstract class PagingLoaderModel extends RxFragmentAutoModel implements IPagingLoaderModel {

    /**
     * Storing again for the same pair replaces the earlier data, and nothing in this class removes
     * entries.
     */
    private final Map<SectionDataKey, PagingLoaderSectionData> m_sectionData = new HashMap<>();
    /**
     * Weak keys let a loader that is never finished be garbage-collected along with its entry.
     */
    private final WeakHashMap<IRxLoader, SectionDataKey> m_sectionLoader = new WeakHashMap<>();

    @Override
    public void storeSectionLoadingData(int uniqueSaveId, int pageIndex, PagingLoaderSectionData sectionData) {
        m_sectionData.put(new SectionDataKey(uniqueSaveId, pageIndex), sectionData);
    }

    @Override
    public void associateLoader(int uniqueSaveId, int pageIndex, IRxLoader loader) {
        m_sectionLoader.put(loader, new SectionDataKey(uniqueSaveId, pageIndex));
    }

    @Override
    public void finishLoader(RxPagingLoader loader, boolean hasMore) {
        // Removing rather than reading makes finishing one-shot: a second call for the same loader
        // finds no key and changes nothing.
        SectionDataKey sectionDataKey = m_sectionLoader.remove(loader);
        if (sectionDataKey != null) {
            PagingLoaderSectionData sectionData = m_sectionData.get(sectionDataKey);
            if (sectionData != null) {
                sectionData.m_hasMore = hasMore;
            }
        }
    }

    @Override
    public PagingLoaderSectionData getSectionLoadingData(int uniqueSaveId, int pageIndex) {
        return m_sectionData.get(new SectionDataKey(uniqueSaveId, pageIndex));
    }

    @Override
    public void setSectionHasMore(boolean hasMore, int uniqueSaveId, int pageIndex) {
        PagingLoaderSectionData pagingLoaderSectionData = getSectionLoadingData(uniqueSaveId, pageIndex);
        if (pagingLoaderSectionData != null) {
            pagingLoaderSectionData.m_hasMore = hasMore;
        }
    }

    @Override
    public boolean sectionHasMore(RxPagingLoaderComponent pagingLoaderComponent) {
        if (pagingLoaderComponent != null) {
            // The component's section index is used as the page index half of the key.
            return sectionHasMore(pagingLoaderComponent.getUniqueSaveId(), pagingLoaderComponent.getSectionIndex());
        }
        return false;
    }

    public boolean sectionHasMore(int uniqueSaveId, int pageIndex) {
        PagingLoaderSectionData data = m_sectionData.get(new SectionDataKey(uniqueSaveId, pageIndex));
        if (data != null) {
            return data.m_hasMore;
        }
        // A section with no stored data is reported as having no more pages.
        return false;
    }

    /**
     * Value key: equals and hashCode must agree so that a new key built from the same two ints
     * finds the existing entry.
     */
    private static class SectionDataKey {
        private final int m_uniqueSaveId;
        private final int m_sectionIndex;

        private SectionDataKey(int uniqueSaveId, int sectionIndex) {
            // This allows multiple sections to be persist
            m_uniqueSaveId = uniqueSaveId;
            m_sectionIndex = sectionIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            SectionDataKey that = (SectionDataKey) o;

            if (m_uniqueSaveId != that.m_uniqueSaveId) {
                return false;
            }
            return m_sectionIndex == that.m_sectionIndex;

        }

        @Override
        public int hashCode() {
            // Key (2, 5) hashes to 67, and so does (1, 36), but equals still tells them apart; int
            // overflow only wraps the hash value.
            return (m_uniqueSaveId * 31) + m_sectionIndex;
        }

        @Override
        public String toString() {
            // Id 2 with index 5 prints as "2 - 5".
            return m_uniqueSaveId + " - " + m_sectionIndex;
        }
    }

}
