/*
 * Binds a ClanEngramsViewHolder by requiring a ClanProgressIconsView in the source view; unbind
 * has no holder to clear.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClanEngramsViewHolder_ViewBinding implements Unbinder {
  public ClanEngramsViewHolder_ViewBinding(ClanEngramsViewHolder target, View source) {
    ClanProgressIconsView iconsView = Utils.findRequiredViewAsType(source, 2131296446, "field 'm_iconsView'", ClanProgressIconsView.class);
    // The holder has no field to receive the view.
    throw null;
  }

  @Override
  public void unbind() {
    // No holder is stored, so each call reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
