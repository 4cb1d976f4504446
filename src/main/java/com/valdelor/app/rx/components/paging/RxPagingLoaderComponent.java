package com.valdelor.app.rx.components.paging;

import android.app.Activity;
import android.content.Context;

import com.airbnb.rxgroups.ObservableGroup;
import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.app.rx.components.base.RxComponentFragment;
import com.valdelor.app.rx.RxFragmentModel;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResult;
import com.valdelor.bungieui.layouts.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 *
 *  This component loads a specific page, and adds the extracted items from the loaded data to an adapter.
 *
 *  A typical flow for this component will look like this:
 *      1. Add the component to a fragment.
 *          This means passing in a reference to the RxComponentFragment, the RxPagingLoader.StartLoader task
 *          and the specific index of the section in the adapter this is managing.
 *
 *      2. The DataExtractor should take the loaded data and extract the "items" out of it. This may be as simple as a cast.
 *
 *      3. AddPage is a Function1 that takes a List, this should be the specific way the adapter expects to be fed data for
 *          the section that this component is managing.
 *
 *      4. If the default hasMore evaluator at the bottom of this isn't valid, you can pass in the Function1 to get that
 *          from the loaded data. This simply returns a bool, telling this component that there is more data.
 *
 *      5. UpdateModel is a modelupdate that takes the loaded data, this will be called as part of this component's ModelUpdate task.
 *          This lets you take the data and persist it in the model.
 *
 *      6. Start the component when the fragment is ready. This will Assure that the loader is up and running and the callbacks will work properly.
 *
 *  Some caveats:
 *      The loaded data will not be added to if the page is being loaded back up after being destroyed.
 *      Isn't safe to use with multiple List model caches, as the "index" isn't passed back properly and ids will change over time.
 *
 */
public class RxPagingLoaderComponent extends RxBaseFragmentComponent implements BaseLoadableSectionedAdapter.SectionLoadListener {
    /**
     * This is the number of the first page the paged request expects, either 0 or 1.
     */
    public enum StartIndex {
        Zero(0),
        One(1);

        private StartIndex(int index) {
            m_value = index;
        }

        public int getValue() {
            return m_value;
        }

        private int m_value;
    }

    /**
     * This turns one loaded page of data into the list of items for the section.
     */
    public interface DataExtractor {
        List extract(Object data);
    }

    private PagingLoaderSectionData m_data = new PagingLoaderSectionData();

    private final HeterogeneousAdapter m_adapter;
    private final int m_sectionIndex;
    private final int m_uniqueSaveId;

    private final StartIndex m_startIndex;
    private final DataExtractor m_dataExtractor;

    private final RxComponentFragment m_fragment;
    private final RxPagingLoader m_loader;

    private final Action1 m_addPage;
    // Called when the model should be updated for the loaded data.
    private final IRxLoader.ModelUpdate m_updateModel;
    private final Func1 m_hasMoreEvaluator;

    private final String m_tag;

    public RxPagingLoaderComponent(
            HeterogeneousAdapter adapter,
            int adapterSectionIndex,
            StartIndex startIndex,
            RxComponentFragment fragment,
            RxPagingLoader.StartLoader startLoader,
            DataExtractor dataExtractor,
            Action1 addToAdapter,
            Func1 hasMoreEvaluator,
            IRxLoader.ModelUpdate updateModel,
            String tag,
            ObservableGroup observableGroup,
            int uniqueId) {
        super();

        m_hasMoreEvaluator = hasMoreEvaluator;
        m_updateModel = updateModel;
        m_addPage = addToAdapter;

        m_adapter = adapter;
        m_sectionIndex = adapterSectionIndex;
        m_startIndex = startIndex;
        m_fragment = fragment;
        m_dataExtractor = dataExtractor;

        m_loader = new RxPagingLoader(startLoader, new ModelUpdate(), new ViewUpdate(), this::onUpdateViews, tag, observableGroup);

        // The page index starts one below the first page because startLoader increments it before
        // each request. With StartIndex.One it is 0, so the first load asks for page 1.
        m_data.m_pageIndex = m_startIndex.getValue() - 1;
        m_data.m_autoLoad = true;
        m_data.m_hasMore = true;

        m_tag = tag;
        m_uniqueSaveId = uniqueId;

        // The fragment's model must implement IPagingLoaderModel, or this cast throws. Section
        // data already stored under this id and section index is reused, so the page index and
        // cached items carry over when the component is rebuilt. Otherwise the fresh data is
        // stored for next time.
        final IPagingLoaderModel iModel = (IPagingLoaderModel) m_fragment.getModel();
        PagingLoaderSectionData data = iModel.getSectionLoadingData(uniqueId, adapterSectionIndex);
        if (data != null) {
            m_data = data;
        } else {
            iModel.storeSectionLoadingData(uniqueId, adapterSectionIndex, m_data);
        }
    }

