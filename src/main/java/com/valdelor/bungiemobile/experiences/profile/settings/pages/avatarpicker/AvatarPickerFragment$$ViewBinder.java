/*
 * ButterKnife binder for the fragment's avatar grid. bind looks up avatar_grid through
 * findRequiredView and casts it into m_avatarGrid, and unbind sets that field back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AvatarPickerFragment$$ViewBinder<T extends AvatarPickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_grid, "field 'm_avatarGrid'");
    target.m_avatarGrid = finder.castView(view, R.id.avatar_grid, "field 'm_avatarGrid'");
  }

  @Override
  public void unbind(final T target) {
    target.m_avatarGrid = null;
  }
}
