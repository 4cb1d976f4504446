/*
 * Binds the four required views of a number-row view holder by id, and later clears them. inject
 * finds the name and value labels, the right-hand frame and its icon through the finder. It throws
 * IllegalStateException naming the field when an id has no view, and casts each found view to its
 * field's type. reset nulls the same four fields.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

/** Codegen from butterknife */
public class GrimoireCardStatsNumberListItem$ViewHolder$$ViewInjector {
  /**
   * The lookup stops at the first missing view, so any fields assigned before that point stay
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final GrimoireCardStatsNumberListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_NUMBER_ITEM_stat_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362079" + "' for field 'm_nameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_nameTextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_NUMBER_ITEM_stat_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362080" + "' for field 'm_valueTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_valueTextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_NUMBER_ITEM_right_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362081" + "' for field 'm_rightView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The right-hand frame is kept as a plain View with no cast, since only its background and
    // context are used.
    target.m_rightView = view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_NUMBER_ITEM_right_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362082" + "' for field 'm_iconImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_iconImageView = (ImageView) view;
  }

  /**
   * Mirrors inject, clearing every field that inject sets.
   */
  public static void reset(GrimoireCardStatsNumberListItem.ViewHolder target) {
    target.m_nameTextView = null;
    target.m_valueTextView = null;
    target.m_rightView = null;
    target.m_iconImageView = null;
  }
}
