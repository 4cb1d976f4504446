/*
 * Binds the muted-user row's avatar and title views into the holder by resource id, failing if
 * either view is absent, and clears both fields again on unbind.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SettingsMutedUserItem$ViewHolder$$ViewBinder<T extends SettingsMutedUserItem.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SETTINGS_MUTE_AVATAR, "field 'm_avatarView'");
    target.m_avatarView = finder.castView(view, R.id.SETTINGS_MUTE_AVATAR, "field 'm_avatarView'");
    view = finder.findRequiredView(source, R.id.SETTINGS_MUTE_TITLE, "field 'm_titleView'");
    target.m_titleView = finder.castView(view, R.id.SETTINGS_MUTE_TITLE, "field 'm_titleView'");
  }

  /**
   * Nulling the fields releases the holder's view references, so bind must run again before
   * SettingsMutedUserItem.onBindView touches them.
   */
  @Override public void unbind(T target) {
    target.m_avatarView = null;
    target.m_titleView = null;
  }
}
