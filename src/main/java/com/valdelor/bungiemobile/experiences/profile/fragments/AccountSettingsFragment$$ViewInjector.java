/*
 * Binds AccountSettingsFragment's views. inject finds the title text view and then the list view
 * in the source, throwing IllegalStateException naming the id and field if either is missing, and
 * reset sets both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AccountSettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSettingsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.ACCOUNTSETTINGS_setting_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131361832" + "' for field 'm_settingsTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A missing title view throws before the list is looked up, so the list field is never set in
    // that case.
    target.m_settingsTitleView = (TextView) view;
    view = finder.findById(source, android.R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "16908298" + "' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
  }

  public static void reset(AccountSettingsFragment target) {
    target.m_settingsTitleView = null;
    target.m_listView = null;
  }
}