    public void refresh() {
        //
        // Remove all the items in this section, and start from scratch, thisll re-load the first page
        //
        m_adapter.clearChildren(m_sectionIndex);
        m_data.clear();
        // After clearing, the index must go back below the first page so that the startLoader call
        // below requests the first page again.
        m_data.m_pageIndex = m_startIndex.getValue() - 1;
        m_data.m_hasMore = true;

        final IPagingLoaderModel iModel = (IPagingLoaderModel) m_fragment.getModel();
        // The model keeps its own has-more flag, which hasMore(model) reads. It is reset here as
        // well, so the section does not still report the end from the previous run.
        iModel.setSectionHasMore(true, m_uniqueSaveId, m_sectionIndex);
        iModel.prepareForRefresh();

        startLoader();
    }

    public int getSectionIndex() {
        return m_sectionIndex;
    }

    public int getUniqueSaveId() {
        return m_uniqueSaveId;
    }

    ///////////////////////////////////////////////////////////////////////////
    // BEGIN Component Callbacks
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onComponentAdded(final Activity activity) {
        super.onComponentAdded(activity);

        m_adapter.setSectionListener(m_sectionIndex, this);
    }

    @Override
    public void onComponentRemoved(final Activity activity) {
        super.onComponentRemoved(activity);

        //
        // Unregister from fragment to remove our callback associations
        //
        m_fragment.unregister(m_tag);
        // Clearing the listener stops the adapter from asking a removed component to load more.
        m_adapter.setSectionListener(m_sectionIndex, null);
    }
    ///////////////////////////////////////////////////////////////////////////
    // END Component Callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh(final Context context, final RxFragmentModel model) {
        super.onRefresh(context, model);

