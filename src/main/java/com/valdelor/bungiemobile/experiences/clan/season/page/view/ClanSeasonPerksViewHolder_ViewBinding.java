/*
 * Binds the perks holder's ClanPerksView, the small character banner container and the banner
 * states container, then nulls them on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanPerksView;

public class ClanSeasonPerksViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind nulls it to mark the binding spent.
   */
  private ClanSeasonPerksViewHolder target;

  public ClanSeasonPerksViewHolder_ViewBinding(ClanSeasonPerksViewHolder target, View source) {
    this.target = target;

    target.m_perksView = Utils.findRequiredViewAsType(source, R.id.clan_perks_view, "field 'm_perksView'", ClanPerksView.class);
    // Typed only as ViewGroup, so any layout class works here, while the next lookup needs a
    // LinearLayout.
    target.m_characterContainer = Utils.findRequiredViewAsType(source, R.id.character_banner_small_container, "field 'm_characterContainer'", ViewGroup.class);
    target.m_characterBannerStatesContainer = Utils.findRequiredViewAsType(source, R.id.clan_season_character_banner_states_container, "field 'm_characterBannerStatesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClanSeasonPerksViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_perksView = null;
    target.m_characterContainer = null;
    target.m_characterBannerStatesContainer = null;
  }
}
