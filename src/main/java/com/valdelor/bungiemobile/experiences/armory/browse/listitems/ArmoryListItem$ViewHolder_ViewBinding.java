/*
 * Fills the four public view fields of an ArmoryListItem row holder from the source. Each view is
 * required, so a layout lacking one of these ids fails at bind time. unbind nulls those fields and
 * the target, and calling it twice throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ArmoryListItem$ViewHolder_ViewBinding<T extends ArmoryListItem.ViewHolder> implements Unbinder {
  protected T target;

  public ArmoryListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconView = finder.findRequiredViewAsType(source, R.id.icon, "field 'm_iconView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'm_titleView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'm_subtitleView'", TextView.class);
    target.m_valueView = finder.findRequiredViewAsType(source, R.id.value, "field 'm_valueView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_titleView = null;
    target.m_subtitleView = null;
    target.m_valueView = null;

    this.target = null;
  }
}
