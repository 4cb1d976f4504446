/*
 * Binds the dialog list layout: a list view, a loading view, a header with a title, a refresh
 * button and an action button, and a pull-to-refresh container, each kept as a final field.
 * inflate builds the view tree from R.layout.recyclerview_dialog_fragment and hands it to bind,
 * which resolves all seven children or throws a NullPointerException naming the first missing id.
 * getRoot returns the ConstraintLayout root for the host to show.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class RecyclerviewDialogFragmentBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so a root of any other type fails
   * with ClassCastException after all seven children are found.
   */
  private final ConstraintLayout rootView;

  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  public final Button fragmentActionButton;

  public final ConstraintLayout fragmentHeader;

  public final ImageButton fragmentRefresh;

  public final TextView fragmentTitle;

  public final SwipeRefreshLayout ptrLayout;

  private RecyclerviewDialogFragmentBinding(ConstraintLayout rootView,
      ConfigRecyclerView COMMONLISTFRAGMENTListView,
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      Button fragmentActionButton, ConstraintLayout fragmentHeader,
      ImageButton fragmentRefresh, TextView fragmentTitle,
      SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fragmentActionButton = fragmentActionButton;
    this.fragmentHeader = fragmentHeader;
    this.fragmentRefresh = fragmentRefresh;
    this.fragmentTitle = fragmentTitle;
    this.ptrLayout = ptrLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that the returned view is the layout root rather than
   * parent, and then adds it by hand when asked. This way bind always receives the inflated root.
   * With attachToParent true, parent must not be null, or addView throws.
   */
  public static RecyclerviewDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null breaks out with id still set to that resource.
   * A layout missing both fragment_refresh and ptr_layout therefore reports only fragment_refresh,
   * because the lookup stops there.
   */
  public static RecyclerviewDialogFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView =
          ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      id = R.id.fragment_action_button;
      Button fragmentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionButton == null) {
        break missingId;
      }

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

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      return new RecyclerviewDialogFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, fragmentActionButton,
          fragmentHeader, fragmentRefresh, fragmentTitle, ptrLayout);
    }
    // Reached only by a break; getResourceName gives the readable name of the id that failed, so
    // the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
