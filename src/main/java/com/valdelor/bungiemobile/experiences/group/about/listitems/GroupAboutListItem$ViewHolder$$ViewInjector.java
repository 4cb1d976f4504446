/*
 * Binds the single about-text view to GroupAboutListItem.ViewHolder.m_textView by ID through
 * findRequiredView, which fails when the ID is absent; reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GroupAboutListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GROUP_about_about_text, "field 'm_textView'");
    target.m_textView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutListItem.ViewHolder target) {
    target.m_textView = null;
  }
}
