/*
 * Binds GroupAdminFragment's RecyclerView to the layout's R.id.RECYCLER view when the view is
 * made, and sets the field back to null when unbinding.
 */
package com.valdelor.bungiemobile.experiences.group.admin;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupAdminFragment's annotations; the class its GroupAdminFragment_ViewBinder names).
public class GroupAdminFragment_ViewBinding<T extends GroupAdminFragment> implements Unbinder {
  protected T target;

  public GroupAdminFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This lookup throws if the layout has no R.id.RECYCLER or if that view is not a RecyclerView.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.RECYCLER, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
