/*
 * Binds R.layout.friends_fragment, whose FrameLayout root holds eight views found by id. These are
 * an error message TextView, reauth and refresh Buttons, two LinearLayouts, a search EditText, a
 * ConfigRecyclerView list and a SwipeRefreshLayout. inflate builds the tree and passes its root to
 * bind, which finds all eight or throws on the first missing one. getRoot returns the FrameLayout.
 * Here ptrLayout is a separate child found by id, not the root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class FriendsFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView FRIENDSErrorMessageTextView;

  @NonNull
  public final Button FRIENDSErrorReauthButton;

  @NonNull
  public final Button FRIENDSErrorRefreshButton;

  @NonNull
  public final LinearLayout FRIENDSErrorView;

  @NonNull
  public final LinearLayout FRIENDSFriendsLayout;

  @NonNull
  public final EditText FRIENDSSearchEdittext;

  @NonNull
  public final ConfigRecyclerView friendsListview;

  /**
   * Looked up by id like the other children, because the root of this layout is a FrameLayout and
   * not the refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private FriendsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView FRIENDSErrorMessageTextView, @NonNull Button FRIENDSErrorReauthButton,
      @NonNull Button FRIENDSErrorRefreshButton, @NonNull LinearLayout FRIENDSErrorView,
      @NonNull LinearLayout FRIENDSFriendsLayout, @NonNull EditText FRIENDSSearchEdittext,
      @NonNull ConfigRecyclerView friendsListview, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.FRIENDSErrorMessageTextView = FRIENDSErrorMessageTextView;
    this.FRIENDSErrorReauthButton = FRIENDSErrorReauthButton;
    this.FRIENDSErrorRefreshButton = FRIENDSErrorRefreshButton;
    this.FRIENDSErrorView = FRIENDSErrorView;
    this.FRIENDSFriendsLayout = FRIENDSFriendsLayout;
    this.FRIENDSSearchEdittext = FRIENDSSearchEdittext;
    this.friendsListview = friendsListview;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, so bind
    // receives the FrameLayout; parent only lends layout params until addView. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.friends_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so the FRIENDS_ ids are checked before friends_listview and
      // ptr_layout, and the first null stops the rest from being searched.
      id = R.id.FRIENDS_error_message_text_view;
      TextView FRIENDSErrorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSErrorMessageTextView == null) {
        break missingId;
      }

      id = R.id.FRIENDS_error_reauth_button;
      Button FRIENDSErrorReauthButton = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSErrorReauthButton == null) {
        break missingId;
      }

      id = R.id.FRIENDS_error_refresh_button;
      Button FRIENDSErrorRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSErrorRefreshButton == null) {
        break missingId;
      }

      id = R.id.FRIENDS_error_view;
      LinearLayout FRIENDSErrorView = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSErrorView == null) {
        break missingId;
      }

      id = R.id.FRIENDS_friends_layout;
      LinearLayout FRIENDSFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSFriendsLayout == null) {
        break missingId;
      }

      id = R.id.FRIENDS_search_edittext;
      EditText FRIENDSSearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSSearchEdittext == null) {
        break missingId;
      }

      id = R.id.friends_listview;
      // Assigned as ConfigRecyclerView, so a plain RecyclerView under this id would throw
      // ClassCastException rather than reach the missing-id path.
      ConfigRecyclerView friendsListview = ViewBindings.findChildViewById(rootView, id);
      if (friendsListview == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all eight lookups pass, so a wrong root class is
      // reported after any missing child.
      return new FriendsFragmentBinding((FrameLayout) rootView, FRIENDSErrorMessageTextView,
          FRIENDSErrorReauthButton, FRIENDSErrorRefreshButton, FRIENDSErrorView,
          FRIENDSFriendsLayout, FRIENDSSearchEdittext, friendsListview, ptrLayout);
    }
    // id still names the lookup that failed; for example, a missing ptr_layout yields a message
    // ending in id/ptr_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
