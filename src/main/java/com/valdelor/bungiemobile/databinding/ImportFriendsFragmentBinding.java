/*
 * Binds the import_friends_fragment layout: a ConstraintLayout root plus nine required children,
 * namely a list, a loading view, a search view, a swipe-refresh layout and the import error and
 * reauth views. inflate builds the tree and delegates to bind, which checks the children one by
 * one in a fixed order and stops at the first absent id, throwing with its resource name. On
 * success every view reference goes into a final field, so the binding is a fixed set of
 * references into that tree. The list and loading ids carry the COMMON_LIST_FRAGMENT prefix, which
 * the other list bindings here look up as well.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ImportFriendsFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SearchView COMMONLISTFRAGMENTSearchView;

  @NonNull
  public final ConstraintLayout importErrorLayout;

  @NonNull
  public final TextView importErrorTextview;

  @NonNull
  public final Button importReauthButton;

  @NonNull
  public final TextView importReauthExplanation;

  @NonNull
  public final ConstraintLayout importReauthLayout;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * Arguments are positional and several share a type (two ConstraintLayouts, two TextViews), so
   * swapping them compiles but binds the wrong views; bind passes them in field order.
   */
  private ImportFriendsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull SearchView COMMONLISTFRAGMENTSearchView,
      @NonNull ConstraintLayout importErrorLayout, @NonNull TextView importErrorTextview,
      @NonNull Button importReauthButton, @NonNull TextView importReauthExplanation,
      @NonNull ConstraintLayout importReauthLayout, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.COMMONLISTFRAGMENTSearchView = COMMONLISTFRAGMENTSearchView;
    this.importErrorLayout = importErrorLayout;
    this.importErrorTextview = importErrorTextview;
    this.importReauthButton = importReauthButton;
    this.importReauthExplanation = importReauthExplanation;
    this.importReauthLayout = importReauthLayout;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attach stays false so the inflater returns this
    // layout's own root for bind, and addView attaches it afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.import_friends_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportFriendsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      // The generic lookup casts to the declared type on assignment, so a child with this id of
      // another class throws ClassCastException instead of reaching the missing-id path.
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_search_view;
      SearchView COMMONLISTFRAGMENTSearchView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTSearchView == null) {
        break missingId;
      }

      id = R.id.import_error_layout;
      ConstraintLayout importErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (importErrorLayout == null) {
        break missingId;
      }

      id = R.id.import_error_textview;
      TextView importErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (importErrorTextview == null) {
        break missingId;
      }

      id = R.id.import_reauth_button;
      Button importReauthButton = ViewBindings.findChildViewById(rootView, id);
      if (importReauthButton == null) {
        break missingId;
      }

      id = R.id.import_reauth_explanation;
      TextView importReauthExplanation = ViewBindings.findChildViewById(rootView, id);
      if (importReauthExplanation == null) {
        break missingId;
      }

      id = R.id.import_reauth_layout;
      ConstraintLayout importReauthLayout = ViewBindings.findChildViewById(rootView, id);
      if (importReauthLayout == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // All nine lookups have passed; the root cast to ConstraintLayout throws ClassCastException
      // if the layout root is of another type.
      return new ImportFriendsFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, COMMONLISTFRAGMENTSearchView,
          importErrorLayout, importErrorTextview, importReauthButton, importReauthExplanation,
          importReauthLayout, ptrLayout);
    }
    // Example: if the search view and ptr_layout were both absent, id would hold
    // R.id.COMMON_LIST_FRAGMENT_search_view, since checking stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
