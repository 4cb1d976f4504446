/*
 * Binds the simple_header_dialog_fragment layout, whose ConstraintLayout root contains six
 * required views: a loading view, an action Button, a content LinearLayout, a ConstraintLayout
 * header, a refresh ImageButton and a title TextView. inflate builds the tree and passes it to
 * bind, which resolves them in that order. The first one absent aborts the bind with a
 * NullPointerException naming its id, so a returned binding never has a null field.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public final class SimpleHeaderDialogFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the same COMMON_LIST_FRAGMENT_loading_view id as the loading view in
   * SearchableListFragmentBinding.
   */
  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final Button fragmentActionButton;

  @NonNull
  public final LinearLayout fragmentContentLayout;

  /**
   * The fragment_header id is bound here as a ConstraintLayout, while
   * SearchableListFragmentBinding binds it as a LinearLayout. Code handling both bindings cannot
   * treat the header as one type.
   */
  @NonNull
  public final ConstraintLayout fragmentHeader;

  @NonNull
  public final ImageButton fragmentRefresh;

  @NonNull
  public final TextView fragmentTitle;

  private SimpleHeaderDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull Button fragmentActionButton, @NonNull LinearLayout fragmentContentLayout,
      @NonNull ConstraintLayout fragmentHeader, @NonNull ImageButton fragmentRefresh,
      @NonNull TextView fragmentTitle) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fragmentActionButton = fragmentActionButton;
    this.fragmentContentLayout = fragmentContentLayout;
    this.fragmentHeader = fragmentHeader;
    this.fragmentRefresh = fragmentRefresh;
    this.fragmentTitle = fragmentTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleHeaderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView below does so only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.simple_header_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleHeaderDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if fragment_refresh is absent, the loading view, action button, content layout
    // and header are found first. The block then exits with id equal to R.id.fragment_refresh, and
    // fragment_title is never checked.
    missingId: {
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

      id = R.id.fragment_content_layout;
      LinearLayout fragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentLayout == null) {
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

      return new SimpleHeaderDialogFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTLoadingView, fragmentActionButton, fragmentContentLayout,
          fragmentHeader, fragmentRefresh, fragmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
