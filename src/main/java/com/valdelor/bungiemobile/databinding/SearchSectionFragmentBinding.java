/*
 * Binds the search_section_fragment layout, whose RelativeLayout root holds one required
 * ConfigRecyclerView. inflate produces the tree and bind resolves the list view, so an instance
 * always carries a non-null list. A root without SEARCH_section_list_view causes a
 * NullPointerException naming that id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class SearchSectionFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConfigRecyclerView SEARCHSectionListView;

  private SearchSectionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConfigRecyclerView SEARCHSectionListView) {
    this.rootView = rootView;
    this.SEARCHSectionListView = SEARCHSectionListView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. The attach flag is honored by addView below, which
    // requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.search_section_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block has only one exit path: the absent list view.
    missingId: {
      id = R.id.SEARCH_section_list_view;
      ConfigRecyclerView SEARCHSectionListView = ViewBindings.findChildViewById(rootView, id);
      if (SEARCHSectionListView == null) {
        break missingId;
      }

      return new SearchSectionFragmentBinding((RelativeLayout) rootView, SEARCHSectionListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
