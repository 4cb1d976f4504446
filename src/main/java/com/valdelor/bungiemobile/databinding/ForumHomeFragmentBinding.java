/*
 * Binds the forum_home_fragment layout, whose root is a SwipeRefreshLayout holding a
 * ConfigRecyclerView with id categories_listview. inflate builds the layout and calls bind. bind
 * finds the list below the root and throws a NullPointerException naming the id if it is absent;
 * otherwise it creates the instance.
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

public final class ForumHomeFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConfigRecyclerView categoriesListview;

  /**
   * The same object as rootView; bind uses the root itself rather than looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ForumHomeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConfigRecyclerView categoriesListview, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.categoriesListview = categoriesListview;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, which bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.forum_home_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumHomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categories_listview;
      ConfigRecyclerView categoriesListview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListview == null) {
        break missingId;
      }

      // The root is taken directly because the lookup above searches only below it; a root that is
      // not a SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout ptrLayout = (SwipeRefreshLayout) rootView;
      return new ForumHomeFragmentBinding((SwipeRefreshLayout) rootView, categoriesListview,
          ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
