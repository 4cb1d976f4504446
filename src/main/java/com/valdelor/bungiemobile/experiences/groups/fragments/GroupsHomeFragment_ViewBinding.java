/*
 * Binds GroupsHomeFragment's list and loading views by id when constructed. unbind nulls both
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class GroupsHomeFragment_ViewBinding<T extends GroupsHomeFragment> implements Unbinder {
  protected T target;

  public GroupsHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups make binding fail when the id is missing or the view has another type. The
    // quoted field name identifies the field in that error.
    target.m_listView = finder.findRequiredViewAsType(source, R.id.groups_home_list_view, "field 'm_listView'", RecyclerView.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.groups_home_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;
    target.m_loadingView = null;

    this.target = null;
  }
}
