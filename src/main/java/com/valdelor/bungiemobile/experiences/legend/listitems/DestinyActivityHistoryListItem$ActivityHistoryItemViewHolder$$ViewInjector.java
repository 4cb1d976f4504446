/*
 * Binds the ten views of an activity-history row to the view holder's fields by resource id, and
 * reset clears those fields again.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DestinyActivityHistoryListItem$ActivityHistoryItemViewHolder$$ViewInjector {
  /**
   * findRequiredView receives each field's description for its error text. The banner and the four
   * stat views are stored as plain View. The others are cast to the field's declared type, so a
   * layout element of another type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem.ActivityHistoryItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_banner_container, "field 'm_banerContainer'");
    target.m_banerContainer = view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_mode_icon, "field 'm_modeIconView'");
    target.m_modeIconView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_activity_title, "field 'm_activityTitleView'");
    target.m_activityTitleView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_activity_location, "field 'm_activityLocationView'");
    target.m_activityLocationView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_activity_date, "field 'm_activityDateView'");
    target.m_activityDateView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_activity_image, "field 'm_activityImage'");
    target.m_activityImage = (com.valdelor.bungiemobile.imageloader.views.TopCropLoaderImageView) view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_stat_kills, "field 'm_statKillsView'");
    target.m_statKillsView = view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_stat_deaths, "field 'm_statDeathsView'");
    target.m_statDeathsView = view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_stat_assists, "field 'm_statAssistsView'");
    target.m_statAssistsView = view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_stat_kda, "field 'm_statKdaView'");
    target.m_statKdaView = view;
  }

  /**
   * Nulls every field that inject sets, so the holder drops its view references and must be
   * injected again before use.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem.ActivityHistoryItemViewHolder target) {
    target.m_banerContainer = null;
    target.m_modeIconView = null;
    target.m_activityTitleView = null;
    target.m_activityLocationView = null;
    target.m_activityDateView = null;
    target.m_activityImage = null;
    target.m_statKillsView = null;
    target.m_statDeathsView = null;
    target.m_statAssistsView = null;
    target.m_statKdaView = null;
  }
}
