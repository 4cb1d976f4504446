/*
 * Looks up the theme list by id in the given source and stores it in the fragment's m_themeList.
 * unbind clears the field so the fragment no longer holds the view.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ThemePickerFragment$$ViewBinder<T extends ThemePickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.theme_picker_list, "field 'm_themeList'");
    target.m_themeList = finder.<ListView>castView(view, R.id.theme_picker_list, "field 'm_themeList'");
  }

  @Override public void unbind(T target) {
    target.m_themeList = null;
  }
}
