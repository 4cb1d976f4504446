package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.support.v4.content.Loader;

/**
 * A fragment model that keeps the paging state of its sections, so a {@link PagingLoaderComponent}
 * rebuilt with its fragment carries on from the page it had reached.
 */
public interface IPagingLoaderModel {
    void storeSectionLoadingData(int uniqueSaveId, int sectionIndex, PagingLoaderSectionData data);

    PagingLoaderSectionData getSectionLoadingData(int uniqueSaveId, int sectionIndex);

    void associateLoader(int uniqueSaveId, int sectionIndex, Loader<?> loader);

    void finishLoader(Loader<?> loader, boolean hasMore);

    void setSectionHasMore(boolean hasMore, int uniqueSaveId, int sectionIndex);

    boolean sectionHasMore(PagingLoaderComponent<?> pagingLoaderComponent);

    /**
     * Drops the pages loaded so far; a refresh loads them again from the first.
     */
    void prepareForRefresh();
}
