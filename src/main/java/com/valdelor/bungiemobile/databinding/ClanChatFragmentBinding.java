/*
 * Binds the clan chat screen, a LinearLayout holding the message list, an included menu bar, the
 * message entry row with its send and notifications buttons, a typing indicator and a divider.
 * inflate builds the tree and passes it to bind, which resolves the views in a fixed order, binds
 * the menu through ClanChatMenuViewBinding, and either returns an instance with every field set or
 * throws. rootView and CLANCHATRoot both end up referring to the same root LinearLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ClanChatFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigRecyclerView CLANCHATChat;

  /**
   * Nested binding for the included menu, so the menu's buttons and progress views are reached
   * through this field.
   */
  @NonNull
  public final ClanChatMenuViewBinding CLANCHATMenu;

  @NonNull
  public final EditText CLANCHATMessage;

  @NonNull
  public final LinearLayout CLANCHATMessageContainer;

  @NonNull
  public final ImageButton CLANCHATNotificationsButton;

  /**
   * Same object as rootView; bind takes it from the root by a cast rather than by a search.
   */
  @NonNull
  public final LinearLayout CLANCHATRoot;

  @NonNull
  public final ImageButton CLANCHATSendButton;

  @NonNull
  public final TextView CLANCHATTyping;

  /**
   * Typed as a plain View, so the divider offers only View methods unless it is cast.
   */
  @NonNull
  public final View messagesDetailDivider;

  private ClanChatFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigRecyclerView CLANCHATChat, @NonNull ClanChatMenuViewBinding CLANCHATMenu,
      @NonNull EditText CLANCHATMessage, @NonNull LinearLayout CLANCHATMessageContainer,
      @NonNull ImageButton CLANCHATNotificationsButton, @NonNull LinearLayout CLANCHATRoot,
      @NonNull ImageButton CLANCHATSendButton, @NonNull TextView CLANCHATTyping,
      @NonNull View messagesDetailDivider) {
    this.rootView = rootView;
    this.CLANCHATChat = CLANCHATChat;
    this.CLANCHATMenu = CLANCHATMenu;
    this.CLANCHATMessage = CLANCHATMessage;
    this.CLANCHATMessageContainer = CLANCHATMessageContainer;
    this.CLANCHATNotificationsButton = CLANCHATNotificationsButton;
    this.CLANCHATRoot = CLANCHATRoot;
    this.CLANCHATSendButton = CLANCHATSendButton;
    this.CLANCHATTyping = CLANCHATTyping;
    this.messagesDetailDivider = messagesDetailDivider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the new root; parent, if given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.clan_chat_fragment, parent, false);
    // Attaching calls addView on parent, so a non-null parent is required when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the view that was not found.
    missingId: {
      id = R.id.CLAN_CHAT_chat;
      ConfigRecyclerView CLANCHATChat = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATChat == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_menu;
      // Found as a plain View and handed to the menu binding, which checks its own five children
      // and throws by itself if one is absent, before the message field is ever searched.
      View CLANCHATMenu = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMenu == null) {
        break missingId;
      }
      ClanChatMenuViewBinding CLANCHATMenu1 = ClanChatMenuViewBinding.bind(CLANCHATMenu);

      id = R.id.CLAN_CHAT_message;
      EditText CLANCHATMessage = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMessage == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_message_container;
      LinearLayout CLANCHATMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMessageContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_notifications_button;
      ImageButton CLANCHATNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATNotificationsButton == null) {
        break missingId;
      }

      // No search is done for the root, because findChildViewById only looks beneath rootView; a
      // root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout CLANCHATRoot = (LinearLayout) rootView;

      id = R.id.CLAN_CHAT_send_button;
      ImageButton CLANCHATSendButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATSendButton == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_typing;
      TextView CLANCHATTyping = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATTyping == null) {
        break missingId;
      }

      // If only the divider were absent, the eight views above, including the menu binding, would
      // already be resolved and the thrown message would name messages_detail_divider.
      id = R.id.messages_detail_divider;
      View messagesDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailDivider == null) {
        break missingId;
      }

      return new ClanChatFragmentBinding((LinearLayout) rootView, CLANCHATChat, CLANCHATMenu1,
          CLANCHATMessage, CLANCHATMessageContainer, CLANCHATNotificationsButton, CLANCHATRoot,
          CLANCHATSendButton, CLANCHATTyping, messagesDetailDivider);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
