/*
 * Binds the four views of an activity row's holder: each id is looked up in the given source
 * through the ButterKnife finder, and the cast result is stored in the matching holder field.
 * inject must run before the holder's populate reads these fields. A missing id throws
 * IllegalStateException at bind time, so a layout without one of them fails here rather than later
 * with a null pointer. reset sets all four fields back to null so the holder stops referencing the
 * views.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class LegendAdvisorsActivityListItem$ViewHolder$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing id, so fields assigned before the
   * throw keep their new views and later ones keep their previous values.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsActivityListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_ACTIVITY_icon_image_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362152' for field 'm_iconImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the layout to declare this id as a LoaderImageView; any other view type
    // throws ClassCastException here.
    target.m_iconImageView = (LoaderImageView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_ACTIVITY_title_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362153' for field 'm_titleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_titleTextView = (TextView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_ACTIVITY_subtitle_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362154' for field 'm_subtitleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_subtitleTextView = (TextView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_ACTIVITY_expiration_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362155' for field 'm_expirationTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_expirationTextView = (TextView) view;
  }

  /**
   * Nulls every field inject sets; calling populate after this would throw NullPointerException.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsActivityListItem.ViewHolder target) {
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_expirationTextView = null;
  }
}
