/*
 * Binds the tabbed-pager layout. Its FrameLayout root holds an AutoHideProgressBarLoadingView, a
 * material TabLayout and a ViewPager. inflate creates the tree from the layout resource and hands
 * the root to bind. bind resolves the three children by ID and returns an instance only when all
 * exist. The tabs and the pager are exposed as separate fields, and nothing here links them to
 * each other.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.google.android.material.tabs.TabLayout;

public final class CommonTabAdapterFragmentBinding {

    @NonNull
    public final AutoHideProgressBarLoadingView COMMONADAPTERLoading;

    @NonNull
    public final TabLayout COMMONADAPTERTabs;

    @NonNull
    public final ViewPager COMMONViewPager;

    @NonNull
    private final FrameLayout rootView;

    private CommonTabAdapterFragmentBinding(@NonNull final FrameLayout rootView,
            @NonNull final AutoHideProgressBarLoadingView COMMONADAPTERLoading,
            @NonNull final TabLayout COMMONADAPTERTabs, @NonNull final ViewPager COMMONViewPager) {
        this.rootView = rootView;
        this.COMMONADAPTERLoading = COMMONADAPTERLoading;
        this.COMMONADAPTERTabs = COMMONADAPTERTabs;
        this.COMMONViewPager = COMMONViewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTabAdapterFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, reaches bind. With attachToParent
        // true, parent must be non-null.
        final View root = inflater.inflate(R.layout.common_tab_adapter_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTabAdapterFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run loading view, tabs, then pager. Each step writes id first, so a missing
        // TabLayout leaves id at R.id.COMMON_ADAPTER_tabs when the block is left, and the pager is
        // never searched.
        missingId: {
            id = R.id.COMMON_ADAPTER_loading;
            final AutoHideProgressBarLoadingView COMMONADAPTERLoading = ViewBindings.findChildViewById(rootView, id);
            if (COMMONADAPTERLoading == null) {
                break missingId;
            }

            id = R.id.COMMON_ADAPTER_tabs;
            final TabLayout COMMONADAPTERTabs = ViewBindings.findChildViewById(rootView, id);
            if (COMMONADAPTERTabs == null) {
                break missingId;
            }

            id = R.id.COMMON_view_pager;
            final ViewPager COMMONViewPager = ViewBindings.findChildViewById(rootView, id);
            if (COMMONViewPager == null) {
                break missingId;
            }

            // The root is cast to FrameLayout. A layout with a different root type fails here with
            // ClassCastException even though all children were found.
            return new CommonTabAdapterFragmentBinding((FrameLayout) rootView, COMMONADAPTERLoading,
                    COMMONADAPTERTabs, COMMONViewPager);
        }
        // Builds the message from the resource name of the unresolved ID rather than its raw
        // integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
