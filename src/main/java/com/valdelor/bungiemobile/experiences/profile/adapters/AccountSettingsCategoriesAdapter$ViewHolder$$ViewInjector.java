/*
 * Binds the setting-title TextView of an AccountSettingsCategoriesAdapter.ViewHolder. inject looks
 * the view up in the given source through the ButterKnife finder and assigns it, throwing
 * IllegalStateException when the layout lacks that view. reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AccountSettingsCategoriesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.adapters.AccountSettingsCategoriesAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.ACCOUNTSETTINGS_setting_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361832' for field 'm_settingTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_settingTitleView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.adapters.AccountSettingsCategoriesAdapter.ViewHolder target) {
    target.m_settingTitleView = null;
  }
}
