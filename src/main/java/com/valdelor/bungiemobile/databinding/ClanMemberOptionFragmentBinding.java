/*
 * Holds typed references to the clan member option layout: a LinearLayout root with a member
 * identity block, a ConfigRecyclerView and an AutoHideProgressBarLoadingView. inflate builds the
 * tree from R.layout.clan_member_option_fragment and hands its root to bind. bind looks up each
 * child by id in a fixed order and either returns a complete binding or throws naming the first
 * absent id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ClanMemberOptionFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding returned by ClanMemberIdentityBinding.bind for the identity child, not the
   * raw view.
   */
  @NonNull
  public final ClanMemberIdentityBinding CLANMEMBEROPTIONSClanMemberIdentity;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  private ClanMemberOptionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ClanMemberIdentityBinding CLANMEMBEROPTIONSClanMemberIdentity,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView) {
    this.rootView = rootView;
    this.CLANMEMBEROPTIONSClanMemberIdentity = CLANMEMBEROPTIONSClanMemberIdentity;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanMemberOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind, while parent still
    // lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.clan_member_option_fragment, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanMemberOptionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failing view; if only
    // the list view is absent, id ends as R.id.COMMON_LIST_FRAGMENT_list_view.
    missingId: {
      id = R.id.CLAN_MEMBER_OPTIONS_clan_member_identity;
      View CLANMEMBEROPTIONSClanMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (CLANMEMBEROPTIONSClanMemberIdentity == null) {
        break missingId;
      }
      ClanMemberIdentityBinding binding_CLANMEMBEROPTIONSClanMemberIdentity = ClanMemberIdentityBinding.bind(CLANMEMBEROPTIONSClanMemberIdentity);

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

      return new ClanMemberOptionFragmentBinding((LinearLayout) rootView,
          binding_CLANMEMBEROPTIONSClanMemberIdentity, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
