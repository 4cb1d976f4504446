/*
 * Wraps the avatar picker layout, whose root is a pull-to-refresh SwipeRefreshLayout holding a
 * ConfigRecyclerView, and hands out typed references to both. Callers either use inflate, which
 * inflates the layout and passes the root to bind, or call bind on a root they already have. bind
 * looks up the list by id and throws at once with an exception naming the missing id.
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

public final class AvatarPickerFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private AvatarPickerFragmentBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static AvatarPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it, and attaching is done
    // separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      // findChildViewById searches only the descendants of rootView, which is why the root refresh
      // layout is not looked up by id.
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      // The root view itself is the pull-to-refresh layout
      SwipeRefreshLayout ptrLayout = (SwipeRefreshLayout) rootView;

      return new AvatarPickerFragmentBinding((SwipeRefreshLayout) rootView,
          COMMONLISTFRAGMENTListView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
