/*
 * Binds GroupClanListDialog's RecyclerView to the layout's R.id.LISTVIEW view, and nulls the field
 * again on unbind.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupClanListDialog's annotations; the class its GroupClanListDialog_ViewBinder names).
public class GroupClanListDialog_ViewBinding<T extends GroupClanListDialog> implements Unbinder {
  protected T target;

  public GroupClanListDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The id is R.id.LISTVIEW, but the view must be a RecyclerView, or the lookup throws; a
    // missing view also throws.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.LISTVIEW, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
