/*
 * Shows a Destiny member's triumphs as swipeable tabs. Two automatic loaders feed one
 * TriumphsFragmentModel: one loads triumph sets and the other loads record books. When loading
 * finishes, onUpdateLoading chooses between real pages and a placeholder, refills TriumphsAdapter
 * and rebinds the tabs. The membership id comes from newInstance's arguments, and the selected tab
 * index is kept across state saves.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import icepick.State;

public class TriumphsFragment extends ComponentFragment<TriumphsFragmentModel> {
    /**
     * The loader indices are 0 and 1, and LOADER_COUNT (2) tells the base class how many loaders
     * to run; getLocalLoader switches on these same values.
     */
    private static final int LOADER_INDEX_TRIUMPHS = 0;
    private static final int LOADER_INDEX_RECORD_BOOKS = LOADER_INDEX_TRIUMPHS + 1;
    private static final int LOADER_COUNT = LOADER_INDEX_RECORD_BOOKS + 1;

    private static final String ARG_DESTINY_MEMBERSHIP_ID = "DESTINY_MEMBERSHIP_ID";

    @InjectExtra(ARG_DESTINY_MEMBERSHIP_ID)
    DestinyMembershipId m_destinyMembershipId;

    public static TriumphsFragment newInstance(DestinyMembershipId destinyMembershipId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_MEMBERSHIP_ID, destinyMembershipId);

        TriumphsFragment fragment = new TriumphsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // -----------------------------------------------------------------------------------------
    // Standard Lifecycle
    // -----------------------------------------------------------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter and loading component are created only when a child fragment manager exists.
        // Otherwise both stay null, and the view wiring in onCreateView is skipped.
        FragmentManager fm = getChildFragmentManager();

        if (fm != null) {
            m_triumphsAdapter = new TriumphsAdapter(fm, getActivity(), m_destinyMembershipId);
            m_loadingViewComponent = addComponent(new LoadingViewComponent<TriumphsFragmentModel>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The views are wired only when every bound view and the loading component are present; if
        // any is null, the pager gets no adapter and no tab listener.
        if (m_viewPager != null && m_slidingTabs != null && m_loadingView != null && m_loadingViewComponent != null) {
            m_viewPager.setAdapter(m_triumphsAdapter);
            m_slidingTabs.setViewPager(m_viewPager);

            // Only the triumph-sets loader drives the loading view; the record-books loader is not
            // registered with it.
            m_loadingViewComponent.registerLoadingView(LOADER_INDEX_TRIUMPHS, m_loadingView);
            m_slidingTabs.setOnPageChangeListener(new PageChangeListener());
        }

        return v;
    }

    // -----------------------------------------------------------------------------------------
    // Overrides
    // -----------------------------------------------------------------------------------------

    @Override
    protected void onUpdateLoading(TriumphsFragmentModel model, boolean isLoading) {
        super.onUpdateLoading(model, isLoading);

        if (!isLoading && m_triumphsAdapter != null) {
            // Null when the record books hold no entry under this hash; the record-book page is
            // then left out.
            RecordBookModel yearTwoMomentsOfTriumphBook = model.m_recordBooks.get(MomentsOfTriumphYearTwoBookHash);

            // The placeholder appears only when not every set has progress and there is no book.
            // hasProgress is true for an empty list, so zero sets and no book give zero pages, not
            // the placeholder. One set without progress and no book gives the placeholder.
            if (!model.hasProgress() && yearTwoMomentsOfTriumphBook == null) {
                m_triumphsAdapter.populateDummy();
            } else {
                m_triumphsAdapter.populate(model.m_triumphSetTitles, yearTwoMomentsOfTriumphBook);
            }

            // Makes the pager reread getCount and the new pages; the tabs are then bound again so
            // they rebuild their titles.
            m_triumphsAdapter.notifyDataSetChanged();

            if (m_slidingTabs != null) {
                m_slidingTabs.setViewPager(m_viewPager);
            }

            // Force the page selection after a data set change because the ViewPager will not
            // remember the selection.
            m_selectedPageIndex = m_triumphsAdapter.m_fragments.size() - 1;
            // Each finished load selects the last page, replacing any restored index. For example,
            // three sets plus a book give four pages, so index 3 is selected; the placeholder
            // alone gives index 0.
            if(m_viewPager != null) {
                m_viewPager.setCurrentItem(m_selectedPageIndex, false);
            }
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return LOADER_COUNT;
    }

    @Override
    protected TorrinoLoader<TriumphsFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean forceRefresh) {
        // Only the record-books loader receives forceRefresh; the triumphs loader is built the
        // same way every time.
        switch(loaderIndex) {
            case LOADER_INDEX_TRIUMPHS:
                return new TriumphsFragmentLoader(context, m_destinyMembershipId);

            case LOADER_INDEX_RECORD_BOOKS:
                return new TriumphsRecordBooksLoader(context, m_destinyMembershipId, forceRefresh);
        }

        // Any other index gets no loader.
        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_triumph_sets;
    }

    @Override
    public TriumphsFragmentModel createModel() {
        return new TriumphsFragmentModel();
    }

    // -----------------------------------------------------------------------------------------
    // Members
    // -----------------------------------------------------------------------------------------

    private TriumphsAdapter m_triumphsAdapter;
    private LoadingViewComponent m_loadingViewComponent;

    /**
     * Saved and restored through TriumphsFragment$$Icepick, and updated whenever the user changes
     * tab.
     */
    @State int m_selectedPageIndex;

    @BindView(R.id.triumph_sets_tabs) DisableableSlidingTabLayout m_slidingTabs;
    @BindView(R.id.triumph_sets_viewpager) DisableableViewPager m_viewPager;
    @BindView(R.id.loading_view) AutoHideProgressBarLoadingView m_loadingView;

    /**
     * Key into model.m_recordBooks for the one record book that gets its own page.
     */
    public static final Long MomentsOfTriumphYearTwoBookHash = 2175864601L;

    // -----------------------------------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------------------------------

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Tracks the user's selection so it is saved with the fragment's state.
            m_selectedPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
