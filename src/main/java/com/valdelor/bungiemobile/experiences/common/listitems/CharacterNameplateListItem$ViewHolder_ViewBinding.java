/*
 * Holds the nameplate row holder while its one view field is filled, and clears that field again
 * on unbind.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;

public class CharacterNameplateListItem$ViewHolder_ViewBinding<T extends CharacterNameplateListItem.ViewHolder> implements Unbinder {
  protected T target;

  public CharacterNameplateListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looks up the view with this id in source and casts it to CharacterNameplateView; if the view
    // is missing or of another type, the lookup throws and the field description names the field
    // in the error.
    target.m_nameplate = finder.findRequiredViewAsType(source, R.id.item_charnameplate_root, "field 'm_nameplate'", CharacterNameplateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the first call sets target to null, so a second call reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_nameplate = null;

    this.target = null;
  }
}
