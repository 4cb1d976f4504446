/*
 * Binds the title TextView of a plain account settings row into
 * AccountSettingsCategoriesAdapter.ViewHolder by id, as a required view that must be in the row
 * layout. reset nulls the field so the holder stops referencing the view.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AccountSettingsCategoriesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSettingsCategoriesAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ACCOUNTSETTINGS_setting_title, "field 'm_settingTitleView'");
    target.m_settingTitleView = (TextView) view;
  }

  public static void reset(AccountSettingsCategoriesAdapter.ViewHolder target) {
    target.m_settingTitleView = null;
  }
}
