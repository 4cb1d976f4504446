/*
 * Binds each field of a ConversationMessageViewHolder to its child view inside a source, and
 * clears those bindings again. inject looks up the five ids in field order and casts each found
 * view to the field's declared type. It throws IllegalStateException, naming the field, for any of
 * the four required ids the finder cannot resolve. reset nulls every field so the holder stops
 * referring to the views.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ConversationMessageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConversationMessageViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.messages_detail_item_username_textview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362230' for field 'm_userNameView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_userNameView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.messages_detail_item_body_textview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362232' for field 'm_bodyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_bodyView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.messages_detail_item_date_textview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362231' for field 'm_dateView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_dateView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.messages_detail_item_avatar_imageview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362229' for field 'm_avatarImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_avatarImageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    // The separator has no null check, so a layout without it leaves m_separator null instead of
    // throwing, and code that reads this field must allow for null.
    view = finder.findById(source, R.id.messages_detail_separator);
    target.m_separator = view;
  }

  /**
   * reset needs no source view and can run whether or not inject finished.
   */
  public static void reset(ConversationMessageViewHolder target) {
    target.m_userNameView = null;
    target.m_bodyView = null;
    target.m_dateView = null;
    target.m_avatarImageView = null;
    target.m_separator = null;
  }
}
