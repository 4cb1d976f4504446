/*
 * Binds the theme list view of a ThemePickerFragment from a source through ButterKnife's Finder,
 * and clears that binding again on reset.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ThemePickerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.fragments.ThemePickerFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.THEMEPICKER_theme_list);
    // A missing list view fails at once with an exception instead of leaving the field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362450' for field 'm_themeList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_themeList = (ListView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.fragments.ThemePickerFragment target) {
    // Drops the list reference so the fragment no longer holds the view.
    target.m_themeList = null;
  }
}
