/*
 * Binds the raid tier holder's title text view and tier progress view to the views with matching
 * ids inside the source, and clears both again in reset. inject must run before the holder's
 * populate reads these fields. After reset they are null, so a later populate would throw.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsRaidTierProgressView;

public class LegendAdvisorRaidTierListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorRaidTierListItem.ViewHolder target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when the layout has no view with this
    // id; a view of another type fails at the cast below.
    view = finder.findRequiredView(source, R.id.ADVISORS_RAID_TIER_ITEM_title, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ADVISORS_RAID_TIER_ITEM_progress_view, "field 'm_progressView'");
    target.m_progressView = (LegendAdvisorsRaidTierProgressView) view;
  }

  public static void reset(LegendAdvisorRaidTierListItem.ViewHolder target) {
    target.m_titleTextView = null;
    target.m_progressView = null;
  }
}
