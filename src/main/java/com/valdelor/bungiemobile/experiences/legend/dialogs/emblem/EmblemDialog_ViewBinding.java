/*
 * Binds EmblemDialog's one required view, its nameplate view, by looking it up by id in source and
 * failing if it is missing or not a CharacterNameplateView; unbind nulls it and throws if called a
 * second time.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.emblem;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;

public class EmblemDialog_ViewBinding<T extends EmblemDialog> implements Unbinder {
  protected T target;

  public EmblemDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_nameplateView = finder.findRequiredViewAsType(source, R.id.DIALOG_EMBLEM_nameplateView, "field 'm_nameplateView'", CharacterNameplateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_nameplateView = null;

    this.target = null;
  }
}
