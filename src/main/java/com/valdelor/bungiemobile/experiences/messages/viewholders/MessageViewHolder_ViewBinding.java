package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    Utils.findRequiredViewAsType(source, R.id.view_message_sent_item_user_name, "field 'm_userNameTextView'", TextView.class);
    // The holder has no field to receive the view, so binding always fails.
    throw null;
  }

  /**
   * No target is kept, so every call throws as if the bindings were already cleared.
   */
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
