/*
 * Binds the five views of a grimoire bonus row's holder (title, subtitle, icon, progress bar and
 * progress text) by finding each id in the source through the ButterKnife finder. Each result is
 * cast into the holder's field. A missing id throws IllegalStateException, so a layout lacking any
 * of them fails at bind time. inject must complete before the holder's populate runs, because
 * populate uses every field without a null check. reset nulls all five fields.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class LegendAdvisorsBonusListItem$ViewHolder$$ViewInjector {
  /**
   * Views are looked up in the order the holder declares its fields. If an id is missing, the
   * throw leaves the earlier fields assigned and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsBonusListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_BONUS_title_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362157' for field 'm_titleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_titleTextView = (TextView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_BONUS_subtitle_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362158' for field 'm_subtitleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_subtitleTextView = (TextView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_BONUS_icon_image_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362156' for field 'm_loaderImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_loaderImageView = (LoaderImageView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_BONUS_progress_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362160' for field 'm_progressBarLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The layout must declare this id as a ProgressBarLayout; any other type throws
    // ClassCastException.
    target.m_progressBarLayout = (ProgressBarLayout) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_BONUS_progress_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362159' for field 'm_progressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_progressTextView = (TextView) view;
  }

  /**
   * Clears exactly the five fields inject assigns, so a holder must be injected again before its
   * next populate.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsBonusListItem.ViewHolder target) {
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_loaderImageView = null;
    target.m_progressBarLayout = null;
    target.m_progressTextView = null;
  }
}
