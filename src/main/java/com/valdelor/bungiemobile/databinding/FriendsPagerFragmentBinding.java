/*
 * Binds R.layout.friends_pager_fragment, whose RelativeLayout root holds a TextView, a FrameLayout
 * container, a DisableableViewPager and a SlidingTabLayout. inflate builds the tree and passes its
 * root to bind. bind finds the four views by id in field order and throws on the first missing
 * one. getRoot returns the RelativeLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.tabs.SlidingTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableViewPager;

public final class FriendsPagerFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView FRIENDSNoLinkedAccounts;

  @NonNull
  public final FrameLayout FRIENDSStatusEditContainer;

  /**
   * Typed as DisableableViewPager, so the view under friends_pager must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DisableableViewPager friendsPager;

  @NonNull
  public final SlidingTabLayout friendsPagerTabs;

  private FriendsPagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView FRIENDSNoLinkedAccounts,
      @NonNull FrameLayout FRIENDSStatusEditContainer, @NonNull DisableableViewPager friendsPager,
      @NonNull SlidingTabLayout friendsPagerTabs) {
    this.rootView = rootView;
    this.FRIENDSNoLinkedAccounts = FRIENDSNoLinkedAccounts;
    this.FRIENDSStatusEditContainer = FRIENDSStatusEditContainer;
    this.friendsPager = friendsPager;
    this.friendsPagerTabs = friendsPagerTabs;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's RelativeLayout root instead of parent,
    // which bind casts. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.friends_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsPagerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if FRIENDS_no_linked_accounts is absent, the block is left at
      // once and the other three ids are never searched.
      id = R.id.FRIENDS_no_linked_accounts;
      TextView FRIENDSNoLinkedAccounts = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSNoLinkedAccounts == null) {
        break missingId;
      }

      id = R.id.FRIENDS_status_edit_container;
      FrameLayout FRIENDSStatusEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (FRIENDSStatusEditContainer == null) {
        break missingId;
      }

      id = R.id.friends_pager;
      DisableableViewPager friendsPager = ViewBindings.findChildViewById(rootView, id);
      if (friendsPager == null) {
        break missingId;
      }

      id = R.id.friends_pager_tabs;
      SlidingTabLayout friendsPagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (friendsPagerTabs == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a wrong
      // root class would be.
      return new FriendsPagerFragmentBinding((RelativeLayout) rootView, FRIENDSNoLinkedAccounts,
          FRIENDSStatusEditContainer, friendsPager, friendsPagerTabs);
    }
    // id holds the id of the lookup that returned null; getResourceName turns it into
    // package:id/name, so a missing friends_pager_tabs gives a message ending in
    // id/friends_pager_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
