/*
 * Paging loader component for game history that decides whether another page exists by comparing
 * the size of the last page to a configured page size. The base class calls getHasMore with
 * untyped data, and that call is forwarded to the list overload. setPageSize should be called
 * before pages arrive, since the size defaults to zero. Its Builder checks the required fields
 * before constructing the component.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import com.airbnb.rxgroups.ObservableGroup;
import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.base.RxComponentFragment;
import com.valdelor.app.rx.components.paging.RxPagingLoader;
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class GameHistoryPagingComponent extends RxPagingLoaderComponent {

    private int m_pageSize;

    @Override
    protected boolean getHasMore(Object data) {
        return getHasMore((List)data);
    }

    public GameHistoryPagingComponent(HeterogeneousAdapter adapter, int sectionIndex, StartIndex startIndex, RxComponentFragment fragment, RxPagingLoader.StartLoader startLoader, DataExtractor dataExtractor, Action1 addPage, Func1 hasMore, IRxLoader.ModelUpdate updateModel, String tag, ObservableGroup observableGroup, int uniqueSaveId) {
        super(adapter, sectionIndex, startIndex, fragment, startLoader, dataExtractor, addPage, hasMore, updateModel, tag, observableGroup, uniqueSaveId);
    }

    public void setPageSize(int m_pageSize) {
        this.m_pageSize = m_pageSize;
    }

    protected boolean getHasMore(List data) {
        boolean hasMore = false;
        if (data != null)  {
            // A full page signals that more may follow. With page size 25, a page of 25 items
            // gives true and a page of 24 gives false; with page size zero, any non-null list
            // gives true.
            hasMore = data.size() >= m_pageSize;
        }

        return hasMore;
    }

    public static class Builder extends RxPagingLoaderComponent.Builder {

        @Override
        public GameHistoryPagingComponent build() {
            // The hasMore evaluator and the model updater are not part of this check and may be
            // passed on as null.
            if (m_startIndex != null && m_adapter != null && m_sectionIndex != null && m_fragment != null && m_startLoader != null && m_addPage != null && m_dataExtractor != null && m_uniqueSaveId != null && m_tag != null && m_observableGroup != null){
                return new GameHistoryPagingComponent(m_adapter, m_sectionIndex, m_startIndex, m_fragment, m_startLoader, m_dataExtractor, m_addPage, m_hasMoreEvaluator, m_updateModel, m_tag, m_observableGroup, m_uniqueSaveId);
            }
            else if (m_startIndex == null) {
                throw new IllegalStateException("StartIndex not set");
            }
            else if (m_adapter == null) {
                throw new IllegalStateException("Adapter not set");
            }
            else if (m_sectionIndex == null) {
                throw new IllegalStateException("Section Index not set");
            }
            else if (m_fragment == null) {
                throw new IllegalStateException("Fragment not set");
            }
            else if (m_startLoader == null) {
                throw new IllegalStateException("StartRxLoader not set");
            }
            else {
                // A missing addPage, data extractor, save id, tag or observable group ends here
                // with the generic message.
                throw new IllegalStateException("All fields must be set!");
            }
        }
    }
}
