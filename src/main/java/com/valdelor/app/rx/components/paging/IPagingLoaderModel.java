/*
 * Contract for paging state kept per section, keyed by a save ID and a page index. It also maps
 * in-flight loaders to their sections, so a loader that finishes can record whether more pages
 * exist.
 */
package com.valdelor.app.rx.components.paging;

import com.valdelor.app.rx.IRxLoader;

public interface IPagingLoaderModel {

    void associateLoader(int uniqueSaveId, int pageIndex, IRxLoader loader);

    void finishLoader(RxPagingLoader loader, boolean hasMore);

    PagingLoaderSectionData getSectionLoadingData(int uniqueSaveId, int pageIndex);

    void prepareForRefresh();

    boolean sectionHasMore(RxPagingLoaderComponent pagingLoaderComponent);

    void setSectionHasMore(boolean b, int uniqueSaveId, int pageIndex);

    void storeSectionLoadingData(int uniqueSaveId, int pageIndex, PagingLoaderSectionData sectionData);
}
