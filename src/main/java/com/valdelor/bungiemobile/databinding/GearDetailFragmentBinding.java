/*
 * Holds the views of the gear detail screen under a ConstraintLayout root: a ConfigRecyclerView
 * list, a loading view, a RootMenuBarView action bar and a SwipeRefreshLayout. inflate creates the
 * layout from R.layout.gear_detail_fragment, attaches it to a parent only on request, and passes
 * its root to bind. bind fetches the four children in order and throws naming the first that is
 * absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.root.view.RootMenuBarView;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class GearDetailFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

    @NonNull
    public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

    @NonNull
    public final RootMenuBarView gearItemActionBar;

    @NonNull
    public final SwipeRefreshLayout ptrLayout;

    /**
     * Reached only from bind, after all four children are found.
     */
    private GearDetailFragmentBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
                                      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
                                      @NonNull RootMenuBarView gearItemActionBar,
                                      @NonNull SwipeRefreshLayout ptrLayout) {
        this.rootView = rootView;
        this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
        this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
        this.gearItemActionBar = gearItemActionBar;
        this.ptrLayout = ptrLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, since parent.addView is called on it
     * directly; the root is attached before bind runs, so a failed bind leaves it in parent.
     */
    @NonNull
    public static GearDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root instead of parent,
        // while still letting parent supply layout parameters.
        View root = inflater.inflate(R.layout.gear_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GearDetailFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // The list view, loading view, action bar and refresh layout are tried in that order. With
        // only ptr_layout missing, id is R.id.ptr_layout when the block exits.
        missingId: {
            id = R.id.COMMON_LIST_FRAGMENT_list_view;
            ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
            if (COMMONLISTFRAGMENTListView == null) {
                break missingId;
            }

            id = R.id.COMMON_LIST_FRAGMENT_loading_view;
            AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (COMMONLISTFRAGMENTLoadingView == null) {
                break missingId;
            }

            id = R.id.gear_item_action_bar;
            RootMenuBarView gearItemActionBar = ViewBindings.findChildViewById(rootView, id);
            if (gearItemActionBar == null) {
                break missingId;
            }

            id = R.id.ptr_layout;
            SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ptrLayout == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, after every child lookup has passed, so a root
            // of another type fails here with ClassCastException.
            return new GearDetailFragmentBinding((ConstraintLayout) rootView, COMMONLISTFRAGMENTListView,
                    COMMONLISTFRAGMENTLoadingView, gearItemActionBar, ptrLayout);
        }
        // A missing child raises NullPointerException carrying the full resource name, so no
        // binding with a null field is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
