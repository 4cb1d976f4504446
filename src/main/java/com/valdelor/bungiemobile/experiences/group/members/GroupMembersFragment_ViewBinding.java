/*
 * Binds GroupMembersFragment's member list RecyclerView from the layout, and clears the field
 * again on unbind.
 */
package com.valdelor.bungiemobile.experiences.group.members;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupMembersFragment's annotations; the class its GroupMembersFragment_ViewBinder names).
public class GroupMembersFragment_ViewBinding<T extends GroupMembersFragment> implements Unbinder {
  protected T target;

  public GroupMembersFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws when R.id.fragment_group_members_list is missing or is not a RecyclerView.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.fragment_group_members_list, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding again after the target has been cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
