/*
 * Fills the five view fields of a ClanItem.ViewHolder by id and nulls them again on unbind. The
 * constructor does every lookup at once through findRequiredViewAsType, which fails if a view is
 * missing or of another type; the quoted field name is used in that error.
 */
package com.valdelor.bungiemobile.experiences.groups.listitems;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ClanItem$ViewHolder_ViewBinding<T extends ClanItem.ViewHolder> implements Unbinder {
  protected T target;

  public ClanItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_container = finder.findRequiredViewAsType(source, R.id.LIST_container, "field 'm_container'", ViewGroup.class);
    target.m_banner = finder.findRequiredViewAsType(source, R.id.LIST_banner, "field 'm_banner'", LoaderImageView.class);
    target.m_avatar = finder.findRequiredViewAsType(source, R.id.LIST_avatar, "field 'm_avatar'", LoaderImageView.class);
    target.m_name = finder.findRequiredViewAsType(source, R.id.LIST_name, "field 'm_name'", TextView.class);
    target.m_motto = finder.findRequiredViewAsType(source, R.id.LIST_motto, "field 'm_motto'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be undone once; the first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the holder stop pointing at the views.
    target.m_container = null;
    target.m_banner = null;
    target.m_avatar = null;
    target.m_name = null;
    target.m_motto = null;

    this.target = null;
  }
}
