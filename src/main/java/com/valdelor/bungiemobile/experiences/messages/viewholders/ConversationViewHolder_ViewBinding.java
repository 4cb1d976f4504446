/*
 * Fills a ConversationViewHolder's five views from a conversation item view: user name, body, sent
 * date, quad profile picture and new-message label. It sets them back to null in unbind.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.images.QuadProfilePicView;

public class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder target;

  public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids throws while the holder is
    // being built, with the field name in the message.
    target.m_userNameView = Utils.findRequiredViewAsType(source, R.id.view_message_conversation_item_user_name, "field 'm_userNameView'", TextView.class);
    target.m_bodyView = Utils.findRequiredViewAsType(source, R.id.view_message_conversation_item_body, "field 'm_bodyView'", TextView.class);
    target.m_dateSent = Utils.findRequiredViewAsType(source, R.id.view_message_conversation_item_date, "field 'm_dateSent'", TextView.class);
    target.m_avatarImageView = Utils.findRequiredViewAsType(source, R.id.view_message_conversation_item_profile_pic, "field 'm_avatarImageView'", QuadProfilePicView.class);
    target.m_newMessageView = Utils.findRequiredViewAsType(source, R.id.view_message_conversation_item_new_label, "field 'm_newMessageView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is set to null, so a
    // repeated call fails at the guard below.
    ConversationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_userNameView = null;
    target.m_bodyView = null;
    target.m_dateSent = null;
    target.m_avatarImageView = null;
    target.m_newMessageView = null;
  }
}
