/*
 * Connects an AddMessageRecipientFragment to its user list, loading view, empty-list label and
 * query field, and routes taps on the cancel button to onClickCancel. The constructor looks up
 * every view and installs the listener. Unbind clears the fields and removes that listener, and it
 * may run only once.
 */
package com.valdelor.bungiemobile.experiences.messages.addrecipient;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class AddMessageRecipientFragment_ViewBinding implements Unbinder {
  private AddMessageRecipientFragment target;

  /**
   * Holds the cancel button so unbind can detach its listener, since the fragment keeps no field
   * for that button.
   */
  private View view2131297444;

  public AddMessageRecipientFragment_ViewBinding(final AddMessageRecipientFragment target, View source) {
    this.target = target;

    View view;
    target.m_usersListView = Utils.findRequiredViewAsType(source, R.id.add_message_recipient_fragment_search_users_list, "field 'm_usersListView'", ListView.class);
    // This view is kept as a plain View with no type check, so any view type is accepted.
    target.m_loadingView = Utils.findRequiredView(source, R.id.add_message_recipient_fragment_pull_refresh_list_view_loading_view, "field 'm_loadingView'");
    target.m_noUsersTextView = Utils.findRequiredViewAsType(source, R.id.add_message_recipient_fragment_no_users_textview, "field 'm_noUsersTextView'", TextView.class);
    target.m_queryEditText = Utils.findRequiredViewAsType(source, R.id.add_message_recipient_fragment_search_users_query, "field 'm_queryEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_message_recipient_fragment_cancel_button, "method 'onClickCancel'");
    view2131297444 = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddMessageRecipientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_usersListView = null;
    target.m_loadingView = null;
    target.m_noUsersTextView = null;
    target.m_queryEditText = null;

    view2131297444.setOnClickListener(null);
    view2131297444 = null;
  }
}
