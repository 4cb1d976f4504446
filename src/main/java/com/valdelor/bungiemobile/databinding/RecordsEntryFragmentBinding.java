/*
 * Binds the records entry layout, whose FrameLayout root holds a list view, a loading view and a
 * SwipeRefreshLayout. inflate builds the view tree from records_entry_fragment and hands its root
 * to bind. bind looks up the three children by id and either returns a binding holding all of them
 * or throws, naming the first one it could not find. getRoot exposes the FrameLayout root.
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

public final class RecordsEntryFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private RecordsEntryFragmentBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static RecordsEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs; parent is still passed so its LayoutParams are applied
    // to that root.
    View root = inflater.inflate(R.layout.records_entry_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsEntryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; checks
    // run list view, then loading view, then ptr_layout.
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

      return new RecordsEntryFragmentBinding((FrameLayout) rootView, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // For example, a layout that has the list and loading views but lacks ptr_layout reaches this
    // point with id equal to R.id.ptr_layout, and the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
