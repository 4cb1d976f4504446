/*
 * Binds the creations_fragment layout, whose root is a pull-to-refresh SwipeRefreshLayout wrapping
 * a ConfigRecyclerView list. inflate builds the view tree and hands it to bind. bind finds the
 * list, checks that it exists and builds the holder, whose fields and getRoot give callers the
 * views.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class CreationsFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CreationsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout parameters.
    // Attaching happens below only when asked, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.creations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is taken by cast rather than looked up,
      // because the child search never matches the root view. A root of another type throws
      // ClassCastException.
      SwipeRefreshLayout ptrLayout = (SwipeRefreshLayout) rootView;

      return new CreationsFragmentBinding((SwipeRefreshLayout) rootView,
          COMMONLISTFRAGMENTListView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
