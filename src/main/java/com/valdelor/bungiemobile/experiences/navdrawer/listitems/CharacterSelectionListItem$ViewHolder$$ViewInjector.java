/*
 * Binds the fields of CharacterSelectionListItem.ViewHolder by id: inject looks up the pager and
 * progress bar in the source and casts them, and reset clears both fields. findRequiredView uses
 * the field-name string in the error it raises when a view is missing.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class CharacterSelectionListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CharacterSelectionListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MAINMENU_destiny_account_pager_container, "field 'm_characterViewPager'");
    target.m_characterViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.MAINMENU_destiny_account_pager_progressbar, "field 'm_progressBar'");
    target.m_progressBar = (ProgressBar) view;
  }

  public static void reset(CharacterSelectionListItem.ViewHolder target) {
    target.m_characterViewPager = null;
    target.m_progressBar = null;
  }
}
