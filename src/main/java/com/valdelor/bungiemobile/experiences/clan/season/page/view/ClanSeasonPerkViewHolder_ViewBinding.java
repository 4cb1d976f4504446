/*
 * Requires an ImageView with id season_perk_image in the perk row; the lookup throws when that
 * view is absent or of another type.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSeasonPerkViewHolder_ViewBinding implements Unbinder {
  public ClanSeasonPerkViewHolder_ViewBinding(ClanSeasonPerkViewHolder target, View source) {
    ImageView iconImageView = Utils.findRequiredViewAsType(source, R.id.season_perk_image, "field 'm_iconImageView'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
