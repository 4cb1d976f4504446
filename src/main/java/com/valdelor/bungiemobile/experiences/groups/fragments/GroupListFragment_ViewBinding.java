/*
 * Binds GroupListFragment's groups RecyclerView from the layout's R.id.groups_list_view, and sets
 * the field back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupListFragment's annotations; the class its GroupListFragment_ViewBinder names).
public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {
  protected T target;

  public GroupListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the layout lacks R.id.groups_list_view or that view is not a
    // RecyclerView.
    target.m_groupsListView = finder.findRequiredViewAsType(source, R.id.groups_list_view, "field 'm_groupsListView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_groupsListView = null;

    this.target = null;
  }
}