        refresh();
    }

    public final boolean getShouldAutoLoad() {
        return m_data.m_autoLoad;
    }

    public void setShouldAutoLoad(boolean autoLoad) {
        m_data.m_autoLoad = autoLoad;
        // Turning auto-load off also marks the section as having no more pages, so startLoader
        // will not fire. Turning it back on marks it as having more.
        m_data.m_hasMore = autoLoad;
    }

    public void onUpdateViews(final RxPagingLoader loader, final RxFragmentAutoModel model, final Object viewData) {
        // The has-more value from this page's data is passed to the model through finishLoader.
        updateHasMore(loader, model, viewData);

        final boolean hasMore = hasMore(model);

        // The section status follows the model's has-more flag, and the loading indicator is
        // cleared whether or not more pages remain.
        m_adapter.setSectionStatus(m_sectionIndex, hasMore);
        m_adapter.setSectionLoading(m_sectionIndex, false);
    }

    @Override
    public void forceViewUpdates(Context context, RxFragmentModel model) {
        // The context is unused. This reapplies the view callback to the current model.
        m_loader.getViewCallback().call(model);
    }

    @Override
    public void onLoaderStarted(IRxLoader loader, RxFragmentModel model) {
        ((IPagingLoaderModel)model).associateLoader(m_uniqueSaveId, m_sectionIndex, loader);
    }

    @Override
    public void onLoaderFinished(IRxLoader loader, RxFragmentModel model) {
        if (loader instanceof RxPagingLoader) {
            RxPagingLoader pagingLoader = (RxPagingLoader) loader;
            // Only the loader with this component's tag is handled, since other loaders can report
            // through the same callback.
            if (pagingLoader.getTag().equals(m_loader.getTag())) {
                // With null view data and no evaluator, getHasMore returns false, so the section
                // is marked as finished.
                onUpdateViews(pagingLoader, (RxFragmentAutoModel) model, null);
            }
        }
    }

    protected boolean hasMore(final RxFragmentAutoModel model) {
        return ((IPagingLoaderModel)model).sectionHasMore(this);
    }

    private void startLoader() {
        // Until the fragment is ready nothing starts, and the page index stays as it is.
        if (!m_fragment.isReady()) {
            return;
        }

        // No new request starts while one is in flight or after the last page. Because the index
        // is only incremented here, a skipped call leaves it unchanged.
        if (!m_data.m_isLoading && m_data.m_hasMore) {
            m_data.m_pageIndex++;

            m_adapter.setSectionLoading(m_sectionIndex, true);

            m_fragment.startLoader(m_loader, m_loader.constructObservable((RxFragmentAutoModel) m_fragment.getModel(), m_data.m_pageIndex));
        }
    }

    private void updateHasMore(final RxPagingLoader loader, final RxFragmentAutoModel model, final Object viewData) {
        ((IPagingLoaderModel)model).finishLoader(loader, getHasMore(viewData));
    }

    protected boolean getHasMore(final Object viewData) {
        if (m_hasMoreEvaluator != null) {
            // The evaluator's result is unboxed to boolean, so it must return a non-null Boolean.
            return (boolean) m_hasMoreEvaluator.call(viewData);
        }

        if (viewData instanceof BnetSearchResult) {
            BnetSearchResult data = (BnetSearchResult)viewData;
            // A null hasMore counts as false.
            return Boolean.TRUE.equals(data.getHasMore());
        } else if (viewData instanceof BnetIgnoreSearchResult) {
            BnetIgnoreSearchResult data = (BnetIgnoreSearchResult)viewData;
            return Boolean.TRUE.equals(data.getHasMore());
        } else if (viewData != null) {
            // Without an evaluator, only the two search result types are understood. Any other
            // non-null data throws.
            throw new IllegalArgumentException("ViewModel must be of type BnetSearchResult: " + viewData.getClass().getName());
        }

        return false;
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedAdapter baseLoadableSectionedAdapter, int i) {
        // Both arguments are ignored, and only this component's section loading state is reported.
        return m_data.m_isLoading;
    }

    ///////////////////////////////////////////////////////////////////////////
    // BEGIN BaseLoadableSectionedAdapter.SectionLoadListener
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void loadSection(BaseLoadableSectionedAdapter baseLoadableSectionedAdapter, int i) {
        startLoader();
    }
    ///////////////////////////////////////////////////////////////////////////
    // END BaseLoadableSectionedAdapter.SectionLoadListener
    ///////////////////////////////////////////////////////////////////////////


    private class ViewUpdate implements IRxLoader.ViewsUpdate<RxFragmentAutoModel> {
        public void call(final RxFragmentAutoModel model) {
            final List allItems = m_data.getAllItems();
            //
            // An empty section with cached items gets all of them at once,
            // otherwise only the newest page is added.
            //
            if ((m_adapter.numLoadableChildren(m_sectionIndex) == 0) && (allItems.size() > 0)) {
                m_addPage.call(allItems);
            } else {
                m_addPage.call(m_data.getNewPage());
            }
        }
    }

    private class ModelUpdate implements IRxLoader.ModelUpdate {
        public void call(final Object viewData) {
            final List extractedItems = m_dataExtractor.extract(viewData);

            // The extracted list is stored as the newest page, which ViewUpdate reads through
            // getNewPage. It is also added to the items returned by getAllItems.
            m_data.addNewPage(extractedItems);

            // The model update is optional and receives the raw loaded data, not the extracted
            // items.
            if (m_updateModel != null) {
                m_updateModel.call(viewData);
            }
        }
    }

    static public class Builder {
        protected Integer m_sectionIndex;
        protected HeterogeneousAdapter m_adapter;
        protected RxComponentFragment m_fragment;
        protected Action1 m_addPage;
        protected StartIndex m_startIndex;
        protected IRxLoader.ModelUpdate m_updateModel;
        protected Integer m_uniqueSaveId;
        protected RxPagingLoader.StartLoader m_startLoader;
        protected DataExtractor m_dataExtractor;
        protected Func1 m_hasMoreEvaluator;
        protected String m_tag;
        protected ObservableGroup m_observableGroup;

        public Builder setStartIndex(StartIndex startIndex) {
            m_startIndex = startIndex;
            return this;
        }

        public Builder setAdapter(HeterogeneousAdapter adapter) {
            m_adapter = adapter;
            return this;
        }

        public Builder setSectionIndex(int sectionIndex) { m_sectionIndex = sectionIndex; return this; }

        public Builder setFragment(RxComponentFragment fragment) {
            m_fragment = fragment;
            return this;
        }

        public Builder setUniqueSaveId(int id) { m_uniqueSaveId = id; return this; }

        public Builder setStartLoader(RxPagingLoader.StartLoader startLoader) { m_startLoader = startLoader; return this; }

        public Builder setDataExtractor(DataExtractor extractor) { m_dataExtractor = extractor; return this; }

        public Builder setAddPage(Action1 addPage) { m_addPage = addPage; return this; }

        public Builder setUpdateModel(IRxLoader.ModelUpdate updateModel) { m_updateModel = updateModel; return this; }

        public Builder setHasMore(Func1 hasMoreEvaluator) { m_hasMoreEvaluator = hasMoreEvaluator; return this; }

        public Builder setTag(String tag) { m_tag = tag; return this; }

        public Builder setObservableGroup(ObservableGroup observableGroup) { m_observableGroup = observableGroup; return this; }

        public RxPagingLoaderComponent build() {
            // The has-more evaluator and the model update are optional. Every other field must be
            // set.
            if (m_startIndex != null && m_adapter != null && m_sectionIndex != null && m_fragment != null
                    && m_dataExtractor != null && m_startLoader != null && m_addPage != null && m_uniqueSaveId != null
                    && m_tag != null && m_observableGroup != null) {
                return new RxPagingLoaderComponent(
                        m_adapter, m_sectionIndex, m_startIndex, m_fragment, m_startLoader,
                        m_dataExtractor, m_addPage, m_hasMoreEvaluator, m_updateModel,
                        m_tag, m_observableGroup, m_uniqueSaveId);
            } else {
                // Only these five fields get a specific message. Any other missing field falls
                // through to the generic error below.
                if (m_startIndex == null) throw new IllegalStateException("StartIndex not set");
                if (m_adapter == null) throw new IllegalStateException("Adapter not set");
                if (m_sectionIndex == null) throw new IllegalStateException("Section Index not set");
                if (m_fragment == null) throw new IllegalStateException("Fragment not set");
                if (m_startLoader == null) throw new IllegalStateException("StartRxLoader not set");
            }

            throw new IllegalStateException("All fields must be set!");
        }
    }
}
