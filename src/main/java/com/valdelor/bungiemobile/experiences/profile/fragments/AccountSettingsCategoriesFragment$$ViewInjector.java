/*
 * Binds AccountSettingsCategoriesFragment's list view. inject looks up the list id in the source
 * and throws IllegalStateException naming the id and field when it is absent, and reset sets the
 * field back to null so the fragment keeps no old view.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class AccountSettingsCategoriesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSettingsCategoriesFragment target, Object source) {
    View view;
    view = finder.findById(source, android.R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "16908298" + "' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
  }

  public static void reset(AccountSettingsCategoriesFragment target) {
    target.m_listView = null;
  }
}
