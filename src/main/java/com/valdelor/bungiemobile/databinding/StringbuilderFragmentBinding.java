/*
 * Holds typed, final references to the views of the stringbuilder_fragment layout. Its root is a
 * ConstraintLayout carrying a list, a loading view, a header, a pull-to-refresh layout, a result
 * text and a flexbox results area. A caller either uses inflate, which builds the layout and
 * passes its root to bind, or calls bind on a root it already inflated. bind looks up each child
 * by id in a fixed order and returns a filled binding, or throws naming the first id it could not
 * find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

public final class StringbuilderFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final LinearLayout fragmentHeader;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @NonNull
  public final TextView stringbuilderResultTextview;

  @NonNull
  public final FlexboxLayout stringbuilderResultsLayout;

  private StringbuilderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull LinearLayout fragmentHeader, @NonNull SwipeRefreshLayout ptrLayout,
      @NonNull TextView stringbuilderResultTextview,
      @NonNull FlexboxLayout stringbuilderResultsLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fragmentHeader = fragmentHeader;
    this.ptrLayout = ptrLayout;
    this.stringbuilderResultTextview = stringbuilderResultTextview;
    this.stringbuilderResultsLayout = stringbuilderResultsLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringbuilderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the new layout root rather than parent, which is what
    // bind needs; parent still supplies the layout parameters, and the root is attached by hand
    // just below when asked.
    View root = inflater.inflate(R.layout.stringbuilder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringbuilderFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails and breaks out of the labeled block, it
    // still names that view for the error message.
    int id;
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

      id = R.id.fragment_header;
      LinearLayout fragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeader == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.stringbuilder_result_textview;
      TextView stringbuilderResultTextview = ViewBindings.findChildViewById(rootView, id);
      if (stringbuilderResultTextview == null) {
        break missingId;
      }

      id = R.id.stringbuilder_results_layout;
      FlexboxLayout stringbuilderResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stringbuilderResultsLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new StringbuilderFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, fragmentHeader, ptrLayout,
          stringbuilderResultTextview, stringbuilderResultsLayout);
    }
    // Example: with the list and loading views present but fragment_header absent, id is left at
    // R.id.fragment_header. The message then ends with its full resource name in getResourceName's
    // package:id/entry form, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
