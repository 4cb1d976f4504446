/*
 * Binds a MessagesFragment's conversation list, reply field and two buttons, and sends button taps
 * to onClickAddRecipient and onClickSendMessage. Each button is found once as a plain View, cast
 * for the fragment's field, and kept privately so unbind can remove its listener. Unbind clears
 * the fragment's references and works only once.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  /**
   * These hold the add-recipient button and the send button, so their listeners can be removed in
   * unbind.
   */
  private View view2131297371;
  private View view2131297722;

  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.messages_fragment_add_recipient_image_button, "field 'm_addRecipientImageButton' and method 'onClickAddRecipient'");
    // castView throws if the view is not an ImageButton, so a changed view type fails at bind time
    // rather than on first use.
    target.m_addRecipientImageButton = Utils.castView(view, R.id.messages_fragment_add_recipient_image_button, "field 'm_addRecipientImageButton'", ImageButton.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because this handler takes no arguments.
        target.onClickAddRecipient();
      }
    });
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.messages_fragment_list_view, "field 'm_listView'", RecyclerView.class);
    target.m_replyEditText = Utils.findRequiredViewAsType(source, R.id.messages_fragment_list_reply_edit_text, "field 'm_replyEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.messages_fragment_list_send_reply_button, "field 'm_sendReplyButton' and method 'onClickSendMessage'");
    target.m_sendReplyButton = Utils.castView(view, R.id.messages_fragment_list_send_reply_button, "field 'm_sendReplyButton'", Button.class);
    view2131297722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_addRecipientImageButton = null;
    target.m_listView = null;
    target.m_replyEditText = null;
    target.m_sendReplyButton = null;

    // Listeners are removed before the references are dropped, so a tap after unbind cannot reach
    // the detached fragment.
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297722.setOnClickListener(null);
    view2131297722 = null;
  }
}
