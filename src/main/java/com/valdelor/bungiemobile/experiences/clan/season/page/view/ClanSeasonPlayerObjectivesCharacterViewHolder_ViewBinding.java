/*
 * Requires an ImageView with id character_icon in the character row; the lookup throws if that
 * view is missing or is not an ImageView.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSeasonPlayerObjectivesCharacterViewHolder_ViewBinding implements Unbinder {
  public ClanSeasonPlayerObjectivesCharacterViewHolder_ViewBinding(ClanSeasonPlayerObjectivesCharacterViewHolder target,
      View source) {
    ImageView imageView = Utils.findRequiredViewAsType(source, R.id.character_icon, "field 'm_imageView'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
