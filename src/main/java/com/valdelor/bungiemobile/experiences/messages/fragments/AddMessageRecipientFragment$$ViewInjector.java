/*
 * Binds the five views that the recipient-search fragment uses. inject looks each one up by
 * resource id through the finder in the given source, casts it to the field's type and stores it
 * on the target; reset clears the same fields.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AddMessageRecipientFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.messages.fragments.AddMessageRecipientFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.recipient_preview_listview);
    // Every lookup is required, so a layout lacking any of these ids stops injection with an
    // IllegalStateException naming the field, and the fields after it stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362216' for field 'm_usersListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the id belongs to a view that is not a ListView.
    target.m_usersListView = (ListView) view;
    view = finder.findById(source, R.id.show_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362217' for field 'm_loadingView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_loadingView = view;
    view = finder.findById(source, R.id.no_users_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362218' for field 'm_noUsersTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_noUsersTextView = (TextView) view;
    view = finder.findById(source, R.id.recipient_query_edittext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362214' for field 'm_queryEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_queryEditText = (EditText) view;
    view = finder.findById(source, R.id.cancel_imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362215' for field 'm_cancelView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_cancelView = view;
  }

  /**
   * Nulls every bound field so the target no longer holds views from a layout that is gone; inject
   * must run again before the fields are used.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.messages.fragments.AddMessageRecipientFragment target) {
    target.m_usersListView = null;
    target.m_loadingView = null;
    target.m_noUsersTextView = null;
    target.m_queryEditText = null;
    target.m_cancelView = null;
  }
}
