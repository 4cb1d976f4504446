/*
 * Binds three sections of the account progression page, engrams, level and perks, as untyped views
 * found by id, and clears them on unbind. Because findRequiredView does no cast, the fragment's
 * fields accept whatever view class sits at each id, and only a missing id makes construction
 * throw.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSeasonAccountProgressionFragment_ViewBinding implements Unbinder {
  private ClanSeasonAccountProgressionFragment target;

  public ClanSeasonAccountProgressionFragment_ViewBinding(ClanSeasonAccountProgressionFragment target,
      View source) {
    this.target = target;

    target.m_engramsView = Utils.findRequiredView(source, R.id.clan_season_engrams_view, "field 'm_engramsView'");
    target.m_levelView = Utils.findRequiredView(source, R.id.clan_season_personal_progress_level_view, "field 'm_levelView'");
    target.m_perksView = Utils.findRequiredView(source, R.id.clan_season_perks_view, "field 'm_perksView'");
  }

  @Override
  public void unbind() {
    ClanSeasonAccountProgressionFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_engramsView = null;
    target.m_levelView = null;
    target.m_perksView = null;
  }
}
