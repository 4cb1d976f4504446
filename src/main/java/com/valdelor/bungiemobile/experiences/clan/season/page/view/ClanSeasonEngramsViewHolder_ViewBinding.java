/*
 * Binds the engrams holder's LinearLayout container from its row view and nulls it on unbind; a
 * missing or differently typed view at that id makes the constructor throw.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSeasonEngramsViewHolder_ViewBinding implements Unbinder {
  private ClanSeasonEngramsViewHolder target;

  public ClanSeasonEngramsViewHolder_ViewBinding(ClanSeasonEngramsViewHolder target, View source) {
    this.target = target;

    target.m_container = Utils.findRequiredViewAsType(source, R.id.engrams_container, "field 'm_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClanSeasonEngramsViewHolder target = this.target;
    // After one unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_container = null;
  }
}
