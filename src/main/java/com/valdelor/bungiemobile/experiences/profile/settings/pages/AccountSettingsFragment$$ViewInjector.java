/*
 * Binds the settings message TextView and the standard android list into AccountSettingsFragment
 * by id, both as required views. reset nulls both fields, so they must not be used after reset
 * until inject runs again.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AccountSettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ACCOUNTSETTINGS_setting_title, "field 'm_settingsTitleView'");
    target.m_settingsTitleView = (TextView) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'm_listView'");
    target.m_listView = (ListView) view;
  }

  public static void reset(AccountSettingsFragment target) {
    target.m_settingsTitleView = null;
    target.m_listView = null;
  }
}
