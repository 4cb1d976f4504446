/*
 * Binds a friend list row whose root is a ForegroundRelativeLayout holding two image views and
 * four text views. bind finds the six by id in field order, leaves the labelled block at the first
 * one not found and throws a NullPointerException naming it. Otherwise it casts the root and
 * builds the instance, so every instance has all six fields set.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class FriendsFragmentListItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  /**
   * A plain ImageView, while friendItemIconImageview is a LoaderImageView; bind assigns each
   * lookup to its own declared type, so swapping the view classes under these ids fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView friendItemTorrinoAccountIconImageview;

  @NonNull
  public final LoaderImageView friendItemIconImageview;

  @NonNull
  public final TextView friendItemPresence;

  @NonNull
  public final TextView friendItemStatusTextview;

  @NonNull
  public final TextView friendItemSubtitleTextview;

  @NonNull
  public final TextView friendItemTitleTextview;

  private FriendsFragmentListItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull ImageView friendItemTorrinoAccountIconImageview,
      @NonNull LoaderImageView friendItemIconImageview, @NonNull TextView friendItemPresence,
      @NonNull TextView friendItemStatusTextview, @NonNull TextView friendItemSubtitleTextview,
      @NonNull TextView friendItemTitleTextview) {
    this.rootView = rootView;
    this.friendItemTorrinoAccountIconImageview = friendItemTorrinoAccountIconImageview;
    this.friendItemIconImageview = friendItemIconImageview;
    this.friendItemPresence = friendItemPresence;
    this.friendItemStatusTextview = friendItemStatusTextview;
    this.friendItemSubtitleTextview = friendItemSubtitleTextview;
    this.friendItemTitleTextview = friendItemTitleTextview;
  }

  @NonNull
  public static FriendsFragmentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first lookup. If it fails, id already names friend_item_torrino_account_icon_imageview
      // for the message, and none of the later five views are searched.
      id = R.id.friend_item_torrino_account_icon_imageview;
      ImageView friendItemTorrinoAccountIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (friendItemTorrinoAccountIconImageview == null) {
        break missingId;
      }

      id = R.id.friend_item_icon_imageview;
      LoaderImageView friendItemIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (friendItemIconImageview == null) {
        break missingId;
      }

      // friend_item_presence is the only id here without a _textview suffix, so the lookups and
      // fields do not all follow one naming pattern.
      id = R.id.friend_item_presence;
      TextView friendItemPresence = ViewBindings.findChildViewById(rootView, id);
      if (friendItemPresence == null) {
        break missingId;
      }

      id = R.id.friend_item_status_textview;
      TextView friendItemStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (friendItemStatusTextview == null) {
        break missingId;
      }

      id = R.id.friend_item_subtitle_textview;
      TextView friendItemSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (friendItemSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.friend_item_title_textview;
      TextView friendItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (friendItemTitleTextview == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root must be a
      // ForegroundRelativeLayout or this cast throws ClassCastException.
      return new FriendsFragmentListItemBinding((ForegroundRelativeLayout) rootView,
          friendItemTorrinoAccountIconImageview, friendItemIconImageview, friendItemPresence,
          friendItemStatusTextview, friendItemSubtitleTextview, friendItemTitleTextview);
    }
    // getResourceName renders the stored id as package:id/name; with friend_item_status_textview
    // missing, the message ends in id/friend_item_status_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
