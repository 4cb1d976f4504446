/*
 * Holds typed references to the avatar image and three text views of a notification row whose root
 * is a ForegroundRelativeLayout. bind, the only factory, takes an inflated row, resolves avatar,
 * body, date and username by ID in that order and passes them to the private constructor. If any
 * is absent, it stops at the first one and throws NullPointerException carrying that view's
 * resource name, so no partly filled binding is returned.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class NotificationsListItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  @NonNull
  public final LoaderImageView notificationsItemAvatarImageview;

  @NonNull
  public final TextView notificationsItemBodyTextview;

  @NonNull
  public final TextView notificationsItemDateTextview;

  @NonNull
  public final TextView notificationsItemUsernameTextview;

  /**
   * Private, so every instance comes from bind after all four children were found; it assigns the
   * references without further checks.
   */
  private NotificationsListItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull LoaderImageView notificationsItemAvatarImageview,
      @NonNull TextView notificationsItemBodyTextview,
      @NonNull TextView notificationsItemDateTextview,
      @NonNull TextView notificationsItemUsernameTextview) {
    this.rootView = rootView;
    this.notificationsItemAvatarImageview = notificationsItemAvatarImageview;
    this.notificationsItemBodyTextview = notificationsItemBodyTextview;
    this.notificationsItemDateTextview = notificationsItemDateTextview;
    this.notificationsItemUsernameTextview = notificationsItemUsernameTextview;
  }

  @NonNull
  public static NotificationsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block at once and the later lookups are skipped. A row
    // missing both the date and username views is reported only as missing the date view.
    missingId: {
      id = R.id.notifications_item_avatar_imageview;
      LoaderImageView notificationsItemAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItemAvatarImageview == null) {
        break missingId;
      }

      id = R.id.notifications_item_body_textview;
      TextView notificationsItemBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItemBodyTextview == null) {
        break missingId;
      }

      id = R.id.notifications_item_date_textview;
      TextView notificationsItemDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItemDateTextview == null) {
        break missingId;
      }

      id = R.id.notifications_item_username_textview;
      TextView notificationsItemUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItemUsernameTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ForegroundRelativeLayout.
      return new NotificationsListItemBinding((ForegroundRelativeLayout) rootView,
          notificationsItemAvatarImageview, notificationsItemBodyTextview,
          notificationsItemDateTextview, notificationsItemUsernameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
