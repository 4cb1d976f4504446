/*
 * Fills the view fields of a GroupPendingClanMemberListItem.ViewHolder and later clears them. The
 * constructor assigns each bound view. unbind nulls those fields and drops the holder, so each
 * binding can be unbound only once.
 */
package com.valdelor.bungiemobile.experiences.group.admin.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GroupPendingClanMemberListItem$ViewHolder_ViewBinding<T extends GroupPendingClanMemberListItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupPendingClanMemberListItem$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is of another
    // type. The quoted field name goes into that error message.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.imageview_item, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.textview_title_item, "field 'm_titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;

    this.target = null;
  }
}
