/*
 * Declares a list item holder for a season perk whose constructor passes null to ItemViewHolder.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanSeasonPerkViewHolder extends ItemViewHolder {
  protected ClanSeasonPerkViewHolder() {
    super(null);
  }
}
