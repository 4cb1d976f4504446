/*
 * Binds the dialog's title and link TextViews with ButterKnife and routes clicks on the link to
 * onClickLink; reset clears both references once the dialog's view is no longer in use.
 */
package com.valdelor.bungiemobile.experiences.notifications.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NotificationNotImplementedDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationNotImplementedDialog target, Object source) {
    View view;
    view = finder.findById(source, R.id.NOTIFICATION_NOT_IMPLEMENTED_DIALOG_title);
    // Both views are required, so a layout missing either id fails here instead of with a later
    // null dereference.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362298' for field 'm_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_title = (TextView) view;
    view = finder.findById(source, R.id.NOTIFICATION_NOT_IMPLEMENTED_DIALOG_link);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362300' for field 'm_link' and method 'onClickLink' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_link = (TextView) view;
    // The anonymous listener captures target, which is why that parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickLink(p0);
        }
      });
  }

  public static void reset(NotificationNotImplementedDialog target) {
    target.m_title = null;
    target.m_link = null;
  }

}
