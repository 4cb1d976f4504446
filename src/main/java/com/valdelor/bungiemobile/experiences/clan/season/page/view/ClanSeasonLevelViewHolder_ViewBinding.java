/*
 * Binds the level holder's progress view and two text views, the weekly counter and the clan
 * progress count, and nulls them on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSeasonLevelViewHolder_ViewBinding implements Unbinder {
  private ClanSeasonLevelViewHolder target;

  public ClanSeasonLevelViewHolder_ViewBinding(ClanSeasonLevelViewHolder target, View source) {
    this.target = target;

    // Untyped lookup: the progress view may be any View subclass, unlike the two TextView fields
    // that follow.
    target.m_progressView = Utils.findRequiredView(source, R.id.clan_season_personal_progress_view, "field 'm_progressView'");
    target.m_viewWeeklyXpCounter = Utils.findRequiredViewAsType(source, R.id.clan_season_personal_progress_weekly_raid_count, "field 'm_viewWeeklyXpCounter'", TextView.class);
    target.m_clanProgressTextView = Utils.findRequiredViewAsType(source, R.id.clan_season_personal_progress_count, "field 'm_clanProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanSeasonLevelViewHolder target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_progressView = null;
    target.m_viewWeeklyXpCounter = null;
    target.m_clanProgressTextView = null;
  }
}
