/*
 * Binds the nine views that MessagesDetailFragment needs to its fields, and clears them again.
 * inject looks up each view id through ButterKnife's Finder in the given source, fails if any view
 * is missing, and casts each view to its field's type. reset sets the same nine fields back to
 * null so the fragment stops holding them once its views are gone.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.AutoScrollListView;

public class MessagesDetailFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any one of these ids stops injection with an
   * IllegalStateException. Fields assigned before the missing one stay set.
   */
  public static void inject(ButterKnife.Finder finder, final MessagesDetailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.recipients_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362219' for field 'm_recipientsLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The recipients layout and the dimmer are stored as plain View, so they need no cast. The
    // other seven views are cast, so a layout widget of the wrong type throws ClassCastException
    // here.
    target.m_recipientsLayout = view;
    view = finder.findById(source, R.id.add_recipient_imagebutton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362221' for field 'm_addRecipientImageButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_addRecipientImageButton = (ImageButton) view;
    view = finder.findById(source, R.id.recipients_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362220' for field 'm_recipientsTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_recipientsTextView = (TextView) view;
    view = finder.findById(source, R.id.messages_detail_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362222' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The list must be the app's AutoScrollListView, because the fragment calls its
    // scrollToBottomOnNextSizeChange.
    target.m_listView = (AutoScrollListView) view;
    view = finder.findById(source, R.id.messages_detail_reply_edittext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362224' for field 'm_replyEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_replyEditText = (EditText) view;
    view = finder.findById(source, R.id.messages_detail_reply_send_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362225' for field 'm_sendReplyButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_sendReplyButton = (Button) view;
    view = finder.findById(source, R.id.recipients_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362228' for field 'm_recipientsDropdownListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_recipientsDropdownListView = (ListView) view;
    view = finder.findById(source, R.id.recipients_dropdown_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362226' for field 'm_recipientsDropdownHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_recipientsDropdownHeader = (TextView) view;
    view = finder.findById(source, R.id.messages_dimmer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362227' for field 'm_messagesDimmer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_messagesDimmer = view;
  }

  /**
   * Only nulls the fields and touches no views, so inject must run again before the fragment uses
   * any of them.
   */
  public static void reset(MessagesDetailFragment target) {
    target.m_recipientsLayout = null;
    target.m_addRecipientImageButton = null;
    target.m_recipientsTextView = null;
    target.m_listView = null;
    target.m_replyEditText = null;
    target.m_sendReplyButton = null;
    target.m_recipientsDropdownListView = null;
    target.m_recipientsDropdownHeader = null;
    target.m_messagesDimmer = null;
  }
}
