/*
 * Requires a LinearLayout with id character_container in the objectives row; a missing view or one
 * of another type makes the lookup throw.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSeasonPlayerObjectivesViewHolder_ViewBinding implements Unbinder {
  public ClanSeasonPlayerObjectivesViewHolder_ViewBinding(ClanSeasonPlayerObjectivesViewHolder target,
      View source) {
    LinearLayout characterContainer = Utils.findRequiredViewAsType(source, R.id.character_container, "field 'm_characterContainer'", LinearLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
