/*
 * Shows a picker that switches between the per-filter news list pages and opens on the page for
 * the filter the fragment was created with. The filter arrives as the "INITIAL_FILTER" argument,
 * which the matching extra injector copies into m_initialFilter. onCreate builds the page adapter,
 * and onCreateView hands it to the picker view together with the starting page index.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.InjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.newslist.adapters.NewsListFilterAdapter;

public class NewsListFilterFragment extends InjectedFragment {
    @BindView(R.id.fragment_picker_view)
    AdapterSpinnerFragmentPicker m_fragmentPickerView;
    private NewsListFilterAdapter m_adapter;

    NewsFilter m_initialFilter;

    /**
     * Must stay equal to the key NewsListFilterFragment$$ExtraInjector reads, or the initial
     * filter is never applied.
     */
    private static final String ARG_INITIAL_FILTER = "INITIAL_FILTER";

    @SuppressWarnings("unused")
    public static NewsListFilterFragment newInstance(NewsFilter initialFilter) {
        NewsListFilterFragment frag = new NewsListFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INITIAL_FILTER, initialFilter);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.news_list_filter_fragment;
    }

    @Override
    protected void onReload() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null filter, from a missing argument or a null passed to newInstance, opens the picker
        // on the All page.
        if (m_initialFilter == null) {
            m_initialFilter = NewsFilter.ALL;
        }

        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than under the activity.
        m_adapter = new NewsListFilterAdapter(getChildFragmentManager(), getActivity());
        m_adapter.addAllPageTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Uses the adapter built in onCreate; the start index is the filter's ordinal, so ALL
        // opens the first page.
        m_fragmentPickerView.setAdapter(m_adapter, NewsListFilterAdapter.getIndexForFilter(m_initialFilter), this);

        return rootView;
    }

    @Override
    public void onRefresh() {
    }


}
