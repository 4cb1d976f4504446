/*
 * Binds the six raid-tier views of LegendAdvisorsRaidTiersListItem.ViewHolder from a source
 * searched through a ButterKnife.Finder, and clears them again. inject looks up each id in turn
 * and throws IllegalStateException at the first one not found, so binding stops there and any
 * fields assigned before it stay set. reset nulls every field so the holder no longer references
 * the views.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.legend.advisors.views.LegendAdvisorsRaidTierProgressView;

public class LegendAdvisorsRaidTiersListItem$ViewHolder$$ViewInjector {
  /**
   * The three tier containers are kept as plain View, while the three progress views are cast to
   * LegendAdvisorsRaidTierProgressView. A view of another class under one of those ids would fail
   * that cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorsRaidTiersListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_RAID_TIERS_tier0);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362164' for field 'm_tier0' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tier0 = view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_RAID_TIERS_tier1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362166' for field 'm_tier1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tier1 = view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_RAID_TIERS_tier2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362168' for field 'm_tier2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tier2 = view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_RAID_TIERS_tier0_progress_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362165' for field 'm_tier0ProgressView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tier0ProgressView = (LegendAdvisorsRaidTierProgressView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_RAID_TIERS_tier1_progress_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362167' for field 'm_tier1ProgressView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tier1ProgressView = (LegendAdvisorsRaidTierProgressView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_RAID_TIERS_tier2_progress_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362169' for field 'm_tier2ProgressView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tier2ProgressView = (LegendAdvisorsRaidTierProgressView) view;
  }

  /**
   * Clears every field that inject assigns. After this the holder must be injected again before
   * populate runs, because populate dereferences these fields.
   */
  public static void reset(LegendAdvisorsRaidTiersListItem.ViewHolder target) {
    target.m_tier0 = null;
    target.m_tier1 = null;
    target.m_tier2 = null;
    target.m_tier0ProgressView = null;
    target.m_tier1ProgressView = null;
    target.m_tier2ProgressView = null;
  }
}
