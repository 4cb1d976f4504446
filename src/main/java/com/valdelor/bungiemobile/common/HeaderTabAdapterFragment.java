package com.valdelor.bungiemobile.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdelor.app.rx.HeaderViewHolder;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.databinding.CommonHeaderTabAdapterFragmentBinding;
import com.valdelor.core.assetmanager.AssetManager;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A {@link TabAdapterFragment} with a view pager and tab layout which appears beneath a header view which scrolls away.
 */
public abstract class HeaderTabAdapterFragment<M extends RxFragmentAutoModel,H extends HeaderViewHolder> extends TabAdapterFragment<M> {

    protected ViewGroup m_headerContainer;
    private HeaderViewHolder m_headerViewHolder;
    protected AppBarLayout m_appBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header container and app bar used below are assigned in getViewFromBinding and must
        // be set by the time super returns.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The holder inflates its view into m_headerContainer, so the container must come from the
        // binding first.
        m_headerViewHolder = createHeaderViewHolder(rootView);
        m_headerViewHolder.inflateHeaderView(inflater, m_headerContainer);

        // The offset runs from 0 when expanded to minus the total scroll range when collapsed:
        // with range 200 and offset -50, alpha is 1 - 50/200 = 0.75.
        m_appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Skip if the header container is gone
            if (m_headerContainer == null) {
                return;
            }
            // Fade header as it scrolls away
            m_headerContainer.setAlpha(1f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));

            // The subclass hook runs after the fade and is skipped whenever the header container
            // is null.
            onOffsetChanged(appBarLayout, verticalOffset);
        });

        return rootView;
    }

    /**
     * Override this to perform additional actions when the offset changes.
     * @param layout the {@link AppBarLayout} that the user has scrolled
     * @param verticalOffset scroll offset in px
     */
    protected void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // do nothing
    }

    @SuppressWarnings("unchecked")
    protected final H getHeaderViewHolder() {
        return (H) m_headerViewHolder;
    }

    /**
     * Create the {@link HeaderViewHolder} used by this fragment.
     * @param rootView The root view returned by {@link TabAdapterFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * @return the new {@link HeaderViewHolder}
     */
    protected abstract HeaderViewHolder createHeaderViewHolder(View rootView);

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // This override does not call the base getViewFromBinding, so it must assign every shared
        // view field itself, plus the app bar and header.
        final CommonHeaderTabAdapterFragmentBinding binding = CommonHeaderTabAdapterFragmentBinding.inflate(inflater, container, false);

        m_appBar = binding.COMMONADAPTERAppBar;
        m_headerContainer = binding.COMMONADAPTERHeader;
        m_loadingView = binding.COMMONADAPTERLoading;
        m_viewPager = binding.COMMONViewPager;
        m_tabLayout = binding.COMMONADAPTERTabs;

        return binding.getRoot();
    }

    @NonNull
    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(getContext()).getAssetManager();
    }
}
