/*
 * Binds the profile_fragment_header layout, a FrameLayout root holding fifteen required views:
 * nine RelativeLayout, two TextView, two LoaderImageView, one LinearLayout and one plain View.
 * inflate creates the tree and passes its root to bind. bind looks the views up in a fixed order
 * and builds the binding only when all of them are found, so each public field is non-null for the
 * life of the object. The first missing view stops the lookup and raises a NullPointerException
 * naming its ID, so later views are never searched.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ProfileFragmentHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout PROFILEActionsWrapper;

  @NonNull
  public final RelativeLayout PROFILEAddFriend;

  @NonNull
  public final RelativeLayout PROFILEBlocked;

  @NonNull
  public final TextView PROFILEBnetDisplayName;

  @NonNull
  public final TextView PROFILEBnetJoinDate;

  @NonNull
  public final LoaderImageView PROFILEBnetUserAvatar;

  @NonNull
  public final LoaderImageView PROFILEBnetUserBanner;

  @NonNull
  public final RelativeLayout PROFILEConfirmFriend;

  @NonNull
  public final RelativeLayout PROFILEFriends;

  @NonNull
  public final RelativeLayout PROFILEFriendsLoading;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View PROFILEHeaderSpacing;

  @NonNull
  public final RelativeLayout PROFILEMessagePrimary;

  @NonNull
  public final RelativeLayout PROFILEMessageSecondary;

  @NonNull
  public final RelativeLayout PROFILEMore;

  @NonNull
  public final RelativeLayout PROFILESentFriendRequest;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Parameter
   * order must match the call in bind, and because nine parameters share the RelativeLayout type,
   * a swapped pair would not be caught by type checks.
   */
  private ProfileFragmentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout PROFILEActionsWrapper, @NonNull RelativeLayout PROFILEAddFriend,
      @NonNull RelativeLayout PROFILEBlocked, @NonNull TextView PROFILEBnetDisplayName,
      @NonNull TextView PROFILEBnetJoinDate, @NonNull LoaderImageView PROFILEBnetUserAvatar,
      @NonNull LoaderImageView PROFILEBnetUserBanner,
      @NonNull RelativeLayout PROFILEConfirmFriend, @NonNull RelativeLayout PROFILEFriends,
      @NonNull RelativeLayout PROFILEFriendsLoading, @NonNull View PROFILEHeaderSpacing,
      @NonNull RelativeLayout PROFILEMessagePrimary,
      @NonNull RelativeLayout PROFILEMessageSecondary, @NonNull RelativeLayout PROFILEMore,
      @NonNull RelativeLayout PROFILESentFriendRequest) {
    this.rootView = rootView;
    this.PROFILEActionsWrapper = PROFILEActionsWrapper;
    this.PROFILEAddFriend = PROFILEAddFriend;
    this.PROFILEBlocked = PROFILEBlocked;
    this.PROFILEBnetDisplayName = PROFILEBnetDisplayName;
    this.PROFILEBnetJoinDate = PROFILEBnetJoinDate;
    this.PROFILEBnetUserAvatar = PROFILEBnetUserAvatar;
    this.PROFILEBnetUserBanner = PROFILEBnetUserBanner;
    this.PROFILEConfirmFriend = PROFILEConfirmFriend;
    this.PROFILEFriends = PROFILEFriends;
    this.PROFILEFriendsLoading = PROFILEFriendsLoading;
    this.PROFILEHeaderSpacing = PROFILEHeaderSpacing;
    this.PROFILEMessagePrimary = PROFILEMessagePrimary;
    this.PROFILEMessageSecondary = PROFILEMessageSecondary;
    this.PROFILEMore = PROFILEMore;
    this.PROFILESentFriendRequest = PROFILESentFriendRequest;
  }

  @NonNull
  public static ProfileFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens afterwards, and only when
    // attachToParent is true. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.profile_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The IDs are checked in alphabetical order. For example, if both PROFILE_blocked and
      // PROFILE_more were absent, the message would name only PROFILE_blocked, because its check
      // runs first.
      id = R.id.PROFILE_actions_wrapper;
      LinearLayout PROFILEActionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEActionsWrapper == null) {
        break missingId;
      }

      id = R.id.PROFILE_add_friend;
      RelativeLayout PROFILEAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEAddFriend == null) {
        break missingId;
      }

      id = R.id.PROFILE_blocked;
      RelativeLayout PROFILEBlocked = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEBlocked == null) {
        break missingId;
      }

      id = R.id.PROFILE_bnet_display_name;
      TextView PROFILEBnetDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEBnetDisplayName == null) {
        break missingId;
      }

      id = R.id.PROFILE_bnet_join_date;
      TextView PROFILEBnetJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEBnetJoinDate == null) {
        break missingId;
      }

      id = R.id.PROFILE_bnet_user_avatar;
      // The inferred LoaderImageView type means a plain ImageView with this ID would throw
      // ClassCastException here instead of reaching the null check.
      LoaderImageView PROFILEBnetUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEBnetUserAvatar == null) {
        break missingId;
      }

      id = R.id.PROFILE_bnet_user_banner;
      LoaderImageView PROFILEBnetUserBanner = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEBnetUserBanner == null) {
        break missingId;
      }

      id = R.id.PROFILE_confirm_friend;
      RelativeLayout PROFILEConfirmFriend = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEConfirmFriend == null) {
        break missingId;
      }

      id = R.id.PROFILE_friends;
      RelativeLayout PROFILEFriends = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEFriends == null) {
        break missingId;
      }

      id = R.id.PROFILE_friends_loading;
      RelativeLayout PROFILEFriendsLoading = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEFriendsLoading == null) {
        break missingId;
      }

      id = R.id.PROFILE_header_spacing;
      // Because it is requested as View, this lookup fails only when the ID is absent, never
      // because of the view's class.
      View PROFILEHeaderSpacing = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEHeaderSpacing == null) {
        break missingId;
      }

      id = R.id.PROFILE_message_primary;
      RelativeLayout PROFILEMessagePrimary = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEMessagePrimary == null) {
        break missingId;
      }

      id = R.id.PROFILE_message_secondary;
      RelativeLayout PROFILEMessageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEMessageSecondary == null) {
        break missingId;
      }

      id = R.id.PROFILE_more;
      RelativeLayout PROFILEMore = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEMore == null) {
        break missingId;
      }

      id = R.id.PROFILE_sent_friend_request;
      RelativeLayout PROFILESentFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (PROFILESentFriendRequest == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even though every child was
      // found.
      return new ProfileFragmentHeaderBinding((FrameLayout) rootView, PROFILEActionsWrapper,
          PROFILEAddFriend, PROFILEBlocked, PROFILEBnetDisplayName, PROFILEBnetJoinDate,
          PROFILEBnetUserAvatar, PROFILEBnetUserBanner, PROFILEConfirmFriend, PROFILEFriends,
          PROFILEFriendsLoading, PROFILEHeaderSpacing, PROFILEMessagePrimary,
          PROFILEMessageSecondary, PROFILEMore, PROFILESentFriendRequest);
    }
    // id still holds the ID of the check that failed, so the message names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
