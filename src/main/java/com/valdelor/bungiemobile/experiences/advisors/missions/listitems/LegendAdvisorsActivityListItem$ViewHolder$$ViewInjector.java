/*
 * Binds the activity holder's icon image view and its title, subtitle and expiration text views,
 * each looked up by id inside the source and cast to its field type. inject must run before
 * populate uses them. A missing id raises an error naming the field in the quoted text, and a view
 * of the wrong type fails at the cast.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class LegendAdvisorsActivityListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorsActivityListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_ACTIVITY_icon_image_view, "field 'm_iconImageView'");
    target.m_iconImageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_ACTIVITY_title_text_view, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_ACTIVITY_subtitle_text_view, "field 'm_subtitleTextView'");
    target.m_subtitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_ACTIVITY_expiration_text_view, "field 'm_expirationTextView'");
    target.m_expirationTextView = (TextView) view;
  }

  /**
   * Nulls all four fields; any populate call after this would throw.
   */
  public static void reset(LegendAdvisorsActivityListItem.ViewHolder target) {
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_expirationTextView = null;
  }
}
