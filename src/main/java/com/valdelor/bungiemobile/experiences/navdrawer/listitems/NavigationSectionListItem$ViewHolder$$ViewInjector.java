/*
 * inject binds the section title TextView of NavigationSectionListItem.ViewHolder by id and names
 * the field in the error if the view is missing; reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NavigationSectionListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavigationSectionListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.NAVDRAWER_section_header_title, "field 'm_section'");
    target.m_section = (TextView) view;
  }

  public static void reset(NavigationSectionListItem.ViewHolder target) {
    target.m_section = null;
  }
}
