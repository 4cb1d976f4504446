/*
 * Top-level news fragment that shows a spinner of news pages, one per NewsListPage, starting on
 * the page that matches an initial filter. newInstance stores the filter under "INITIAL_FILTER".
 * onCreate fills in a default of ALL and builds the pager adapter. The view binding then hands
 * that adapter and the start index to the spinner picker, so onCreate must run before the view is
 * made.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.app.rx.EmptyModel;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;
import com.valdelor.bungiemobile.databinding.CommonSpinnerFragmentBinding;
import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.valdelor.bungiemobile.experiences.news.newslist.adapters.NewsListFilterAdapter;

public class NewsListFilterFragment extends TorrinoMobileFragment<EmptyModel> {

    /**
     * Package-visible so the extra injector in this package can assign it from the
     * "INITIAL_FILTER" argument.
     */
    NewsFilter                              m_initialFilter;

    AdapterSpinnerFragmentPicker            m_fragmentPickerView;

    private NewsListFilterAdapter           m_adapter;

    public NewsListFilterFragment() {
        // Required empty constructor
    }

    public static NewsListFilterFragment newInstance(NewsFilter initialFilter) {
        Bundle args = new Bundle();
        // The key has to match the one the extra injector looks up, or the filter falls back to
        // ALL.
        args.putSerializable("INITIAL_FILTER", initialFilter);

        NewsListFilterFragment fragment = new NewsListFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerLoaders(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Covers a missing or unset argument so the index lookup in getViewFromBinding never gets
        // null.
        if(m_initialFilter == null) {
            m_initialFilter = NewsFilter.ALL;
        }

        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // the activity.
        m_adapter = new NewsListFilterAdapter(getChildFragmentManager(), getActivity());
        m_adapter.addAllPageTypes();
    }

    @Override
    public EmptyModel createModel() {
        return new EmptyModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        CommonSpinnerFragmentBinding binding = CommonSpinnerFragmentBinding.inflate(inflater, container, false);

        m_fragmentPickerView = binding.COMMONSPINNERFRAGMENTSpinner;
        // Starts the spinner on the page whose position equals the filter's ordinal; for example,
        // ALL gives index 0 when it is declared first.
        m_fragmentPickerView.setAdapter(m_adapter, NewsListFilterAdapter.getIndexForFilter(m_initialFilter), this);

        return binding.getRoot();

    }
}
