/*
 * Builds a tabbed pager screen on top of the component fragment. onCreate asks the subclass for a
 * FragmentPagerAdapter that uses the child fragment manager. onCreateView lets the base class
 * inflate fragment_tabs, then attaches that adapter to the bound view pager and links the sliding
 * tabs to the pager. setPagingEnabled lets callers turn off swiping and tab taps separately.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public abstract class AdapterViewFragment<M extends TorrinoLoaderModel> extends ComponentFragment<M> {
    protected FragmentPagerAdapter m_adapter;

    @BindView(R.id.sliding_tabs)
    DisableableSlidingTabLayout m_slidingTabs;
    @BindView(R.id.view_pager)
    DisableableViewPager        m_viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate rather than onCreateView, so one adapter serves every
        // view this fragment creates. It uses the child fragment manager because the pages are
        // fragments nested inside this one.
        m_adapter = createAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rval = super.onCreateView(inflater, container, savedInstanceState);

        // The adapter is set before the tabs are linked, because linking hands the tabs a pager
        // that already has its pages.
        if (m_viewPager != null) {
            m_viewPager.setAdapter(m_adapter);
            m_slidingTabs.setViewPager(m_viewPager);
        }

        return rval;
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_tabs; }

    /**
     * Called once, from onCreate, with the host activity and this fragment's child fragment
     * manager.
     */
    protected abstract FragmentPagerAdapter createAdapter(Context context, FragmentManager fragmentManager);

    /**
     * The first flag controls swiping on the pager and the second enables the tab strip. Both
     * fields must already be bound, so call this only while the view exists.
     */
    public void setPagingEnabled(boolean viewPagerPagingEnabled, boolean slidingTabsPagingEnabled) {
        m_viewPager.setPagingEnabled(viewPagerPagingEnabled);
        m_slidingTabs.setEnabled(slidingTabsPagingEnabled);
    }

    public DisableableViewPager getViewPager() {
        return m_viewPager;
    }

    public DisableableSlidingTabLayout getTabs() {
        return m_slidingTabs;
    }
}
