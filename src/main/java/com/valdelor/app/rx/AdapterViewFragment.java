/*
 * Base fragment that shows the pages of a subclass-supplied FragmentPagerAdapter in a pager with
 * tabs, plus a loading view registered through a LoadingViewComponent. onCreate builds the adapter
 * and the component before any view exists. getViewFromBinding fills in the sliding pager, tabs
 * and loading view from the inflated layout, and onCreateView then attaches the adapter to
 * whichever of the two pager and tab pairs is non-null. setAdapter and setCurrentItem treat both
 * pairs the same way.
 */
package com.valdelor.app.rx;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.databinding.CommonAdapterFragmentBinding;
import com.valdelor.app.rx.components.base.RxComponentFragment;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.app.rx.components.loadingview.LoadingViewComponent;
import com.valdelor.bungieui.layouts.tabs.StvanTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * A base class for fragments that show pages of an adapter in a view pager, with tabs
 * and a loading view.
 *
 * @param <M> the model type
 */
public abstract class AdapterViewFragment<M extends RxFragmentAutoModel> extends RxComponentFragment<M> implements StvanTabLayout.ActiveTabListener {

    //-------------------------------------------------------
    // Member
    //-------------------------------------------------------
    private LoadingViewComponent m_loadingViewComponent;
    /**
     * Created in onCreate and shared by whichever pagers are present; setAdapter replaces it.
     */
    protected FragmentPagerAdapter m_adapter;

    // views
    protected DisableableViewPager m_slidingViewPager;
    protected DisableableSlidingTabLayout m_slidingTabs;

    /**
     * This pair is never assigned by this class's layout; a subclass that assigns it gets the same
     * adapter wiring as the sliding pair.
     */
    protected ViewPager m_viewPager;
    protected TabLayout m_regularTabs;

    protected AutoHideProgressBarLoadingView m_loadingView;

    //-------------------------------------------------------
    // Method(s)
    //-------------------------------------------------------
    @Override
    protected void registerLoaders(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_loadingViewComponent = new LoadingViewComponent();
        addComponent(m_loadingViewComponent);

        // Building the adapter here, before the view, means it already exists when onCreateView
        // attaches it; the page fragments are handed to the child fragment manager.
        m_adapter = createAdapter(getActivity(), getChildFragmentManager());
        // Whenever this adapter reports a data change, the sliding tab strip is redrawn so its
        // tabs match the current pages.
        m_adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();

                if (m_slidingTabs != null) {
                    m_slidingTabs.invalidateTabStrip();
                }
            }
        });
    }

    public void registerForLoadingView(String loadingViewName) {
        // Does nothing if called before onCreate or before the binding has set m_loadingView, so
        // it belongs after view creation.
        if (m_loadingViewComponent != null && m_loadingView != null) {
            m_loadingViewComponent.registerLoadingView(loadingViewName, m_loadingView);
        }
    }

    protected abstract FragmentPagerAdapter createAdapter(Context context, FragmentManager fragmentManager);

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup parent) {
        CommonAdapterFragmentBinding binding = CommonAdapterFragmentBinding.inflate(inflater, parent, false);
        m_slidingTabs = binding.COMMONADAPTERTabs;
        m_slidingViewPager = binding.COMMONViewPager;

        m_loadingView = binding.COMMONADAPTERLoading;

        return binding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Each pager is wired only if the super call left it assigned, so a layout with just one
        // of the two pairs works.
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);

        if (m_slidingViewPager != null) {
            m_slidingViewPager.setAdapter(m_adapter);
            if (m_slidingTabs != null) {
                m_slidingTabs.setViewPager(m_slidingViewPager);
                m_slidingTabs.setActiveTabListener(this);
            }
        }

        if (m_viewPager != null) {
            m_viewPager.setAdapter(m_adapter);
            if (m_regularTabs != null) {
                m_regularTabs.setupWithViewPager(m_viewPager);
            }
        }

        return rootView;
    }

    protected DisableableViewPager getViewPager() {
        return m_slidingViewPager;
    }

    protected DisableableSlidingTabLayout getTabs() {
        return m_slidingTabs;
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        m_adapter = adapter;

        if (m_slidingViewPager != null) {
            m_slidingViewPager.setAdapter(m_adapter);
            if (m_slidingTabs != null) {
                m_slidingTabs.setViewPager(m_slidingViewPager);
            }
        }

        if (m_viewPager != null) {
            m_viewPager.setAdapter(m_adapter);
            if (m_regularTabs != null) {
                m_regularTabs.setupWithViewPager(m_viewPager);
            }
        }

        m_adapter.notifyDataSetChanged();
    }

    public void setCurrentItem(int newPage) {
        if (m_slidingViewPager != null) {
            // The index goes to every pager that is present, unchecked against the page count.
            m_slidingViewPager.setCurrentItem(newPage);
        }
        if (m_viewPager != null) {
            m_viewPager.setCurrentItem(newPage);
        }
    }

    public boolean actionbarShouldOverlay() {
        return false;
    }

    /**
     * Registered on the sliding tabs in onCreateView; left empty so subclasses can react when a
     * page becomes active.
     */
    @Override
    public void onPageActivated(int position) {
    }
}
