/*
 * Gives typed access to the views of the gear categories screen under a CoordinatorLayout root: an
 * app bar, a loading view, a tab strip, a view pager, a sort spinner, a radio group with grid and
 * list buttons, and an extended floating action button. inflate builds the layout from
 * R.layout.gear_categories_fragment, optionally adds it to a parent, and hands the root to bind.
 * bind resolves the nine children in a fixed order and throws on the first one missing. getRoot
 * returns the root that bind received.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class GearCategoriesFragmentBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout COMMONADAPTERAppBar;

    @NonNull
    public final AutoHideProgressBarLoadingView COMMONADAPTERLoading;

    @NonNull
    public final DisableableSlidingTabLayout COMMONADAPTERTabs;

    @NonNull
    public final DisableableViewPager COMMONViewPager;

    @NonNull
    public final RadioButton GEARDisplayGrid;

    @NonNull
    public final RadioButton GEARDisplayList;

    @NonNull
    public final RadioGroup GEARDisplayOption;

    @NonNull
    public final Spinner GEARLISTSort;

    @NonNull
    public final ExtendedFloatingActionButton GEARLoadouts;

    /**
     * Private and reached only from bind once every lookup has succeeded; it stores the references
     * without further checks.
     */
    private GearCategoriesFragmentBinding(@NonNull CoordinatorLayout rootView,
                                          @NonNull AppBarLayout COMMONADAPTERAppBar,
                                          @NonNull AutoHideProgressBarLoadingView COMMONADAPTERLoading,
                                          @NonNull DisableableSlidingTabLayout COMMONADAPTERTabs,
                                          @NonNull DisableableViewPager COMMONViewPager,
                                          @NonNull RadioButton GEARDisplayGrid,
                                          @NonNull RadioButton GEARDisplayList,
                                          @NonNull RadioGroup GEARDisplayOption, @NonNull Spinner GEARLISTSort,
                                          @NonNull ExtendedFloatingActionButton GEARLoadouts) {
        this.rootView = rootView;
        this.COMMONADAPTERAppBar = COMMONADAPTERAppBar;
        this.COMMONADAPTERLoading = COMMONADAPTERLoading;
        this.COMMONADAPTERTabs = COMMONADAPTERTabs;
        this.COMMONViewPager = COMMONViewPager;
        this.GEARDisplayGrid = GEARDisplayGrid;
        this.GEARDisplayList = GEARDisplayList;
        this.GEARDisplayOption = GEARDisplayOption;
        this.GEARLISTSort = GEARLISTSort;
        this.GEARLoadouts = GEARLoadouts;
    }

    /**
     * Returns the same CoordinatorLayout passed to bind, whether it came from inflate or from a
     * caller binding its own view.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static GearCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, even when attaching is asked for. Passing parent
        // still lets the inflater build the root's layout parameters from it, and the inflater
        // then returns the layout's own root rather than parent. Attaching is done separately in
        // the next step.
        View root = inflater.inflate(R.layout.gear_categories_fragment, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child before the views are bound.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static GearCategoriesFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // The radio buttons are checked before their RadioGroup. If both GEAR_display_grid and
        // GEAR_display_option are absent, the error names GEAR_display_grid, the first of them in
        // this order.
        missingId: {
            id = R.id.COMMON_ADAPTER_app_bar;
            AppBarLayout COMMONADAPTERAppBar = ViewBindings.findChildViewById(rootView, id);
            if (COMMONADAPTERAppBar == null) {
                break missingId;
            }

            id = R.id.COMMON_ADAPTER_loading;
            AutoHideProgressBarLoadingView COMMONADAPTERLoading = ViewBindings.findChildViewById(rootView, id);
            if (COMMONADAPTERLoading == null) {
                break missingId;
            }

            id = R.id.COMMON_ADAPTER_tabs;
            DisableableSlidingTabLayout COMMONADAPTERTabs = ViewBindings.findChildViewById(rootView, id);
            if (COMMONADAPTERTabs == null) {
                break missingId;
            }

            id = R.id.COMMON_view_pager;
            DisableableViewPager COMMONViewPager = ViewBindings.findChildViewById(rootView, id);
            if (COMMONViewPager == null) {
                break missingId;
            }

            id = R.id.GEAR_display_grid;
            RadioButton GEARDisplayGrid = ViewBindings.findChildViewById(rootView, id);
            if (GEARDisplayGrid == null) {
                break missingId;
            }

            id = R.id.GEAR_display_list;
            RadioButton GEARDisplayList = ViewBindings.findChildViewById(rootView, id);
            if (GEARDisplayList == null) {
                break missingId;
            }

            id = R.id.GEAR_display_option;
            RadioGroup GEARDisplayOption = ViewBindings.findChildViewById(rootView, id);
            if (GEARDisplayOption == null) {
                break missingId;
            }

            id = R.id.GEAR_LIST_sort;
            Spinner GEARLISTSort = ViewBindings.findChildViewById(rootView, id);
            if (GEARLISTSort == null) {
                break missingId;
            }

            id = R.id.GEAR_loadouts;
            ExtendedFloatingActionButton GEARLoadouts = ViewBindings.findChildViewById(rootView, id);
            if (GEARLoadouts == null) {
                break missingId;
            }

            // The CoordinatorLayout cast happens only after all nine lookups, so a root of a
            // different type fails here with ClassCastException.
            return new GearCategoriesFragmentBinding((CoordinatorLayout) rootView, COMMONADAPTERAppBar,
                    COMMONADAPTERLoading, COMMONADAPTERTabs, COMMONViewPager, GEARDisplayGrid, GEARDisplayList,
                    GEARDisplayOption, GEARLISTSort, GEARLoadouts);
        }
        // Turns the failed ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
