/*
 * Extends the tabbed pager fragment with a header placed in an app bar above the tabs, choosing
 * one of two layouts through useSlidingTabs. getViewFromBinding assigns either the sliding or the
 * regular pager and tab pair, so the parent's onCreateView wires the adapter to whichever pair was
 * set. onCreateView then asks the subclass for a header view holder, inflates it into the header
 * container, and fades the header as the app bar collapses, forwarding each offset to
 * onOffsetChanged.
 */
package com.valdelor.app.rx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.app.databinding.CommonHeaderAdapterFragmentBinding;
import com.valdelor.app.databinding.CommonHeaderTabAdapterFragmentBinding;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Places a header in an app bar above the tabs; the header fades out as the app bar collapses.
 *
 * @param <M> the model type
 */
public abstract class HeaderAdapterViewFragment<M extends RxFragmentAutoModel, H extends HeaderViewHolder> extends AdapterViewFragment<M> {

    //-------------------------------------------------------
    // Member(s)
    //-------------------------------------------------------
    protected ViewGroup m_headerContainer;
    protected AppBarLayout m_appBar;

    protected H m_headerViewHolder;

    /**
     * Create a {@link HeaderViewHolder} that will be inflated into the header container.
     */
    protected abstract H createHeaderViewHolder(View rootView);

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup parent) {
        // Each layout fills only its own pair and leaves the other pair null, which the parent's
        // null checks rely on.
        if (useSlidingTabs()) {
            CommonHeaderAdapterFragmentBinding binding = CommonHeaderAdapterFragmentBinding.inflate(inflater, parent, false);
            m_headerContainer = binding.COMMONADAPTERHeader;
            m_appBar = binding.COMMONADAPTERAppBar;
            m_slidingTabs = binding.COMMONADAPTERTabs;
            m_slidingViewPager = binding.COMMONViewPager;

            m_loadingView = binding.COMMONADAPTERLoading;
            return binding.getRoot();
        } else {
            CommonHeaderTabAdapterFragmentBinding binding = CommonHeaderTabAdapterFragmentBinding.inflate(inflater, parent, false);
            m_headerContainer = binding.COMMONADAPTERHeader;
            m_appBar = binding.COMMONADAPTERAppBar;
            m_regularTabs = binding.COMMONADAPTERTabs;
            m_viewPager = binding.COMMONViewPager;

            m_loadingView = binding.COMMONADAPTERLoading;
            return binding.getRoot();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);

        // The holder is created after the parent's view setup, so the header container is already
        // assigned when it inflates.
        m_headerViewHolder = createHeaderViewHolder(rootView);
        m_headerViewHolder.inflateHeaderView(inflater, m_headerContainer);

        m_appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            if (m_headerContainer != null) {
                // Alpha is one minus the fraction collapsed: offset runs from 0 down to minus the
                // total scroll range, so with a range of 200 an offset of -50 gives 0.75 and a
                // full collapse gives 0.
                m_headerContainer.setAlpha(1f - Math.abs((float) offset / appBarLayout.getTotalScrollRange()));
                onOffsetChanged(appBarLayout, offset);
            }
        });

        return rootView;
    }

    protected void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

    }

    protected final H getHeaderViewHolder() {
        return m_headerViewHolder;
    }

    protected boolean useSlidingTabs() {
        return true;
    }
}
