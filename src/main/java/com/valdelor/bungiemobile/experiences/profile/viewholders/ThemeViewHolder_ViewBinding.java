/*
 * Assigns the theme view from the source when constructed and clears it on unbind. The stored
 * target shows whether the binding is still live.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ThemeViewHolder_ViewBinding<T extends ThemeViewHolder> implements Unbinder {
  protected T target;

  public ThemeViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required, so a missing THEME view, or one that is not a LoaderImageView, fails
    // here instead of leaving the field null.
    target.m_themeView = finder.findRequiredViewAsType(source, R.id.THEME, "field 'm_themeView'", LoaderImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_themeView = null;

    this.target = null;
  }
}
