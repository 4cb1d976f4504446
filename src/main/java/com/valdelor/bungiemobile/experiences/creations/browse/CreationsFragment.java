/*
 * One tab of the creations browser: a paged list of community content in a single sort order.
 * onCreate builds an adapter with one section and a paging component. The component requests pages
 * by start index, wraps each response in CreationData, and adds the items as clickable rows until
 * the response reports no more. Pull-to-refresh clears the section. Automatic loading depends on
 * Wi-Fi, a user setting and whether a page has loaded. Tapping a row opens the post by its id.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.databinding.CreationsFragmentBinding;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetCommunityContentSortMode;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceCommunitycontent;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class CreationsFragment extends TorrinoMobileFragment<CreationsFragmentModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The index returned by addSection. Every add, clear and empty-text call targets it.
     */
    private int m_section;
    private UiHeterogeneousAdapter m_adapter;

    BnetCommunityContentSortMode m_mode;

    /**
     * Set when a page request completes. shouldAutoLoad reads it as one of its reasons to allow
     * loading.
     */
    boolean m_hasLoaded;

    RecyclerView m_listView;

    public static CreationsFragment newInstance(BnetCommunityContentSortMode mode) {
        final Bundle bundle = new Bundle();
        // "FILTER" is the key the extra injector reads into m_mode, so both places must use the
        // same string.
        bundle.putSerializable("FILTER", mode);

        final CreationsFragment frag = new CreationsFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_adapter = new UiHeterogeneousAdapter(getActivity());

        m_section = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_section, R.string.CREATIONS_empty);

        final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setAdapter(m_adapter);
        builder.setSectionIndex(m_section);
        // Paging starts at index zero; the component passes each page's index to the start loader
        // as startIndex.
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.Zero);
        builder.setFragment(this);
        // m_mode is read each time a page is requested. The category filter is always None, so
        // only the sort mode and the index vary between requests.
        builder.setStartLoader((model, startIndex) -> {
            return RxBnetServiceCommunitycontent
                    .GetCommunityContent(getContext(), m_mode, EnumSet.of(BnetForumTopicsCategoryFiltersEnum.None), startIndex)
                    .compose(RxUtils.applyTransform(CreationData::new))
                    .doOnCompleted(() -> m_hasLoaded = true);
        });
        // Gives the paging component the raw list of row data built by CreationData.
        builder.setDataExtractor(data -> ((CreationData) data).m_items);
        // Receives the extracted list and turns it into rows; the cast relies on CreationData
        // holding only CreationListItem.Data.
        builder.setAddPage(data -> updateCommunityContent((List<CreationListItem.Data>)data));
        // A null page or search response counts as no more pages, so paging stops instead of
        // failing.
        builder.setHasMore(c -> {
            CreationData parsedData = (CreationData) c;
            return parsedData != null && parsedData.m_searchResponse != null && parsedData.m_searchResponse.getHasMore();
        });
        builder.setTag("creations");
        builder.setObservableGroup(getObservableGroup());
        builder.setUniqueSaveId(1);

        final RxPagingLoaderComponent component = builder.build();
        // The auto-load decision is taken once, in onCreate; a later network change does not
        // update it here.
        component.setShouldAutoLoad(shouldAutoLoad());
        addComponent(component);

        final int ptrLayoutRes = R.id.ptr_layout;
        addComponent(new PullToRefreshComponent(ptrLayoutRes, this));

        // This runs after the default empty text is set, so it replaces it with a message saying
        // nothing was loaded automatically.
        if (!component.getShouldAutoLoad()) {
            m_adapter.setSectionEmptyText(m_section, R.string.CREATIONS_no_auto_load);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        m_listView.setAdapter(m_adapter);

        return v;
    }

    /**
     * Rows are appended in the order returned, and each gets its own click listener.
     */
    private void updateCommunityContent(List<CreationListItem.Data> data) {
        for (CreationListItem.Data i : data) {
            final CreationListItem item = new CreationListItem(i);
            item.setOnClickListener(new ItemClickListener());
            m_adapter.addChild(m_section, item);
        }
    }

    private class ItemClickListener implements AdapterChildItem.OnClickListener {
        @Override
        public void onListViewItemClick(Object data, View view) {
            onListViewItemClick((CreationListItem.Data)data, view);
        }

        public void onListViewItemClick(CreationListItem.Data item, View view) {
            FragmentActivity activity = getActivity();
            // The fragment may no longer be attached when the click arrives, so the activity is
            // checked before launching.
            if (activity != null) {
                CreationItemActivity.startActivity(item.m_post.getPostId(), activity);
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs after the base refresh handling and removes every row in the section.
        m_adapter.clearChildren(m_section);
    }

    @Override
    public CreationsFragmentModel createModel() {
        return new CreationsFragmentModel();
    }

    @NonNull
    @Override
    public View getViewFromBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        CreationsFragmentBinding b = CreationsFragmentBinding.inflate(layoutInflater, container, false);
        m_listView = b.COMMONLISTFRAGMENTListView;
        return b.getRoot();
    }

    /**
     * You should only be able to get the creations list if you are on wifi, have allowed loading on mobile,
     * or have already loaded on mobile
     */
    private boolean shouldAutoLoad() {
        // Without an activity the settings and network state cannot be read, so loading is
        // refused.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // A missing setting defaults to true. For example, on mobile data with the setting off
            // and nothing loaded yet, the result is false.
            boolean loadMobileAllowed = UserData.getSettings(activity).getBoolean("ShouldLoadCreationsOnMobile", true);

            return TorrinoNetSettings.isOnWifi(activity) || loadMobileAllowed || m_hasLoaded;
        }
        return false;
    }

    @Override
    protected void registerLoaders(Context context) {

    }

    /**
     * Wraps one search response. m_items gets one row datum per result; a null response or null
     * results leaves it empty.
     */
    private static class CreationData {
        final BnetPostSearchResponse m_searchResponse;
        final List m_items = new ArrayList();

        private CreationData(BnetPostSearchResponse searchResponse) {
            m_searchResponse = searchResponse;

            if (m_searchResponse != null && m_searchResponse.getResults() != null) {

                for (BnetPostResponse response : m_searchResponse.getResults()) {
                    m_items.add(new CreationListItem.Data(response));
                }
            }
        }
    }
}
