/*
 * Binds the multi-column list layout, whose FrameLayout root holds a ConfigRecyclerView, an
 * AutoHideProgressBarLoadingView and a SwipeRefreshLayout. inflate creates the tree and delegates
 * to bind. bind resolves the three children by ID in a fixed order and either returns a fully
 * populated instance or throws naming the first missing ID. The list and loading-view IDs are the
 * same constants the search-list binding uses, so code written against those fields reads the same
 * in both.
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

public final class CommonRecyclerviewMultiColumnFragmentBinding {

    @NonNull
    public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

    @NonNull
    public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout ptrLayout;

    private CommonRecyclerviewMultiColumnFragmentBinding(@NonNull final FrameLayout rootView,
            @NonNull final ConfigRecyclerView COMMONLISTFRAGMENTListView,
            @NonNull final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
            @NonNull final SwipeRefreshLayout ptrLayout) {
        this.rootView = rootView;
        this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
        this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
        this.ptrLayout = ptrLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonRecyclerviewMultiColumnFragmentBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root, which bind needs. The
        // optional attach follows and requires a non-null parent.
        final View root = inflater.inflate(R.layout.common_recyclerview_multi_column_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonRecyclerviewMultiColumnFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block gives one shared failure path. If ptr_layout is absent, the first two
        // lookups succeed, id holds R.id.ptr_layout at the break, and the exception reports that
        // name.
        missingId: {
            id = R.id.COMMON_LIST_FRAGMENT_list_view;
            final ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
            if (COMMONLISTFRAGMENTListView == null) {
                break missingId;
            }

            id = R.id.COMMON_LIST_FRAGMENT_loading_view;
            final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (COMMONLISTFRAGMENTLoadingView == null) {
                break missingId;
            }

            id = R.id.ptr_layout;
            final SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ptrLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout. Another root type throws
            // ClassCastException instead of the missing-ID error.
            return new CommonRecyclerviewMultiColumnFragmentBinding((FrameLayout) rootView, COMMONLISTFRAGMENTListView,
                    COMMONLISTFRAGMENTLoadingView, ptrLayout);
        }
        // Reached only by a break, so id is always the ID that failed to resolve.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
