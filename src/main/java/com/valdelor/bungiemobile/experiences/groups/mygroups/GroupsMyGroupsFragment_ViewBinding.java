/*
 * Binds GroupsMyGroupsFragment's groups RecyclerView to a view with a shared component id, and
 * clears the field on unbind.
 */
package com.valdelor.bungiemobile.experiences.groups.mygroups;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupsMyGroupsFragment's annotations; the class its GroupsMyGroupsFragment_ViewBinder names).
public class GroupsMyGroupsFragment_ViewBinding<T extends GroupsMyGroupsFragment> implements Unbinder {
  protected T target;

  public GroupsMyGroupsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The id is R.id.components_fragment_normal_progress_listview, so that layout view must be a
    // RecyclerView; otherwise the lookup throws, as it does when the view is missing.
    target.m_groupsListView = finder.findRequiredViewAsType(source, R.id.components_fragment_normal_progress_listview, "field 'm_groupsListView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first unbind dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_groupsListView = null;

    this.target = null;
  }
}
