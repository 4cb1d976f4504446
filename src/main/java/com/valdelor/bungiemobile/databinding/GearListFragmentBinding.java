/*
 * Binds the gear list screen: a FrameLayout root holding a ConfigRecyclerView, a loading view and
 * a SwipeRefreshLayout. inflate builds R.layout.gear_list_fragment, attaches it to a parent only
 * when asked, and passes the root to bind. bind finds the three children in order and throws
 * naming the first absent one. getRoot returns the FrameLayout given to bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class GearListFragmentBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

    @NonNull
    public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

    @NonNull
    public final SwipeRefreshLayout ptrLayout;

    private GearListFragmentBinding(@NonNull FrameLayout rootView,
                                    @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
                                    @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
                                    @NonNull SwipeRefreshLayout ptrLayout) {
        this.rootView = rootView;
        this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
        this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
        this.ptrLayout = ptrLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it. The
     * root is added before bind runs, so a failed bind leaves it attached.
     */
    @NonNull
    public static GearListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated layout's root as the return value rather than parent,
        // while parent still shapes its layout parameters.
        View root = inflater.inflate(R.layout.gear_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GearListFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // Lookups run list view, then loading view, then refresh layout. If the list view is
        // absent, the error names COMMON_LIST_FRAGMENT_list_view even when the others are missing
        // too.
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

            id = R.id.ptr_layout;
            SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ptrLayout == null) {
                break missingId;
            }

            // A root other than a FrameLayout passes every lookup and then fails at this cast with
            // ClassCastException.
            return new GearListFragmentBinding((FrameLayout) rootView, COMMONLISTFRAGMENTListView,
                    COMMONLISTFRAGMENTLoadingView, ptrLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
