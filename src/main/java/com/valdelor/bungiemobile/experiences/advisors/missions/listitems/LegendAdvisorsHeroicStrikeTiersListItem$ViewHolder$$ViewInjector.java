/*
 * Binds the six views of a heroic strike tiers row to its holder and clears them again. inject
 * looks up each view by resource id through the ButterKnife finder and stores it in the matching
 * field, casting the three progress views to their custom type. reset sets all six fields back to
 * null. inject must run before the holder's populate reads the fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class LegendAdvisorsHeroicStrikeTiersListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorsHeroicStrikeTiersListItem.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source. A layout missing any of these ids therefore breaks binding at once, rather than
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier0, "field 'm_tier0'");
    target.m_tier0 = view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier1, "field 'm_tier1'");
    target.m_tier1 = view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier2, "field 'm_tier2'");
    target.m_tier2 = view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier0_progress_view, "field 'm_tier0ProgressView'");
    target.m_tier0ProgressView = (com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsRaidTierProgressView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier1_progress_view, "field 'm_tier1ProgressView'");
    target.m_tier1ProgressView = (com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsRaidTierProgressView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier2_progress_view, "field 'm_tier2ProgressView'");
    target.m_tier2ProgressView = (com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsRaidTierProgressView) view;
  }

  public static void reset(LegendAdvisorsHeroicStrikeTiersListItem.ViewHolder target) {
    target.m_tier0 = null;
    target.m_tier1 = null;
    target.m_tier2 = null;
    target.m_tier0ProgressView = null;
    target.m_tier1ProgressView = null;
    target.m_tier2ProgressView = null;
  }
}
