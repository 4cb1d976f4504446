/*
 * Looks up the one image view a ThemeViewHolder needs in its source view and stores it in
 * m_themeView. unbind releases that reference.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.core.imageloader.views.LoaderImageView;

public class ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeViewHolder target;

  public ThemeViewHolder_ViewBinding(ThemeViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if no view with this id exists or it is not
    // a LoaderImageView.
    target.m_themeView = Utils.findRequiredViewAsType(source, 2131297189, "field 'm_themeView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_themeView = null;
  }
}
