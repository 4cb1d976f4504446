/*
 * Binds GroupHomeFragment's list field to the layout's R.id.listView RecyclerView, and clears the
 * field again when unbinding.
 */
package com.valdelor.bungiemobile.experiences.group.home;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupHomeFragment's annotations; the class its GroupHomeFragment_ViewBinder names).
public class GroupHomeFragment_ViewBinding<T extends GroupHomeFragment> implements Unbinder {
  protected T target;

  public GroupHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Although the field is named m_listView, it must hold a RecyclerView; a missing view or
    // another type makes the lookup throw.
    target.m_listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'm_listView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;

    this.target = null;
  }
}
