/*
 * Holds typed references to the six named child views of a list row whose root is a
 * ForegroundRelativeLayout, so callers can use them without repeated lookups. The only way to
 * build it is the static bind method. It takes an already inflated root view, resolves each child
 * by resource ID in a fixed order and passes them to the private constructor. Every public field
 * is final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.bungieui.views.images.QuadProfilePicView;

public final class MessagesFragmentListItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  @NonNull
  public final QuadProfilePicView messagesItemAvatarImageview;

  @NonNull
  public final TextView messagesItemBodyTextview;

  @NonNull
  public final TextView messagesItemDateTextview;

  @NonNull
  public final TextView messagesItemNewTextview;

  @NonNull
  public final LinearLayout messagesItemTitleDateLinearLayout;

  @NonNull
  public final TextView messagesItemUsernameTextview;

  /**
   * Private so that instances come only from bind, which has already found every argument; it
   * stores the references as given without checking them again.
   */
  private MessagesFragmentListItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull QuadProfilePicView messagesItemAvatarImageview,
      @NonNull TextView messagesItemBodyTextview, @NonNull TextView messagesItemDateTextview,
      @NonNull TextView messagesItemNewTextview,
      @NonNull LinearLayout messagesItemTitleDateLinearLayout,
      @NonNull TextView messagesItemUsernameTextview) {
    this.rootView = rootView;
    this.messagesItemAvatarImageview = messagesItemAvatarImageview;
    this.messagesItemBodyTextview = messagesItemBodyTextview;
    this.messagesItemDateTextview = messagesItemDateTextview;
    this.messagesItemNewTextview = messagesItemNewTextview;
    this.messagesItemTitleDateLinearLayout = messagesItemTitleDateLinearLayout;
    this.messagesItemUsernameTextview = messagesItemUsernameTextview;
  }

  @NonNull
  public static MessagesFragmentListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // lookup that failed, and the error path below can name it.
    int id;
    // Lookups run in declaration order and each null result breaks out at once, so a row missing
    // several views reports only the first. For example, a row lacking both the body and date
    // views is reported as missing the body view.
    missingId: {
      id = R.id.messages_item_avatar_imageview;
      QuadProfilePicView messagesItemAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (messagesItemAvatarImageview == null) {
        break missingId;
      }

      id = R.id.messages_item_body_textview;
      TextView messagesItemBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesItemBodyTextview == null) {
        break missingId;
      }

      id = R.id.messages_item_date_textview;
      TextView messagesItemDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesItemDateTextview == null) {
        break missingId;
      }

      id = R.id.messages_item_new_textview;
      TextView messagesItemNewTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesItemNewTextview == null) {
        break missingId;
      }

      id = R.id.messages_item_title_date_linear_layout;
      LinearLayout messagesItemTitleDateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesItemTitleDateLinearLayout == null) {
        break missingId;
      }

      id = R.id.messages_item_username_textview;
      TextView messagesItemUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesItemUsernameTextview == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a ForegroundRelativeLayout.
      return new MessagesFragmentListItemBinding((ForegroundRelativeLayout) rootView,
          messagesItemAvatarImageview, messagesItemBodyTextview, messagesItemDateTextview,
          messagesItemNewTextview, messagesItemTitleDateLinearLayout,
          messagesItemUsernameTextview);
    }
    // getResourceName gives the full name of the failing ID in package:type/entry form, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
