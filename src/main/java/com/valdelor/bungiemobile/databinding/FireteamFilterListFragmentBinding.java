/*
 * Gives typed access to a layout with a ConstraintLayout root holding a list, a loading view, a
 * header and footer, three Buttons, an ImageButton, a title TextView and a SwipeRefreshLayout.
 * inflate creates the view tree and hands it to bind. bind resolves the ten children by id in
 * order and builds the binding through the private constructor only when every one is present. A
 * single absent child makes bind throw, so a returned binding is never partial and callers may use
 * every field without null checks.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class FireteamFilterListFragmentBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These ids and types match the list fields of the clan browse and lobby bindings.
   */
  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final Button fragmentActionButton;

  @NonNull
  public final Button fragmentApplyButton;

  @NonNull
  public final Button fragmentClearButton;

  @NonNull
  public final ConstraintLayout fragmentFooter;

  @NonNull
  public final ConstraintLayout fragmentHeader;

  @NonNull
  public final ImageButton fragmentRefresh;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * Parameters follow the order of bind's lookups; only bind calls this constructor.
   */
  private FireteamFilterListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull Button fragmentActionButton, @NonNull Button fragmentApplyButton,
      @NonNull Button fragmentClearButton, @NonNull ConstraintLayout fragmentFooter,
      @NonNull ConstraintLayout fragmentHeader, @NonNull ImageButton fragmentRefresh,
      @NonNull TextView fragmentTitle, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fragmentActionButton = fragmentActionButton;
    this.fragmentApplyButton = fragmentApplyButton;
    this.fragmentClearButton = fragmentClearButton;
    this.fragmentFooter = fragmentFooter;
    this.fragmentHeader = fragmentHeader;
    this.fragmentRefresh = fragmentRefresh;
    this.fragmentTitle = fragmentTitle;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamFilterListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params, then adds the root on request; with attachToParent true,
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fireteam_filter_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireteamFilterListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each step stores the id before the search, so when a break leaves the block, id still names
    // the view that was not found; the ten checks run in the written order and stop at the first
    // absent view.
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

      id = R.id.fragment_action_button;
      Button fragmentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionButton == null) {
        break missingId;
      }

      id = R.id.fragment_apply_button;
      Button fragmentApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentApplyButton == null) {
        break missingId;
      }

      id = R.id.fragment_clear_button;
      Button fragmentClearButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClearButton == null) {
        break missingId;
      }

      id = R.id.fragment_footer;
      ConstraintLayout fragmentFooter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFooter == null) {
        break missingId;
      }

      // fragment_header is a ConstraintLayout here but a RelativeLayout in the wizard binding and
      // a LinearLayout in the header binding; the assignment checks the type, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      id = R.id.fragment_header;
      ConstraintLayout fragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeader == null) {
        break missingId;
      }

      id = R.id.fragment_refresh;
      ImageButton fragmentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means all ten children are present.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout but has all ten
      // children fails with ClassCastException after the searches.
      return new FireteamFilterListFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, fragmentActionButton,
          fragmentApplyButton, fragmentClearButton, fragmentFooter, fragmentHeader, fragmentRefresh,
          fragmentTitle, ptrLayout);
    }
    // Turns the numeric id into its package:type/entry resource name; for example, the message
    // ends with the fragment_refresh name when only that ImageButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
