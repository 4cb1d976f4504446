/*
 * Links the header holder's background image field to its view in source through the finder,
 * casting it to ImageView, and reset sets that field back to null.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeOverviewHeaderListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeOverviewHeaderListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_HEADER_background_image_view, "field 'm_backgroundImageView'");
    target.m_backgroundImageView = (ImageView) view;
  }

  public static void reset(StatsModeOverviewHeaderListItem.ViewHolder target) {
    target.m_backgroundImageView = null;
  }
}
