/*
 * Connects ClanChatFragment's view fields and two click handlers to the views of a chat layout,
 * and later detaches them. The constructor finds each view by id in the source view, stores it on
 * the fragment, and wires the send and notifications buttons to onSend and
 * handleNotificationsButton. unbind may run once after construction; it clears the fragment's view
 * fields and both click listeners so neither side keeps the other reachable.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanChatMenuViewBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public class ClanChatFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ClanChatFragment target;

  /**
   * Send button, kept so unbind can remove the click listener set on it.
   */
  private View view2131296421;

  /**
   * Notifications button, kept only for listener removal; the fragment has no field for it.
   */
  private View view2131296419;

  public ClanChatFragment_ViewBinding(final ClanChatFragment target, View source) {
    this.target = target;

    View view;
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'm_listView'", ConfigRecyclerView.class);
    target.m_messageView = Utils.findRequiredViewAsType(source, R.id.chat_edit_text, "field 'm_messageView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_send_button, "field 'm_sendButton' and method 'onSend'");
    target.m_sendButton = Utils.castView(view, R.id.chat_send_button, "field 'm_sendButton'", ImageButton.class);
    view2131296421 = view;
    // The listener captures the final target, so it keeps calling onSend until unbind clears it;
    // DebouncingOnClickListener routes each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSend();
      }
    });
    target.m_userTypingView = Utils.findRequiredViewAsType(source, R.id.chat_user_typing_view, "field 'm_userTypingView'", TextView.class);
    // The found view is wrapped by ClanChatMenuViewBinding.bind instead of being cast, so the
    // fragment gets the menu's binding object rather than a raw view.
    target.m_menuView = ClanChatMenuViewBinding.bind(Utils.findRequiredView(source, R.id.chat_menu_view, "field 'm_menuView'"));
    target.m_rootView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'm_rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_notifications_button, "method 'handleNotificationsButton'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleNotificationsButton();
      }
    });
  }

  @Override
  public void unbind() {
    ClanChatFragment target = this.target;
    // Throws on a repeat call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
    target.m_messageView = null;
    target.m_sendButton = null;
    target.m_userTypingView = null;
    target.m_menuView = null;
    target.m_rootView = null;

    // Removing the listeners drops their reference to the fragment held by the views.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
