package com.valdelor.bungiemobile.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.app.rx.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.databinding.CommonTabAdapterFragmentBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * A {@link RxComponentDBFragment} providing functionality to display pages of information in a {@link ViewPager} with respective {@link TabLayout} interlocked.
 */
public abstract class TabAdapterFragment<M extends RxFragmentAutoModel> extends RxComponentDBFragment<M> {
    /**
     * These are set in getViewFromBinding; subclasses overriding it must set them, as
     * HeaderTabAdapterFragment does.
     */
    protected AutoHideProgressBarLoadingView m_loadingView;
    protected ViewPager m_viewPager;
    protected TabLayout m_tabLayout;
    protected FragmentPagerAdapter m_adapter;

    private LoadingViewComponent m_loadingViewComponent;

    // No loaders.
    @Override
    protected void registerLoaders(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_loadingViewComponent = new LoadingViewComponent();
        addComponent(m_loadingViewComponent);

        // The adapter is made once per fragment instance, not per view, so it outlives view
        // recreation; createAdapter must not return null.
        m_adapter = createAdapter(getActivity(), getChildFragmentManager());
        // This observer is registered only on the adapter created here, not on one later passed to
        // setAdapter.
        m_adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                // redraw the tabs after the adapter data changes
                if (m_tabLayout != null) {
                    m_tabLayout.invalidate();
                }
            }
        });
    }

    /**
     * Supply the adapter required to manage the pages displayed by this fragment.
     *
     * @param context needed to load resources
     * @param childFragmentManager to allow swaps of the active page
     * @return created adapter responsible for providing pages with titles
     */
    protected abstract FragmentPagerAdapter createAdapter(Context context, FragmentManager childFragmentManager);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Layouts without a pager or tabs are tolerated; tabs are linked only when a pager exists,
        // taking titles from the adapter.
        if (m_viewPager != null) {
            m_viewPager.setAdapter(m_adapter);
            if (m_tabLayout != null) {
                m_tabLayout.setupWithViewPager(m_viewPager);
            }
        }

        return rootView;
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final CommonTabAdapterFragmentBinding binding = CommonTabAdapterFragmentBinding.inflate(inflater, container, false);

        m_loadingView = binding.COMMONADAPTERLoading;
        m_viewPager = binding.COMMONViewPager;
        m_tabLayout = binding.COMMONADAPTERTabs;

        return binding.getRoot();
    }

    /**
     * Set the {@link FragmentPagerAdapter} for this fragment.
     * @param adapter the new adapter
     */
    public void setAdapter(FragmentPagerAdapter adapter) {
        // Works before the view exists: only the field changes, and onCreateView binds it later.
        m_adapter = adapter;
        if (m_viewPager != null) {
            m_viewPager.setAdapter(m_adapter);
            if (m_tabLayout != null) {
                m_tabLayout.setupWithViewPager(m_viewPager);
            }
        }
        // The adapter must be non-null; listeners are notified even when no pager is attached.
        m_adapter.notifyDataSetChanged();
    }

    /**
     * Check if the {@link ViewPager} should slide behind the action bar.
     * @return true if the {@link ViewPager} should slide behind the action bar
     */
    public boolean actionbarShouldOverlay() { return false; }
}
