/*
 * Gathers the views of the messages_detail_fragment layout under a RelativeLayout root: a
 * ConfigRecyclerView message list, a divider image, the send_message_layout container, a reply
 * field, a send button and an add-recipient image button. inflate creates the tree, and bind looks
 * each child up by id and throws on the first one absent, so a returned binding holds all six
 * views.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

/**
 * A view binding for messages_detail_fragment.xml
 */
public final class MessagesDetailFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addRecipientImagebutton;

  @NonNull
  public final EditText messageReplyEdittext;

  @NonNull
  public final Button messageSendButton;

  @NonNull
  public final ImageView messagesDetailDivider;

  /**
   * The list is typed as ConfigRecyclerView, so a plain RecyclerView under that id would fail the
   * assignment in bind.
   */
  @NonNull
  public final ConfigRecyclerView messagesDetailListview;

  @NonNull
  public final LinearLayout sendMessageLayout;

  private MessagesDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addRecipientImagebutton, @NonNull EditText messageReplyEdittext,
      @NonNull Button messageSendButton, @NonNull ImageView messagesDetailDivider,
      @NonNull ConfigRecyclerView messagesDetailListview,
      @NonNull LinearLayout sendMessageLayout) {
    this.rootView = rootView;
    this.addRecipientImagebutton = addRecipientImagebutton;
    this.messageReplyEdittext = messageReplyEdittext;
    this.messageSendButton = messageSendButton;
    this.messagesDetailDivider = messagesDetailDivider;
    this.messagesDetailListview = messagesDetailListview;
    this.sendMessageLayout = sendMessageLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is attached afterwards only when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.messages_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order, from add_recipient_imagebutton to send_message_layout, and
    // id is updated before each, so the failure message names the first view not found.
    missingId: {
      id = R.id.add_recipient_imagebutton;
      ImageButton addRecipientImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientImagebutton == null) {
        break missingId;
      }

      id = R.id.message_reply_edittext;
      EditText messageReplyEdittext = ViewBindings.findChildViewById(rootView, id);
      if (messageReplyEdittext == null) {
        break missingId;
      }

      id = R.id.message_send_button;
      Button messageSendButton = ViewBindings.findChildViewById(rootView, id);
      if (messageSendButton == null) {
        break missingId;
      }

      id = R.id.messages_detail_divider;
      ImageView messagesDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailDivider == null) {
        break missingId;
      }

      id = R.id.messages_detail_listview;
      ConfigRecyclerView messagesDetailListview = ViewBindings.findChildViewById(rootView, id);
      if (messagesDetailListview == null) {
        break missingId;
      }

      id = R.id.send_message_layout;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires the layout's top element to be one, and the
      // cast happens only after all six children were found.
      return new MessagesDetailFragmentBinding((RelativeLayout) rootView, addRecipientImagebutton,
          messageReplyEdittext, messageSendButton, messagesDetailDivider, messagesDetailListview,
          sendMessageLayout);
    }
    // The error text is the fixed prefix followed by the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
