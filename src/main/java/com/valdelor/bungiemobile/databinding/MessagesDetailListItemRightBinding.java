/*
 * Wraps a message list row whose root is a ForegroundRelativeLayout, resolving an avatar
 * LoaderImageView and five text views for body, date, username, request and resolution. Only bind
 * is offered: the caller inflates the row and passes its root, and bind looks up the six children
 * by id in order, throwing a NullPointerException that names the first one absent. The returned
 * object only holds the references; it sets no text or images.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * A view binding for a right-aligned message detail list item.
 */
public final class MessagesDetailListItemRightBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  /**
   * The avatar is typed as LoaderImageView, so bind needs that class or a subclass under this id.
   */
  @NonNull
  public final LoaderImageView messagesDetailItemAvatarImageview;

  @NonNull
  public final TextView messagesDetailItemBodyTextview;

  @NonNull
  public final TextView messagesDetailItemDateTextview;

  @NonNull
  public final TextView messagesDetailItemUsernameTextview;

  @NonNull
  public final TextView messagesDetailRequestTextview;

  @NonNull
  public final TextView messagesDetailResolutionTextview;

  private MessagesDetailListItemRightBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull LoaderImageView messagesDetailItemAvatarImageview,
      @NonNull TextView messagesDetailItemBodyTextview,
      @NonNull TextView messagesDetailItemDateTextview,
      @NonNull TextView messagesDetailItemUsernameTextview,
      @NonNull TextView messagesDetailRequestTextview,
      @NonNull TextView messagesDetailResolutionTextview) {
    this.rootView = rootView;
    this.messagesDetailItemAvatarImageview = messagesDetailItemAvatarImageview;
    this.messagesDetailItemBodyTextview = messagesDetailItemBodyTextview;
    this.messagesDetailItemDateTextview = messagesDetailItemDateTextview;
    this.messagesDetailItemUsernameTextview = messagesDetailItemUsernameTextview;
    this.messagesDetailRequestTextview = messagesDetailRequestTextview;
    this.messagesDetailResolutionTextview = messagesDetailResolutionTextview;
  }

  @NonNull
  public static MessagesDetailListItemRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is avatar, body, date, username, request, resolution; a row lacking both the
      // request and resolution views reports only messages_detail_request_textview.
      id = R.id.messages_detail_item_avatar_imageview;
      LoaderImageView messagesDetailItemAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailItemAvatarImageview == null) {
        break missingId;
      }

      id = R.id.messages_detail_item_body_textview;
      TextView messagesDetailItemBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailItemBodyTextview == null) {
        break missingId;
      }

      id = R.id.messages_detail_item_date_textview;
      TextView messagesDetailItemDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailItemDateTextview == null) {
        break missingId;
      }

      id = R.id.messages_detail_item_username_textview;
      TextView messagesDetailItemUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailItemUsernameTextview == null) {
        break missingId;
      }

      id = R.id.messages_detail_request_textview;
      TextView messagesDetailRequestTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailRequestTextview == null) {
        break missingId;
      }

      id = R.id.messages_detail_resolution_textview;
      TextView messagesDetailResolutionTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailResolutionTextview == null) {
        break missingId;
      }

      // The unchecked cast requires the row's root to be a ForegroundRelativeLayout; any other
      // root type raises ClassCastException here, after all six children were found.
      return new MessagesDetailListItemRightBinding((ForegroundRelativeLayout) rootView,
          messagesDetailItemAvatarImageview, messagesDetailItemBodyTextview,
          messagesDetailItemDateTextview, messagesDetailItemUsernameTextview,
          messagesDetailRequestTextview, messagesDetailResolutionTextview);
    }
    // id still holds the lookup that failed, so getResourceName yields that view's name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
