/*
 * Binds one chat message row, a RelativeLayout with an avatar image, message text and user name
 * text. bind is the only entry point: callers pass an existing row view and get all three
 * references or a NullPointerException naming the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ClanChatListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderImageView CLANCHATITEMAvatar;

  @NonNull
  public final TextView CLANCHATITEMMessage;

  @NonNull
  public final TextView CLANCHATITEMUser;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private ClanChatListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderImageView CLANCHATITEMAvatar, @NonNull TextView CLANCHATITEMMessage,
      @NonNull TextView CLANCHATITEMUser) {
    this.rootView = rootView;
    this.CLANCHATITEMAvatar = CLANCHATITEMAvatar;
    this.CLANCHATITEMMessage = CLANCHATITEMMessage;
    this.CLANCHATITEMUser = CLANCHATITEMUser;
  }

  @NonNull
  public static ClanChatListItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is avatar, message, then user; each id is stored before its search so the exception
    // names the view that failed.
    missingId: {
      id = R.id.CLAN_CHAT_ITEM_avatar;
      // The avatar must be a LoaderImageView; a view of another class at this id raises
      // ClassCastException at this assignment.
      LoaderImageView CLANCHATITEMAvatar = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATITEMAvatar == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_ITEM_message;
      TextView CLANCHATITEMMessage = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATITEMMessage == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_ITEM_user;
      TextView CLANCHATITEMUser = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATITEMUser == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed.
      return new ClanChatListItemBinding((RelativeLayout) rootView, CLANCHATITEMAvatar,
          CLANCHATITEMMessage, CLANCHATITEMUser);
    }
    // Converts the missing view's id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
