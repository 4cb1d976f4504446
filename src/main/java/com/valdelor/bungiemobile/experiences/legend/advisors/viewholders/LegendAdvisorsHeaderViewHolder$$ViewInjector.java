/*
 * Binds the title field of LegendAdvisorsHeaderViewHolder. inject finds the title view in source
 * through the finder and assigns it, and reset clears the field again.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

/**
 * Field and method binding for Butter Knife.
 */
public class LegendAdvisorsHeaderViewHolder$$ViewInjector {
  /**
   * A missing title view throws IllegalStateException here, and a view of another type fails the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, LegendAdvisorsHeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.legend_advisors_header_seciton_item_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131362163" + "' for field 'm_titleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_titleTextView = (TextView) view;
  }

  public static void reset(LegendAdvisorsHeaderViewHolder target) {
    target.m_titleTextView = null;
  }
}
