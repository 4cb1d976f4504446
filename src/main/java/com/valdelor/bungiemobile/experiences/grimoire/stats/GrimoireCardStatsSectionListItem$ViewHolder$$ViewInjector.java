/*
 * Binds and unbinds the header TextView of GrimoireCardStatsSectionListItem.ViewHolder: inject
 * finds it by id in source through ButterKnife's finder and throws IllegalStateException if it is
 * absent, and reset nulls the field.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GrimoireCardStatsSectionListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GrimoireCardStatsSectionListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_HEADER_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362070' for field 'm_headerTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view with this id is not a TextView.
    target.m_headerTextView = (TextView) view;
  }

  public static void reset(GrimoireCardStatsSectionListItem.ViewHolder target) {
    target.m_headerTextView = null;
  }
}
