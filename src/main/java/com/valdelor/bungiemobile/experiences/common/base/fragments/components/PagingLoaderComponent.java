package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.Loader;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResult;

/**
 * Loads one adapter section page by page: the first page when the section is first shown, the next
 * one each time its last item is shown while the section has more, all again from the first page
 * on refresh. Each page is one run of the fragment's loader loaderIndex, made by getPagingLoader for
 * the page number; the fragment adds the page's items to the section in updateViews. The paging
 * state is kept in the fragment's model (an {@link IPagingLoaderModel}) under uniqueSaveId.
 */
public abstract class PagingLoaderComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M>
        implements BaseLoadableSectionedAdapter.SectionLoadListener {
    /**
     * The number of the first page the paged request expects.
     */
    public enum StartIndex {
        Zero(0),
        One(1);

        private final int m_value;

        StartIndex(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    private final HeterogeneousAdapter m_adapter;
    private final int m_sectionIndex;
    private final int m_loaderIndex;
    private final StartIndex m_startIndex;
    private final ComponentFragment<M> m_fragment;
    private final int m_uniqueSaveId;
    private PagingLoaderSectionData m_data = new PagingLoaderSectionData();

    public PagingLoaderComponent(HeterogeneousAdapter adapter, int sectionIndex, int loaderIndex, StartIndex startIndex, ComponentFragment<M> fragment, int uniqueSaveId) {
        m_adapter = adapter;
        m_sectionIndex = sectionIndex;
        m_loaderIndex = loaderIndex;
        m_startIndex = startIndex;
        m_fragment = fragment;
        m_uniqueSaveId = uniqueSaveId;

        // One below the first page: startLoader counts up before each request.
        m_data.m_pageIndex = startIndex.getValue() - 1;
        m_data.m_autoLoad = true;
        m_data.m_hasMore = true;

        // A model that already pages this section (the fragment was recreated) keeps its state.
        M model = fragment.getModel();
        if (model instanceof IPagingLoaderModel) {
            IPagingLoaderModel pagingModel = (IPagingLoaderModel) model;
            PagingLoaderSectionData data = pagingModel.getSectionLoadingData(uniqueSaveId, sectionIndex);
            if (data != null) {
                m_data = data;
            } else {
                pagingModel.storeSectionLoadingData(uniqueSaveId, sectionIndex, m_data);
            }
        }
    }

    /**
     * The loader for one page.
     */
    public abstract TorrinoLoader<M> getPagingLoader(Context context, int loaderIndex, boolean isRefreshing, int page);

    public int getSectionIndex() {
        return m_sectionIndex;
    }

    public int getUniqueSaveId() {
        return m_uniqueSaveId;
    }

    public final boolean getShouldAutoLoad() {
        return shouldAutoLoad();
    }

    /**
     * Whether the section asks for its next page as it shows; a screen may hold its pages back.
     */
    protected boolean shouldAutoLoad() {
        return m_data.m_autoLoad;
    }

    /**
     * Off, no page is requested (the section has no more).
     */
    public void setShouldAutoLoad(boolean autoLoad) {
        m_data.m_autoLoad = autoLoad;
        m_data.m_hasMore = autoLoad;
    }

    @Override
    public void onComponentAdded(Activity activity) {
        m_adapter.setSectionListener(m_sectionIndex, this);
    }

    @Override
    public TorrinoLoader<M> getLoader(Context context, int loaderIndex, boolean isRefreshing) {
        if (loaderIndex != m_loaderIndex) {
            return null;
        }

        TorrinoLoader<M> loader = getPagingLoader(context, loaderIndex, isRefreshing, m_data.m_pageIndex);
        M model = m_fragment.getModel();
        if (loader != null && model instanceof IPagingLoaderModel) {
            ((IPagingLoaderModel) model).associateLoader(m_uniqueSaveId, m_sectionIndex, loader);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<M> loader, M model) {
        if (loader.getId() != m_loaderIndex) {
            return;
        }

        m_data.m_isLoading = false;
        if (model instanceof IPagingLoaderModel) {
            boolean pageHasMore = (loader instanceof TorrinoServiceLoader) && getHasMore((TorrinoServiceLoader) loader);
            ((IPagingLoaderModel) model).finishLoader(loader, pageHasMore);
        }
        m_adapter.setSectionStatus(m_sectionIndex, hasMore(model));
        m_adapter.setSectionLoading(m_sectionIndex, false);
    }

    @Override
    public void onRefresh(Context context, M model) {
        m_adapter.clearChildren(m_sectionIndex);
        m_data.m_isLoading = false;
        m_data.m_pageIndex = m_startIndex.getValue() - 1;
        m_data.m_hasMore = true;
        if (model instanceof IPagingLoaderModel) {
            ((IPagingLoaderModel) model).prepareForRefresh();
            ((IPagingLoaderModel) model).setSectionHasMore(true, m_uniqueSaveId, m_sectionIndex);
        }
        startLoader();
    }

    /**
     * Whether the section has a page after the last one loaded.
     */
    protected boolean hasMore(M model) {
        return (model instanceof IPagingLoaderModel) && ((IPagingLoaderModel) model).sectionHasMore(this);
    }

    /**
     * Whether the page the loader brought has a page after it: a search result says so itself.
     */
    protected boolean getHasMore(TorrinoServiceLoader loader) {
        Object data = loader.getData();
        if (data instanceof BnetSearchResult) {
            return Boolean.TRUE.equals(((BnetSearchResult) data).hasMore);
        }
        return false;
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedAdapter adapter, int sectionPosition) {
        return m_data.m_isLoading;
    }

    @Override
    public void loadSection(BaseLoadableSectionedAdapter adapter, int sectionPosition) {
        if (shouldAutoLoad()) startLoader();
    }

    private void startLoader() {
        if (!m_fragment.isReady() || m_data.m_isLoading || !m_data.m_hasMore) {
            return;
        }

        m_data.m_pageIndex++;
        m_data.m_isLoading = true;
        m_adapter.setSectionLoading(m_sectionIndex, true);
        m_fragment.startLoader(m_loaderIndex, true);
    }
}
