/*
 * Binds NotificationsFragment's list view and its empty-state view with ButterKnife, failing with
 * IllegalStateException if the layout lacks either id; reset nulls both fields so the fragment
 * drops its view references.
 */
package com.valdelor.bungiemobile.experiences.notifications.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NotificationsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NotificationsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.notifications_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362301' for field 'm_notificationsListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_notificationsListView = (ListView) view;
    view = finder.findById(source, R.id.notifications_empty_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362302' for field 'm_noNotificationsView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The empty-state view is kept as a plain View, so any view type works for that id.
    target.m_noNotificationsView = view;
  }

  public static void reset(NotificationsFragment target) {
    target.m_notificationsListView = null;
    target.m_noNotificationsView = null;
  }

}
