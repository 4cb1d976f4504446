/*
 * Holds typed references to the views of the list-with-search screen. Its root is a
 * ConstraintLayout holding a ConfigRecyclerView list, an AutoHideProgressBarLoadingView, a
 * SearchView and a SwipeRefreshLayout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each child by ID and throws if any is absent, so a
 * returned object always has every field set.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class CommonListFragmentWithSearchBinding {

    @NonNull
    public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

    @NonNull
    public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

    @NonNull
    public final SearchView COMMONLISTFRAGMENTSearchView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout ptrLayout;

    /**
     * Private, so instances come only from bind, which passes a view here only after checking it
     * is non-null.
     */
    private CommonListFragmentWithSearchBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConfigRecyclerView COMMONLISTFRAGMENTListView,
            @NonNull final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
            @NonNull final SearchView COMMONLISTFRAGMENTSearchView,
            @NonNull final SwipeRefreshLayout ptrLayout) {
        this.rootView = rootView;
        this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
        this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
        this.COMMONLISTFRAGMENTSearchView = COMMONLISTFRAGMENTSearchView;
        this.ptrLayout = ptrLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListFragmentWithSearchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, while
        // parent still supplies layout params. Any attaching is done by hand below, so bind always
        // receives the layout root.
        final View root = inflater.inflate(R.layout.common_list_fragment_with_search, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListFragmentWithSearchBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this labeled block
        // therefore leaves id naming the first view not found. The order is list, loading view,
        // search view, then pull-to-refresh.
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

            id = R.id.COMMON_LIST_FRAGMENT_search_view;
            final SearchView COMMONLISTFRAGMENTSearchView = ViewBindings.findChildViewById(rootView, id);
            if (COMMONLISTFRAGMENTSearchView == null) {
                break missingId;
            }

            id = R.id.ptr_layout;
            final SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ptrLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException. The
            // cast runs only after all four children were found.
            return new CommonListFragmentWithSearchBinding((ConstraintLayout) rootView,
                    COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, COMMONLISTFRAGMENTSearchView,
                    ptrLayout);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the error
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
